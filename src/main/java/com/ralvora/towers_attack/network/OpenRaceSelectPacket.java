/*
 * Server-to-client signal with no payload that opens the race selection screen. Because `handle`
 * refers to a client GUI class, only the client should run it. `enqueueWork` defers the opening to
 * the client's main thread.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.gui.RaceSelectScreen;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → Client packet: tells the client to open the race select screen.
 */
public record OpenRaceSelectPacket() implements CustomPacketPayload {
    public static final OpenRaceSelectPacket INSTANCE = new OpenRaceSelectPacket();

    public static final Type<OpenRaceSelectPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "open_race_select")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenRaceSelectPacket> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(OpenRaceSelectPacket packet, IPayloadContext context) {
        // Screens must be opened on the client main thread, not on the network thread that
        // received the packet.
        context.enqueueWork(() -> {
            RaceSelectScreen.open();
        });
    }
}
