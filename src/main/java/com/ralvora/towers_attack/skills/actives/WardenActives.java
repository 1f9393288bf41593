/*
 * Three Warden abilities that each first ask ManaEvents.tryConsume for a fixed mana cost and, when
 * it refuses, show a red action-bar message and return -1. On success they write timed markers
 * into ActiveEffectsState, play a sound at the player's block, show an action-bar message and
 * return a positive tick count. A second is 20 ticks, so 20 * 60 is 1200 ticks, or 60 seconds.
 */
package com.ralvora.towers_attack.skills.actives;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class WardenActives {
    private WardenActives() {}

    /** Warden's Ward: sets a 6-second "warden_ward" marker in {@code ActiveEffectsState}. */
    public static int wardensWard(ServerPlayer player) {
        if (!com.ralvora.towers_attack.leveling.ManaEvents.tryConsume(player, 25))
            return fail(player);
        // The marker lasts 120 ticks (6 s) and the 25-mana cast returns 1200 ticks (60 s), so the
        // marker expires long before that count runs out.
        com.ralvora.towers_attack.skills.actives.ActiveEffectsState.set(player, "warden_ward", 20 * 6);
        player.level().playSound(null, player.blockPosition(), SoundEvents.SHIELD_BLOCK,
                SoundSource.PLAYERS, 1.5f, 0.6f);
        player.displayClientMessage(Component.literal("Warden's Ward!")
                .withStyle(ChatFormatting.AQUA), true);
        return 20 * 60;
    }

    /** Warden's Record: opens an 8-second window, resets the recorded damage and starts
     *  recording in SkillTrackers. */
    public static int wardensRecord(ServerPlayer player) {
        if (!com.ralvora.towers_attack.leveling.ManaEvents.tryConsume(player, 30))
            return fail(player);
        com.ralvora.towers_attack.skills.actives.ActiveEffectsState.set(player, "warden_record", 20 * 8);
        // The damage value is zeroed before recording starts, so a total from an earlier use does
        // not carry into this 160-tick window. A successful cast returns 1800 ticks (90 s).
        com.ralvora.towers_attack.skills.actives.ActiveEffectsState.set(player, "warden_record_damage",
                0);
        com.ralvora.towers_attack.skills.SkillTrackers.startRecord(player);
        player.level().playSound(null, player.blockPosition(), SoundEvents.WARDEN_NEARBY_CLOSER,
                SoundSource.PLAYERS, 1f, 1.2f);
        player.displayClientMessage(Component.literal("Warden's Record!")
                .withStyle(ChatFormatting.DARK_AQUA), true);
        return 20 * 90;
    }

    /** Verdict: arms the player's next hit and opens a 5-second verdict window. */
    public static int verdict(ServerPlayer player) {
        if (!com.ralvora.towers_attack.leveling.ManaEvents.tryConsume(player, 20))
            return fail(player);
        // Verdict writes two separate entries. One is the armed next-hit flag under
        // warden_verdict; the other is a 100-tick window marker under its own key.
        com.ralvora.towers_attack.skills.actives.ActiveEffectsState.armNextHit(player, "warden_verdict");
        com.ralvora.towers_attack.skills.actives.ActiveEffectsState.set(player, "warden_verdict_window",
                20 * 5); // 5s window
        player.level().playSound(null, player.blockPosition(), SoundEvents.BELL_RESONATE,
                SoundSource.PLAYERS, 1f, 0.6f);
        player.displayClientMessage(Component.literal("Verdict armed!")
                .withStyle(ChatFormatting.GOLD), true);
        return 20 * 60;
    }

    /**
     * This is the failure path shared by all three abilities. The -1 marks a refused cast, apart
     * from the positive tick counts of a successful one.
     */
    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.")
                .withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
