/*
 * Genesis restores the caster to full health with strong short effects. It then fully heals and
 * buffs other players within a 15-block box, and damages and launches non-player living entities
 * within a smaller 8-block box. Two separate searches are needed because the radii differ and the
 * two groups are filtered the opposite way. Particles, two sounds and a message follow, and it
 * always returns true.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class ShalltearAbility extends AbilityBase {
    private static final double ALLY_RADIUS = 15.0;
    private static final double DAMAGE_RADIUS = 8.0;
    private static final float DAMAGE = 15.0f;
    private static final int INVULN_TICKS = 100;

    public ShalltearAbility() { super(1500, 50); }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        var level = player.serverLevel();

        player.setHealth(player.getMaxHealth());
        // Amplifier 4 is Resistance V, which in vanilla cancels all damage that Resistance applies
        // to, for 100 ticks (5 seconds). Regeneration IV and Absorption V last just as long.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, INVULN_TICKS, 4));
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, INVULN_TICKS, 3));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, INVULN_TICKS, 4));

        var allyArea = player.getBoundingBox().inflate(ALLY_RADIUS);
        for (var e : level.getEntitiesOfClass(LivingEntity.class, allyArea)) {
            if (e == player) continue;
            if (!(e instanceof ServerPlayer ally)) continue;
            ally.setHealth(ally.getMaxHealth());
            ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, INVULN_TICKS, 2));
            // Allies get Resistance III for 100 ticks and Regeneration III for twice that, 200
            // ticks.
            ally.addEffect(new MobEffectInstance(MobEffects.REGENERATION, INVULN_TICKS * 2, 2));
            ally.displayClientMessage(
                    Component.literal("Shalltear's blessing restores you.").withStyle(ChatFormatting.GOLD), true);
        }

        var dmgArea = player.getBoundingBox().inflate(DAMAGE_RADIUS);
        for (var e : level.getEntitiesOfClass(LivingEntity.class, dmgArea)) {
            if (e == player) continue;
            if (e instanceof ServerPlayer) continue;
            e.hurt(player.damageSources().magic(), DAMAGE);
            e.push(0, 1.5, 0);
            // This marks the entity so the upward velocity from push is sent to clients straight
            // away.
            e.hurtMarked = true;
        }

        // Each pass uses one angle and radius for both particles but draws a separate height for
        // each. This gives 150 end-rod and heart pairs spread over a 15-block disc, up to 3 blocks
        // high.
        for (int i = 0; i < 150; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 15.0;
            level.sendParticles(ParticleTypes.END_ROD,
                    player.getX() + Math.cos(a) * r, player.getY() + level.random.nextDouble() * 3.0,
                    player.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0.03);
            level.sendParticles(ParticleTypes.HEART,
                    player.getX() + Math.cos(a) * r, player.getY() + level.random.nextDouble() * 3.0,
                    player.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.BELL_RESONATE,
                SoundSource.PLAYERS, 2.0f, 0.5f);
        level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP,
                SoundSource.PLAYERS, 1.5f, 0.8f);
        player.displayClientMessage(
                Component.literal("Genesis!").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), true);
        return true;
    }
}
