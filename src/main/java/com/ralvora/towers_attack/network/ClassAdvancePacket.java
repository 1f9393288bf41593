/*
 * Handles a player's request to advance from their current class to a named next class. On the
 * main thread, the handler first checks that the current advancement quest is complete, then that
 * the target is among the current class's children. Either failure ends with a red action-bar
 * message. On success, it stores the new class, clears quest progress, syncs player data to the
 * client, and announces the advancement to the player and to the whole server.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.classes.ClassManager;
import com.ralvora.towers_attack.classes.ClassQuestTracker;
import com.ralvora.towers_attack.classes.PlayerClass;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S: player requests an advancement to a specific target class.
 */
public record ClassAdvancePacket(String targetClassId) implements CustomPacketPayload {

    public static final Type<ClassAdvancePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "class_advance")
    );

    /**
     * The target is sent as a bare class id string.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClassAdvancePacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, ClassAdvancePacket::targetClassId,
                    ClassAdvancePacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClassAdvancePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;

            if (!ClassQuestTracker.isCurrentQuestComplete(player)) {
                player.displayClientMessage(Component.literal(
                        "You haven't completed your advancement quest."
                ).withStyle(ChatFormatting.RED), true);
                return;
            }

            PlayerClass current = ClassManager.getClass(player);
            PlayerClass target = PlayerClass.byId(packet.targetClassId());

            boolean valid = false;
            // Membership is tested by identity over the current class's children, so a class that
            // is not a direct child of the current one is refused.
            for (PlayerClass child : current.getChildren()) {
                if (child == target) { valid = true; break; }
            }
            if (!valid) {
                player.displayClientMessage(Component.literal("Invalid advancement.")
                        .withStyle(ChatFormatting.RED), true);
                return;
            }

            ClassManager.setClass(player, target);
            // Progress is cleared after the class change so that counts earned for the old quest
            // do not carry over.
            ClassQuestTracker.clearProgress(player);

            // Sent after both updates so that a single sync carries the final state.
            PlayerDataSync.sendToClient(player);

            player.displayClientMessage(Component.literal(
                    "You have advanced to " + target.getDisplayName() + "!"
            ).withStyle(target.getColor(), ChatFormatting.BOLD), false);

            // false sends the broadcast as chat rather than as an overlay.
            player.server.getPlayerList().broadcastSystemMessage(
                    Component.literal(player.getGameProfile().getName()
                            + " has advanced to " + target.getDisplayName() + "!")
                            .withStyle(target.getColor()),
                    false
            );
        });
    }
}
