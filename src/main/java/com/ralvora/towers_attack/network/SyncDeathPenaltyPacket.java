/*
 * Sends the remaining death-penalty time in milliseconds from server to client, where
 * ClientDeathPenaltyData.set stores it on the main thread.
 */
package com.ralvora.towers_attack.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncDeathPenaltyPacket(long remainingMs) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SyncDeathPenaltyPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "sync_death_penalty"));

    /**
     * Milliseconds are held in a long and written as a VarLong, so small remaining times take few
     * bytes while values beyond the int range still fit.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncDeathPenaltyPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> buf.writeVarLong(p.remainingMs()),
                    buf -> new SyncDeathPenaltyPacket(buf.readVarLong())
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncDeathPenaltyPacket packet, IPayloadContext context) {
        context.enqueueWork(() ->
                com.ralvora.towers_attack.client.ClientDeathPenaltyData.set(packet.remainingMs())
        );
    }
}
