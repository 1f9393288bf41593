// Stand-in for Minecraft's net.minecraft.server.players.PlayerList: the players online and broadcasts to them.
package net.minecraft.server.players;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }
    public int getPlayerCount() { return players.size(); }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public void addPlayer(ServerPlayer player) { players.add(player); }

    public void removePlayer(ServerPlayer player) { players.remove(player); }

    public void replacePlayer(ServerPlayer oldPlayer, ServerPlayer newPlayer) { players.set(players.indexOf(oldPlayer), newPlayer); }

    /** Sends a message to every player, and to the server log. */
    public void broadcastSystemMessage(Component message, boolean actionBar) {
        server.onBroadcast(message);
        for (ServerPlayer p : players) p.displayClientMessage(message, actionBar);
    }

    /**
     * Unlike Minecraft, which consults the server's operator list, this stub treats any profile
     * whose permission level from the server is above zero as an op.
     */
    public boolean isOp(com.mojang.authlib.GameProfile profile) { return server.getProfilePermissions(profile) > 0; }
}
