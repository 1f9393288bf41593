/*
 * Three blade skills that spend 20 or 25 mana through ManaEvents.tryConsume, or show "Not enough
 * mana." and return -1 when it refuses. A successful cast only writes timed tags or hit flags into
 * ActiveEffectsState. The extra damage comes from code that reads those names on later attacks.
 */
package com.ralvora.towers_attack.skills.actives;

import com.ralvora.towers_attack.leveling.ManaEvents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class EdgeActives {
    private EdgeActives() {}

    public static int rend(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 20)) return fail(player);
        // Recasting resets both the 160-tick tag and the charge count to 3, because set and
        // armNextHits replace values rather than adding to them.
        ActiveEffectsState.set(player, "edge_rend", 160);
        // Charges are next-hit flags, which tick() does not count down; the hits spend them while
        // the 160-tick tag lasts.
        ActiveEffectsState.armNextHits(player, "edge_rend_charges", 3);
        player.level().playSound(null, player.blockPosition(), SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 1.0F, 1.4F);
        player.displayClientMessage(Component.literal("Rend! (3 charged hits)").withStyle(ChatFormatting.GOLD), true);
        return 20 * 60;
    }

    public static int trueCut(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ActiveEffectsState.set(player, "edge_truecut", 100);
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_CRIT, SoundSource.PLAYERS, 1.0F, 0.7F);
        player.displayClientMessage(Component.literal("True Cut!").withStyle(ChatFormatting.RED), true);
        return 20 * 70;
    }

    public static int cleave(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 20)) return fail(player);
        // The one-hit flag has no timer of its own, so the 100-tick window tag set next is the
        // part that runs out.
        ActiveEffectsState.armNextHit(player, "edge_cleave");
        ActiveEffectsState.set(player, "edge_cleave_window", 100);
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 0.8F);
        player.displayClientMessage(Component.literal("Cleave armed!").withStyle(ChatFormatting.RED), true);
        // Returns 900 (15 * 60), lower than the 1200 and 1400 the other two return.
        return 15 * 60;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.").withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
