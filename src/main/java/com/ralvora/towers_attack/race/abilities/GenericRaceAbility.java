/*
 * The radius sets both the particle disc and the entity search box. A damage or heal of zero turns
 * that part off, and a null effect or sound is skipped, so one class covers pure heals, pure
 * damage and mixes. Unlike the named abilities it shows no message, and it always returns true.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Configurable active ability. Damages nearby non-player entities, heals
 * nearby players (and the caster by half the amount), and applies an
 * optional effect to the caster.
 */
public class GenericRaceAbility extends AbilityBase {
    private final float damage;
    private final float heal;
    private final double radius;
    /**
     * Null means no self effect; effectDuration is in ticks and effectAmp is the zero-based
     * amplifier.
     */
    private final Holder<net.minecraft.world.effect.MobEffect> selfEffect;
    private final int effectDuration;
    private final int effectAmp;
    private final net.minecraft.core.particles.SimpleParticleType particle;
    private final net.minecraft.sounds.SoundEvent sound;

    public GenericRaceAbility(int cooldownTicks, int manaCost, float damage, float heal, double radius,
                              Holder<net.minecraft.world.effect.MobEffect> selfEffect, int effectDuration, int effectAmp,
                              net.minecraft.core.particles.SimpleParticleType particle,
                              net.minecraft.sounds.SoundEvent sound) {
        super(cooldownTicks, manaCost);
        this.damage = damage;
        this.heal = heal;
        this.radius = radius;
        this.selfEffect = selfEffect;
        this.effectDuration = effectDuration;
        this.effectAmp = effectAmp;
        this.particle = particle;
        this.sound = sound;
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        var level = player.serverLevel();
        // Effect particles
        for (int i = 0; i < 60; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            // Distance is uniform from 0 to radius; a radius of 0 puts all 60 particles on the
            // caster's column.
            double r = level.random.nextDouble() * radius;
            level.sendParticles(particle, player.getX() + Math.cos(a) * r,
                    player.getY() + level.random.nextDouble() * 2, player.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0.02);
        }
        // Affect entities nearby: damage enemies / heal allies (within range of player).
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(radius))) {
            if (e == player) continue;
            if (e instanceof ServerPlayer ally) {
                // Other players get the full heal amount; the caster is excluded above and handled
                // after the loop.
                if (heal > 0) ally.heal(heal);
            } else {
                if (damage > 0) e.hurt(player.damageSources().magic(), damage);
            }
        }
        // The caster gets half, e.g. heal 8 gives allies 8 and the caster 4; a heal of 0 skips
        // both.
        if (heal > 0) player.heal(heal * 0.5F);
        if (selfEffect != null) player.addEffect(new MobEffectInstance(selfEffect, effectDuration, effectAmp));
        // The sound plays at volume 1.2 and pitch 1.0, only when one was given.
        if (sound != null) level.playSound(null, player.blockPosition(), sound, SoundSource.PLAYERS, 1.2F, 1.0F);
        return true;
    }
}
