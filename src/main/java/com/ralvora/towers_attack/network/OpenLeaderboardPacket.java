/*
 * Tells the client to open AwakeningScreen; the packet carries one boolean, isOp, encoded with the
 * BOOL codec.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.gui.AwakeningScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenLeaderboardPacket(boolean isOp) implements CustomPacketPayload {
    public static final Type<OpenLeaderboardPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "open_leaderboard"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenLeaderboardPacket> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL, OpenLeaderboardPacket::isOp,
        OpenLeaderboardPacket::new
    );
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(OpenLeaderboardPacket packet, IPayloadContext context) {
        // enqueueWork defers the setScreen call to the client's main thread instead of running it
        // on the network thread.
        context.enqueueWork(() -> {
            Minecraft.getInstance().setScreen(new AwakeningScreen());
        });
    }
}
