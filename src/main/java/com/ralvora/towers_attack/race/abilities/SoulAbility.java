/*
 * Picks one target: the nearest non-player living entity in a 10-block box that lies within 60
 * degrees of the look direction. It deals that target 8 magic damage and heals the caster for half
 * that. Selection runs first, and with no target it shows a red message and returns false before
 * any damage, sound or beam. On success it traces soul particles from the eye to the target's
 * mid-height, bursts flames on the target, plays a sound and returns true.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Soul race ability: "Soul Siphon" — a short-range siphon that strikes the
 * nearest living mob roughly in front of the player, dealing magic damage and
 * healing the player. Enemy radius: 10.
 */
public class SoulAbility extends AbilityBase {

    public SoulAbility() {
        super(600, 15);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        AABB area = player.getBoundingBox().inflate(10.0);

        // Find the closest living mob roughly in the player's look direction.
        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player || e instanceof ServerPlayer) continue;
            // Direction is measured from the player's feet to the mob's feet, not from the eye, so
            // the cone test can differ slightly from the line the beam later follows.
            Vec3 toEntity = e.position().subtract(player.position()).normalize();
            if (toEntity.dot(look) < 0.5) continue; // must be roughly in front
            double d = e.distanceToSqr(player);
            // Strict less-than keeps the first of two equally distant entities, and squared
            // distances compare the same way as real ones.
            if (d < best) {
                best = d;
                target = e;
            }
        }

        if (target == null) {
            player.displayClientMessage(
                    Component.literal("No soul in sight.").withStyle(ChatFormatting.RED), true);
            return false;
        }

        float damage = 8.0f;
        target.hurt(player.damageSources().magic(), damage);
        // Heals half the damage, so the fixed 8 damage gives 4 health.
        player.heal(damage * 0.5f);

        // Soul beam line-trace particles.
        Vec3 center = target.position().add(0, target.getBbHeight() / 2f, 0);
        Vec3 toTarget = center.subtract(eye);
        double length = toTarget.length();
        Vec3 dir = toTarget.normalize();
        // Emits one particle every 0.3 blocks along the beam, so a 6-block beam gives about 20
        // particles.
        for (double d = 0; d < length; d += 0.3) {
            Vec3 p = eye.add(dir.scale(d));
            level.sendParticles(ParticleTypes.SOUL, p.x, p.y, p.z, 1, 0, 0, 0, 0.02);
        }
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, target.getX(), target.getY() + 1, target.getZ(),
                20, 0.4, 0.6, 0.4, 0.1);
        level.playSound(null, player.blockPosition(), SoundEvents.SOUL_SAND_HIT, SoundSource.PLAYERS, 1f, 0.6f);
        player.displayClientMessage(
                Component.literal("Soul Siphon!").withStyle(ChatFormatting.AQUA), true);
        return true;
    }
}
