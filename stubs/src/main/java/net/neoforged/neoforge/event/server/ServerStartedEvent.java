// Stand-in for NeoForge's net.neoforged.neoforge.event.server.ServerStartedEvent: posted on the game bus as the server starts or stops.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartedEvent extends ServerLifecycleEvent {
    public ServerStartedEvent(MinecraftServer server) { super(server); }
}
