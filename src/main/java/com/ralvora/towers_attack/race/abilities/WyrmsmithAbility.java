package com.ralvora.towers_attack.race.abilities;

import com.ralvora.towers_attack.skills.actives.ActiveEffectsState;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Wyrmsmith — Dragonforge. Arms {@link #SLAM_COUNT} shockwave slams spaced
 * {@link #SLAM_INTERVAL} ticks apart; the slams themselves are carried out by
 * the active-effects ticker.
 */
public class WyrmsmithAbility extends AbilityBase {

    private static final double RADIUS = 5.0;
    private static final int SLAM_COUNT = 3;
    private static final int SLAM_INTERVAL = 15;
    private static final float SLAM_DAMAGE = 5.0f;

    public WyrmsmithAbility() {
        // 1 minute cooldown, 1.25 seconds (25 ticks).
        super(1200, 25);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        // Arm the active-effects state that drives the slams.
        ActiveEffectsState.set(player, "wyrmsmith_slams", SLAM_COUNT);
        // The timer starts at a full interval of 15 ticks (0.75 s) rather than at zero. Three
        // slams at this spacing span 45 ticks.
        ActiveEffectsState.set(player, "wyrmsmith_timer", SLAM_INTERVAL);
        player.displayClientMessage(
                Component.literal("Dragonforge!").withStyle(ChatFormatting.GOLD), true);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 1f, 1f);
        return true;
    }
}
