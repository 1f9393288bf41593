package com.ralvora.towers_attack;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLoader;

/**
 * Boots the mod once per test JVM through the stand-in's loader, as the launcher does, and starts
 * one server in a temporary folder. Tests log in players with names of their own.
 */
public final class TestServer {
    private static MinecraftServer server;

    private TestServer() {
    }

    public static synchronized MinecraftServer get() {
        if (server == null) {
            StandInLoader.loadMod(Dist.DEDICATED_SERVER);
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
