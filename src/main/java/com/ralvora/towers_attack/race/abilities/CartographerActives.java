/*
 * Provides three mana-paid survey skills as static methods. Each pays through ManaEvents first,
 * applies its effect, shows particles, a sound and a message, and returns a cooldown in ticks for
 * the caller to track. The return value is -1 when the mana payment fails, and in that case
 * nothing else happens. No cooldown state is kept here. Two of the skills only write a named
 * 300-tick timer into ActiveEffectsState, so what they actually do depends on the code that reads
 * those keys.
 */
package com.ralvora.towers_attack.race.abilities;

import com.ralvora.towers_attack.leveling.ManaEvents;
import com.ralvora.towers_attack.skills.actives.ActiveEffectsState;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/** Survey mechanic — Surveyor's Reach, Eye of the Map, Cartographer's Gambit. */
public final class CartographerActives {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private CartographerActives() {
    }

    /** Surveyor's Reach — sets the surveyor effect state for 300 ticks. Returns 1400, or -1 without mana. */
    public static int surveyorsReach(ServerPlayer player) {
        // Mana is paid before anything else, so a failed payment leaves no effect state behind.
        if (!ManaEvents.tryConsume(player, 25)) {
            return fail(player);
        }
        // The key string must match the key used wherever ActiveEffectsState is read, or the timer
        // has no effect.
        ActiveEffectsState.set(
                player, "cartographer_surveyor", 300);

        ServerLevel level = player.serverLevel();
        for (int i = 0; i < 60; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            // Random angle and radius place 60 particles within a 30-block disc, one block above
            // the player's feet.
            double r = level.random.nextDouble() * 30;
            level.sendParticles(ParticleTypes.END_ROD,
                    player.getX() + Math.cos(a) * r, player.getY() + 1.0,
                    player.getZ() + Math.sin(a) * r,
                    1, 0, 0.05, 0, 0.02);
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1f, 1.4f);
        player.displayClientMessage(Component.literal("Surveyor's Reach!")
                .withStyle(ChatFormatting.GOLD), true);
        // 1400 ticks is 70 seconds at 20 ticks per second.
        return 1400;
    }

    /** Eye of the Map — applies Glowing to all living entities within 30 blocks. Returns 1800, or -1 without mana. */
    public static int eyeOfTheMap(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) {
            return fail(player);
        }
        ServerLevel level = player.serverLevel();
        // The search covers a cube extending 30 blocks beyond the player's box on each side.
        AABB area = player.getBoundingBox().inflate(30);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // Only the caster is skipped, so other players also receive Glowing.
            if (e == player) {
                continue;
            }
            // 400 ticks of Glowing is 20 seconds at amplifier 0.
            e.addEffect(new MobEffectInstance(MobEffects.GLOWING, 400, 0));
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.BEACON_POWER_SELECT, SoundSource.PLAYERS, 1f, 1.6f);
        player.displayClientMessage(Component.literal("Eye of the Map!")
                .withStyle(ChatFormatting.YELLOW), true);
        return 1800;
    }

    /** Cartographer's Gambit — sets the gambit effect state for 300 ticks. Returns 1800, or -1 without mana. */
    public static int cartographersGambit(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 30)) {
            return fail(player);
        }
        ActiveEffectsState.set(
                player, "cartographer_gambit", 300);

        ServerLevel level = player.serverLevel();
        for (int i = 0; i < 40; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            // The particles fill a column 1.5 blocks in radius around the player and up to two
            // blocks high.
            double r = level.random.nextDouble() * 1.5;
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                    player.getX() + Math.cos(a) * r,
                    player.getY() + level.random.nextDouble() * 2.0,
                    player.getZ() + Math.sin(a) * r,
                    1, 0, 0.05, 0, 0.02);
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.ENDER_EYE_LAUNCH, SoundSource.PLAYERS, 1.2f, 0.7f);
        player.displayClientMessage(Component.literal("Cartographer's Gambit!")
                .withStyle(ChatFormatting.GOLD), true);
        return 1800;
    }

    /**
     * Shows the red mana message and returns -1, so each skill can hand its result straight back
     * to the caller.
     */
    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.")
                .withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
