// Stand-in for NeoForge's net.neoforged.neoforge.event.server.ServerStartingEvent: posted on the game bus as the server starts or stops.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends ServerLifecycleEvent {
    public ServerStartingEvent(MinecraftServer server) { super(server); }
}
