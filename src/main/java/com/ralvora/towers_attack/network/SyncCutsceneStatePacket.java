/*
 * Sends a cutscene's remaining tick count and its animation id from server to client, where
 * ClientCutsceneData.update receives them on the main thread.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.ClientCutsceneData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncCutsceneStatePacket(int ticksRemaining, String animationId) implements CustomPacketPayload {

    public static final Type<SyncCutsceneStatePacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "sync_cutscene_state"));

    /**
     * The codec pairs write with the buffer constructor, so both must handle the same fields in
     * the same order.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncCutsceneStatePacket> STREAM_CODEC =
        CustomPacketPayload.codec(SyncCutsceneStatePacket::write, SyncCutsceneStatePacket::new);

    public SyncCutsceneStatePacket(FriendlyByteBuf buf) {
        this(buf.readInt(), buf.readUtf());
    }

    public void write(FriendlyByteBuf buf) {
        // The tick count is a fixed four-byte int, not a VarInt as in the other packets, and the
        // constructor reads it back with readInt to match.
        buf.writeInt(this.ticksRemaining);
        buf.writeUtf(this.animationId);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncCutsceneStatePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> ClientCutsceneData.update(packet.ticksRemaining, packet.animationId()));
    }
}
