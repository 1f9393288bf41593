/*
 * Pushes the player's chip balance from server to client as one VarInt, which ClientMoneyData.set
 * stores on the main thread.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.ClientMoneyData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * S→C: the player's current chip balance.
 */
public record SyncMoneyPacket(int chips) implements CustomPacketPayload {
    public static final Type<SyncMoneyPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack",
                    "sync_money"));

    /**
     * VarInt keeps small balances to one or two bytes; a negative value would take five.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncMoneyPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> buf.writeVarInt(packet.chips()),
                    buf -> new SyncMoneyPacket(buf.readVarInt())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncMoneyPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> ClientMoneyData.set(packet.chips()));
    }
}
