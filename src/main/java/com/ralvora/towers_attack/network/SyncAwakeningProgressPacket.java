/*
 * Carries the player's awakening progress, as string keys mapped to integers, from server to
 * client, where ClientAwakeningData.updateProgress receives it on the main thread.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.ClientAwakeningData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Syncs the player's awakening progress to the client.
 */
public record SyncAwakeningProgressPacket(
    Map<String, Integer> progress
) implements CustomPacketPayload {

    public static final Type<SyncAwakeningProgressPacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "sync_awakening_progress"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncAwakeningProgressPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, p) -> {
                // Wire layout: entry count, then each key string followed by its VarInt value.
                buf.writeVarInt(p.progress().size());
                p.progress().forEach((k, v) -> { buf.writeUtf(k); buf.writeVarInt(v); });
            },
            buf -> {
                int size = buf.readVarInt();
                Map<String, Integer> map = new HashMap<>();
                // Left-to-right argument evaluation reads the key before its value; a repeated key
                // keeps the last value read.
                for (int i = 0; i < size; i++) map.put(buf.readUtf(), buf.readVarInt());
                return new SyncAwakeningProgressPacket(map);
            }
        );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncAwakeningProgressPacket packet, IPayloadContext context) {
        context.enqueueWork(() ->
            ClientAwakeningData.updateProgress(packet.progress())
        );
    }
}
