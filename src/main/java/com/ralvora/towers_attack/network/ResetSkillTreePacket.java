/*
 * Client-to-server trigger with no payload; on the server the sender's spent skill points are
 * reset through PlayerSkills.resetTreeKeepAssignment on the main thread, followed by a yellow
 * action-bar confirmation.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.skills.PlayerSkills;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client → server: reset all spent skill points. Keeps assigned tree. */
public record ResetSkillTreePacket() implements CustomPacketPayload {

    /**
     * The record has no components, so one shared instance serves every send and decode.
     */
    public static final ResetSkillTreePacket INSTANCE = new ResetSkillTreePacket();

    public static final Type<ResetSkillTreePacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "reset_skill_tree"));

    /**
     * unit writes no bytes and decodes every packet to INSTANCE.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ResetSkillTreePacket> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ResetSkillTreePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            PlayerSkills.resetTreeKeepAssignment(player);
            // The confirmation is sent after every reset call, because resetTreeKeepAssignment
            // returns nothing that the handler could check.
            player.displayClientMessage(
                    Component.literal("Skill tree reset. Points refunded.").withStyle(ChatFormatting.YELLOW), true);
        });
    }
}
