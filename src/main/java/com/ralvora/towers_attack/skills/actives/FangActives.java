/*
 * Three aggressive skills costing 20, 25 or 30 mana through ManaEvents.tryConsume. When it
 * refuses, notEnoughMana shows a message and returns -1. Bloodrage also costs health before
 * setting its tag, and Ravage only sets a tag. Executor's Verdict pairs a one-hit flag with a
 * timed window, leaving the effects to code that reads these ActiveEffectsState names.
 */
package com.ralvora.towers_attack.skills.actives;

import com.ralvora.towers_attack.leveling.ManaEvents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class FangActives {
    private FangActives() {}

    public static int bloodrage(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 20)) return notEnoughMana(player);
        // The price is 30% of current health, floored at 1.0. At 20 health it costs 6 and leaves
        // 14, and at 1.2 it would leave 0.84, so health is set to 1.0 and the skill never kills.
        float cost = player.getHealth() * 0.30F;
        player.setHealth(Math.max(1.0F, player.getHealth() - cost));
        ActiveEffectsState.set(player, "fang_bloodrage", 160);
        player.level().playSound(null, player.blockPosition(), SoundEvents.RAVAGER_ROAR, SoundSource.PLAYERS, 1.0F, 0.7F);
        player.displayClientMessage(Component.literal("Bloodrage!").withStyle(ChatFormatting.RED), true);
        return 20 * 60;
    }

    public static int ravage(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return notEnoughMana(player);
        ActiveEffectsState.set(player, "fang_ravage", 120);
        player.level().playSound(null, player.blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.PLAYERS, 0.7F, 1.6F);
        player.displayClientMessage(Component.literal("Ravage!").withStyle(ChatFormatting.DARK_RED), true);
        return 20 * 60;
    }

    public static int executorsVerdict(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 30)) return notEnoughMana(player);
        // tick() never touches this flag, so the 100-tick window tag beside it is the only part
        // that expires, and a recast re-arms both.
        ActiveEffectsState.armNextHit(player, "fang_executor");
        ActiveEffectsState.set(player, "fang_executor_window", 100);
        player.level().playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0F, 0.5F);
        player.displayClientMessage(Component.literal("Verdict armed!").withStyle(ChatFormatting.GOLD), true);
        return 20 * 90;
    }

    private static int notEnoughMana(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.").withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
