// Stand-in for NeoForge's net.neoforged.neoforge.server.ServerLifecycleHooks: the running server, if any.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /**
     * NeoForge sets this itself; here the host must.
     */
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
