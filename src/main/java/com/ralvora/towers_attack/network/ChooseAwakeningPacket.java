/*
 * Handles a player's request to awaken as a chosen awakening type. On the main thread, the handler
 * runs a fixed series of gates and stops at the first failure. The NONE type is dropped silently,
 * a player who has already awakened is refused, and then a minimum level of 75 and the type's
 * quest thresholds are required, each refusal shown on the action bar. Only after every gate
 * passes is the attachment written. After that, server awakening state is refreshed, the
 * attachment is synced to the client, and the cutscene starts.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.awakening.AwakeningManager;
import com.ralvora.towers_attack.awakening.AwakeningQuestManager;
import com.ralvora.towers_attack.awakening.AwakeningType;
import com.ralvora.towers_attack.leveling.PlayerLeveling;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ChooseAwakeningPacket(AwakeningType awakeningType) implements CustomPacketPayload {

    public static final Type<ChooseAwakeningPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "choose_awakening")
    );

    /**
     * Only the type's string id is encoded, and AwakeningType.byId rebuilds the type from it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ChooseAwakeningPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, p -> p.awakeningType().getId(),
            id -> new ChooseAwakeningPacket(AwakeningType.byId(id))
    );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(ChooseAwakeningPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // NONE is never a valid choice and gets no feedback.
                if (packet.awakeningType() == AwakeningType.NONE) return;

                AwakeningType current = player.getData(ModAttachments.AWAKENING_TYPE.get());
                // Awakening is one-time: any stored value other than NONE blocks a new choice.
                if (current != AwakeningType.NONE) {
                    player.displayClientMessage(Component.literal("You have already awakened!"), true);
                    return;
                }

                // Level check
                int level = com.ralvora.towers_attack.leveling.PlayerLeveling.getLevel(player);
                // A player at level 74 fails this check, and one at level 75 passes.
                if (level < 75) {
                    player.displayClientMessage(Component.literal("§cYou must be at least Level 75 to awaken."), true);
                    return;
                }

                // Quest check
                boolean questComplete = switch (packet.awakeningType()) {
                    // Every listed counter must reach its threshold. For example, a HERO candidate
                    // with 999 illager kills fails even with the dragon and blade done. HERO and
                    // SAGE both read the same kill_dragon counter.
                    case DEMON_LORD ->
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "kill_total") >= 3000 &&
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "kill_wither") >= 1 &&
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "kill_warden") >= 1 &&
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "craft_crown") >= 1;
                    case HERO ->
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "slay_illagers") >= 1000 &&
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "kill_dragon") >= 1 &&
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "craft_blade") >= 1;
                    case SAGE ->
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "enchant_items") >= 30 &&
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "mine_lapis") >= 1000 &&
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "kill_dragon") >= 1 &&
                            com.ralvora.towers_attack.awakening.AwakeningQuestManager.getProgress(player, "craft_eye") >= 1;
                    // Any type without a quest set counts as incomplete.
                    default -> false;
                };

                if (!questComplete) {
                    player.displayClientMessage(Component.literal("§cYou have not completed the Trials of the Ascended!"), true);
                    return;
                }

                // The attachment is written only after all gates pass, so a failed request leaves
                // it unchanged.
                player.setData(ModAttachments.AWAKENING_TYPE.get(), packet.awakeningType());
                // false sends this as a chat line rather than to the action bar.
                player.displayClientMessage(Component.literal("§6§lYou have awakened as a " + packet.awakeningType().getDisplayName() + "!"), false);
                
                // Force sync awakenings on the server
                AwakeningManager.forceUpdate(player.server);
                // Send attachment data to the player
                PlayerDataSync.sendToClient(player);
                // Blackout, countdown, then the awakening animation on the client
                com.ralvora.towers_attack.awakening.AwakeningCutsceneHandler.begin(player, packet.awakeningType());
            }
        });
    }
}
