/*
 * Damages, weakens and poisons non-player living entities that lie within a forward cone from the
 * player's eyes. It then draws that cone with slime particles, plays a growl and shows an
 * action-bar message. Targets are first gathered from a box around the player and then filtered by
 * direction, and the method returns true whether or not anything was hit.
 */
package com.ralvora.towers_attack.race.abilities;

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
import net.minecraft.world.phys.Vec3;

/**
 * Wyrm active — Acid Breath. Spits a forward cone of acid: damages and
 * weakens/poisons every nearby non-player entity that's roughly in front of the player.
 */
public class WyrmAbility extends AbilityBase {

    private static final double RANGE = 8.0;
    /**
     * This is the minimum cosine between the look vector and the direction to a target. A value of
     * 0.7 gives a half-angle of about 45.6 degrees.
     */
    private static final double CONE_DOT = 0.7;
    private static final float DAMAGE = 8f;

    public WyrmAbility() {
        // Acid breath: 50 second cooldown.
        super(1000, 30);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();

        // The box extends 8 blocks past the player's own box on every side, and the code does no
        // distance check. An entity near a corner of the box can therefore be hit while standing
        // farther than RANGE away.
        AABB area = player.getBoundingBox().inflate(RANGE);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            if (e instanceof ServerPlayer) continue;
            // The code aims at the target's mid-height rather than its feet, so tall mobs standing
            // close in front still fall inside the cone.
            Vec3 center = e.position().add(0, e.getBbHeight() / 2f, 0);
            // The look vector is unit length, so after normalizing, the dot product equals the
            // cosine of the angle between the two directions.
            Vec3 toEntity = center.subtract(eye).normalize();
            if (toEntity.dot(look) < CONE_DOT) continue;

            e.hurt(player.damageSources().magic(), DAMAGE);
            // The effects last 100 ticks; amplifier 1 is Weakness II and amplifier 0 is Poison I.
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 20 * 5, 1));
            e.addEffect(new MobEffectInstance(MobEffects.POISON, 20 * 5, 0));
        }

        // Particle cone — green slime drifting forward.
        for (double d = 0.5; d < RANGE; d += 0.4) {
            // The jitter box widens with distance: 0.075 at d = 0.5 and about 1.16 at d = 7.7. The
            // loop runs 19 steps of 3 particles, 57 in all.
            double spread = d * 0.15;
            for (int i = 0; i < 3; i++) {
                Vec3 p = eye.add(look.scale(d)).add(
                        (level.random.nextDouble() - 0.5) * spread,
                        (level.random.nextDouble() - 0.5) * spread,
                        (level.random.nextDouble() - 0.5) * spread);
                level.sendParticles(ParticleTypes.ITEM_SLIME, p.x, p.y, p.z, 1, 0, 0, 0, 0);
            }
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 1f, 1.4f);
        player.displayClientMessage(
                Component.literal("Acid Breath!").withStyle(ChatFormatting.GREEN), true);
        return true;
    }
}
