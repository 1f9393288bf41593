/*
 * Client-to-server request to equip or clear a title. The title id travels as a UTF string of up
 * to 256 characters. On the server thread, `handle` routes an empty id to `TitleManager.unequip`
 * and any other id to `TitleManager.equip`, passing it exactly as received.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.titles.TitleManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server packet: ask the server to equip the given title for this player.
 * Payload is the title ID. Empty string means "unequip".
 */
public record EquipTitlePacket(String titleId) implements CustomPacketPayload {

    public static final Type<EquipTitlePacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "equip_title")
    );

    /**
     * The same 256-character limit is applied on write and read, and a longer id fails to encode
     * or decode instead of being cut short.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EquipTitlePacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, msg) -> buf.writeUtf(msg.titleId, 256),
            buf -> new EquipTitlePacket(buf.readUtf(256))
        );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(EquipTitlePacket msg, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (!(player instanceof ServerPlayer sp)) return;

            // The empty string is reserved as the unequip signal, so no real title id can be
            // empty.
            if (msg.titleId.isEmpty()) {
                TitleManager.unequip(sp);
            } else {
                TitleManager.equip(sp, msg.titleId);
            }
        });
    }
}
