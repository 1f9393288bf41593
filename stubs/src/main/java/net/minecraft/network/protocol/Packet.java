// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: a message of the game protocol, for listeners of type T.
package net.minecraft.network.protocol;

/** A game packet; the stand-in hands each kind to its receiver directly, without bytes. */
public interface Packet<T> {
}
