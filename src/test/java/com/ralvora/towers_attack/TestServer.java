package com.ralvora.towers_attack;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInLoader;

/**
 * Boots the mod once per test JVM through the stand-in's loader, with the client side running in
 * the same JVM as in single-player, and starts one server in a temporary folder. Tests log in
 * players with names of their own; the client plays as the last one logged in with loginClient.
 */
public final class TestServer {
    private static MinecraftServer server;

    private TestServer() {
    }

    public static synchronized MinecraftServer get() {
        if (server == null) {
            StandInLoader.loadMod(Dist.CLIENT);
            try {
                server = StandInLoader.startServer(Files.createTempDirectory("gimr-test"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    public static ServerPlayer login(String name, int opLevel) {
        return get().login(name, opLevel);
    }

    /** Logs in a player as whom the client in this JVM plays; its screens and HUD are that player's. */
    public static ServerPlayer loginClient(String name, int opLevel) {
        return get().login(name, opLevel, true);
    }

    /** Runs server ticks, each followed by a client tick and frame. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            get().tickServer();
            StandInClient.tick();
        }
    }

    /** Clicks the centre of the open screen's widget whose label is the text; fails if there is none. */
    public static void clickButton(String label) {
        var screen = net.minecraft.client.Minecraft.getInstance().screen;
        for (var child : screen.children()) {
            if (child instanceof net.minecraft.client.gui.components.AbstractWidget w && w.getMessage().getString().equals(label)) {
                StandInClient.click(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0);
                return;
            }
        }
        throw new AssertionError("No button '" + label + "' on " + screen);
    }

    /** The text of every string drawn in the client's last frame. */
    public static List<String> drawnText() {
        return StandInClient.render().getDrawnStrings().stream().map(d -> d.text()).toList();
    }

    /** The text of every message the player has received, oldest first. */
    public static List<String> messages(ServerPlayer player) {
        return player.getReceivedMessages().stream().map(m -> m.text().getString()).toList();
    }

    /** Runs a command as the player and returns the messages it produced. */
    public static List<String> command(ServerPlayer player, String line) {
        int before = player.getReceivedMessages().size();
        get().runCommand(player, line);
        List<String> all = messages(player);
        return all.subList(before, all.size());
    }
}
