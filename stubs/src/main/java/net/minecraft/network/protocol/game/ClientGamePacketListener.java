// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientGamePacketListener: the client's receiver of in-game packets.
package net.minecraft.network.protocol.game;

/** Marks packets that go from the server to a client in game. */
public interface ClientGamePacketListener {
}
