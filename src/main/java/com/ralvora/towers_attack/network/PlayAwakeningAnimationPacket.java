/*
 * Makes the client play an awakening cutscene named by a string id sent from the server, by
 * opening AwakeningCutsceneScreen with that id.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.awakening.AwakeningCutsceneScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PlayAwakeningAnimationPacket(String animationId) implements CustomPacketPayload {
    public static final Type<PlayAwakeningAnimationPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "play_awakening_animation"));
    /**
     * The codec pairs write with the buffer constructor, so both must handle the same single UTF
     * string in the same order.
     */
    public static final StreamCodec<FriendlyByteBuf, PlayAwakeningAnimationPacket> STREAM_CODEC = CustomPacketPayload.codec(PlayAwakeningAnimationPacket::write, PlayAwakeningAnimationPacket::new);
    public PlayAwakeningAnimationPacket(FriendlyByteBuf buf) { this(buf.readUtf()); }
    public void write(FriendlyByteBuf buf) { buf.writeUtf(this.animationId); }
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(PlayAwakeningAnimationPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();
            // The screen is opened only while a local player exists, so a packet arriving with no
            // player in the world is dropped.
            if (mc.player != null) {
                mc.setScreen(new AwakeningCutsceneScreen(packet.animationId()));
            }
        });
    }
}
