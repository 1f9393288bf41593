/*
 * Three Cartographer active skills, each gated on ManaEvents.tryConsume. When that fails, the
 * shared fail helper shows a red action-bar notice and returns -1. Otherwise the skill applies its
 * effect, shows particles, plays a sound, displays its name and returns a cooldown in ticks.
 * Surveyor's Reach and the Gambit only record a timed flag through ActiveEffectsState, so their
 * gameplay effect lives in whatever code reads those keys.
 */
package com.ralvora.towers_attack.skills.actives;

import com.ralvora.towers_attack.leveling.ManaEvents;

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

/** Cartographer actives. Each returns its cooldown in ticks, or -1 when mana is short. */
public final class CartographerActives {
    private CartographerActives() {}

    // 6-A Eye of the Map: every other living entity within 30 blocks glows for 20 seconds
    public static int eyeOfTheMap(ServerPlayer p) {
        // The mana check comes first, so a failed attempt applies no glow, sound or message.
        if (!ManaEvents.tryConsume(p, 25)) return CartographerActives.fail(p);
        ServerLevel lvl = p.serverLevel();
        // inflate grows the box 30 blocks on every side, so the search region is a cube, not a
        // sphere. An entity 30 blocks east and 30 north, about 42 blocks away, is still included.
        AABB box = p.getBoundingBox().inflate(30.0);
        for (LivingEntity e : lvl.getEntitiesOfClass(LivingEntity.class, box)) {
            // Identity check so the caster never makes themselves glow.
            if (e == p) continue;
            // 400 ticks is 20 seconds at 20 ticks per second; amplifier 0 is level I.
            e.addEffect(new MobEffectInstance(MobEffects.GLOWING, 400, 0));
        }
        lvl.playSound(null, p.blockPosition(), SoundEvents.BEACON_POWER_SELECT, SoundSource.PLAYERS, 1f, 1.6f);
        p.displayClientMessage(net.minecraft.network.chat.Component.literal("Eye of the Map!").withStyle(net.minecraft.ChatFormatting.YELLOW), true);
        // 90 seconds times 20 ticks gives a cooldown of 1800 ticks.
        return 90 * 20;
    }

    // 6-B Surveyor's Reach: marks the "cartographer_surveyor" state for 15 seconds
    public static int surveyorsReach(ServerPlayer p) {
        if (!ManaEvents.tryConsume(p, 25)) return CartographerActives.fail(p);
        // Flag lasts 15 × 20 = 300 ticks.
        ActiveEffectsState.set(p, "cartographer_surveyor", 15 * 20);
        ServerLevel lvl = p.serverLevel();
        for (int i = 0; i < 60; i++) {
            double ang = lvl.random.nextDouble() * Math.PI * 2;
            // The radius is uniform from 0 to 30, so particles cluster toward the centre instead
            // of spreading evenly over the disc; this is visual only.
            double r = lvl.random.nextDouble() * 30;
            lvl.sendParticles(ParticleTypes.END_ROD, p.getX() + Math.cos(ang) * r, p.getY() + 1, p.getZ() + Math.sin(ang) * r, 1, 0, 0.05, 0, 0.02);
        }
        lvl.playSound(null, p.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1f, 1.4f);
        p.displayClientMessage(net.minecraft.network.chat.Component.literal("Surveyor's Reach!").withStyle(net.minecraft.ChatFormatting.GOLD), true);
        return 70 * 20;
    }

    // 6-C Cartographer's Gambit: marks the "cartographer_gambit" state for 15 seconds
    public static int cartographersGambit(ServerPlayer p) {
        if (!ManaEvents.tryConsume(p, 30)) return CartographerActives.fail(p);
        ActiveEffectsState.set(p, "cartographer_gambit", 15 * 20);
        ServerLevel lvl = p.serverLevel();
        for (int i = 0; i < 40; i++) {
            double ang = lvl.random.nextDouble() * Math.PI * 2;
            // Small 1.5-block ring, with heights randomised up to 2 blocks, so the flames wrap the
            // player's body.
            double r = lvl.random.nextDouble() * 1.5;
            lvl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, p.getX() + Math.cos(ang) * r, p.getY() + lvl.random.nextDouble() * 2, p.getZ() + Math.sin(ang) * r, 1, 0, 0.05, 0, 0.02);
        }
        lvl.playSound(null, p.blockPosition(), SoundEvents.ENDER_EYE_LAUNCH, SoundSource.PLAYERS, 1.2f, 0.7f);
        p.displayClientMessage(net.minecraft.network.chat.Component.literal("Cartographer's Gambit!").withStyle(net.minecraft.ChatFormatting.GOLD), true);
        return 90 * 20;
    }

    /**
     * Shared failure path; -1 is the value callers tell apart from a real cooldown.
     */
    private static int fail(ServerPlayer p) {
        p.displayClientMessage(net.minecraft.network.chat.Component.literal("Not enough mana.").withStyle(net.minecraft.ChatFormatting.RED), true);
        return -1;
    }
}
