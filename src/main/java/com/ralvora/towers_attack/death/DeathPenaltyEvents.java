/*
 * Server-side handlers for the death penalty timer: a death starts it and announces it, respawn
 * recomputes attributes, a once-a-second sweep over online players clears passed timestamps and
 * restores stats, and the level-up flow may clear it early. Each change ends by pushing player
 * data to the client.
 */
package com.ralvora.towers_attack.death;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.leveling.StatAttributes;
import com.ralvora.towers_attack.network.PlayerDataSync;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class DeathPenaltyEvents {

    /**
     * Start the penalty when a player dies.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // This overwrites any earlier end time, so dying again while penalized restarts the full
        // ten minutes rather than adding to what remains.
        DeathPenalty.start(player);

        // Push the new penalty state to the client right away.
        PlayerDataSync.sendToClient(player);

        player.displayClientMessage(
                Component.literal("Death penalty applied: stats cut in half for 10 minutes.")
                        .withStyle(ChatFormatting.RED, ChatFormatting.BOLD),
                false);
        player.displayClientMessage(
                Component.literal("Gain a level to remove it instantly.")
                        .withStyle(ChatFormatting.GRAY),
                false);
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            StatAttributes.applyAll(sp);
            PlayerDataSync.sendToClient(sp);
        }
    }

    /**
     * Checks for expiry roughly once a second (20 server ticks) against
     * the wall-clock end timestamp.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // The counter is shared by all players and counts server ticks, so at 20 ticks per second
        // the sweep runs about once a second and an expiry may be noticed up to a second late.
        tickCounter++;
        if (tickCounter < 20) return;
        tickCounter = 0;

        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            Long endAt = player.getData(ModAttachments.DEATH_PENALTY_END.get());
            // Zero is the cleared marker written by DeathPenalty.clear, so players with no penalty
            // are skipped.
            if (endAt == null || endAt == 0L) continue;

            // The end time is compared directly with wall-clock time, so a penalty that ran out
            // while the player was offline is cleared, with its message, on the first sweep after
            // they rejoin.
            if (System.currentTimeMillis() >= endAt) {
                DeathPenalty.clear(player);
                StatAttributes.applyAll(player);
                PlayerDataSync.sendToClient(player);
                player.displayClientMessage(
                        Component.literal("The death penalty has lifted. Your stats are restored.")
                                .withStyle(ChatFormatting.GREEN),
                        false);
            } else {
                // Still penalized: re-apply attributes so the penalized
                // stats stay consistent.
                StatAttributes.applyAll(player);
            }
        }
    }

    /**
     * Called by the level-up flow. Clears an active penalty instantly.
     */
    public static void clearOnLevelUp(ServerPlayer player) {
        // A timestamp that has already passed but has not been swept yet counts as inactive, so it
        // is left for the tick sweep and no level-up message is shown.
        if (!DeathPenalty.isActive(player)) return;
        DeathPenalty.clear(player);
        StatAttributes.applyAll(player);
        PlayerDataSync.sendToClient(player);
        // Passing true shows this message on the action bar instead of in chat.
        player.displayClientMessage(
                Component.literal("Level up! The death penalty has been cleansed.")
                        .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD),
                true);
    }
}
