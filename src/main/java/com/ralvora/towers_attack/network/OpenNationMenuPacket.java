/*
 * Lets a client ask for its nation menu data: the packet holds no fields, and the server answers
 * by running NationSyncHandler.sync for the sender.
 */
package com.ralvora.towers_attack.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenNationMenuPacket() implements CustomPacketPayload {
    public static final OpenNationMenuPacket INSTANCE = new OpenNationMenuPacket();
    public static final Type<OpenNationMenuPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "open_nation_menu"));
    /**
     * A unit codec writes no bytes and always decodes to the shared INSTANCE.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenNationMenuPacket> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(OpenNationMenuPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only a server-side sender gets a reply.
            if (!(context.player() instanceof ServerPlayer player)) return;
            NationSyncHandler.sync(player);
        });
    }
}
