/*
 * Picks the closest living entity within 20 blocks of the player's eyes whose centre lies in a
 * cone around the look direction, and hits it with 1,000,000 damage credited to the player. When
 * nothing qualifies it shows a red message and returns false with no other effect. Otherwise it
 * draws a particle line from eye to target and bursts particles at the target. It then plays a
 * sound and names the target in an action-bar message, returning true.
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
 * THE WRITER — one-shot strike. Targets the nearest living entity the player
 * is looking at and deals overwhelming damage to it.
 */
public class TheWriterAbility extends AbilityBase {

    private static final double MAX_RANGE = 20.0;
    private static final double AIM_CONE = 0.6; // ~53° half-angle cone

    public TheWriterAbility() {
        super(1200, 40);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();

        // Find the nearest entity inside the aim cone within MAX_RANGE
        AABB area = player.getBoundingBox().inflate(MAX_RANGE);
        LivingEntity target = null;
        double bestDist = Double.MAX_VALUE;
        // The box reaches MAX_RANGE past the hitbox, so its corners hold entities more than 20
        // blocks away; the exact eye-distance check below drops them.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // Only the caster is skipped, so other players can be chosen as targets.
            if (e == player) continue;
            Vec3 center = e.position().add(0, e.getBbHeight() / 2f, 0);
            Vec3 toEntity = center.subtract(eye);
            double dist = toEntity.length();
            if (dist > MAX_RANGE) continue;
            Vec3 dir = toEntity.normalize();
            // Both vectors are unit length, so dot is the cosine of the angle off the crosshair:
            // dead ahead gives 1, while 60 degrees off gives 0.5 and is rejected.
            double dot = dir.dot(look);
            if (dot < AIM_CONE) continue;
            // The strict comparison keeps the first entity found when two lie at the same
            // distance.
            if (dist < bestDist) {
                bestDist = dist;
                target = e;
            }
        }

        if (target == null) {
            player.displayClientMessage(Component.literal("No target in sight.")
                    .withStyle(ChatFormatting.RED), true);
            return false;
        }

        float massiveDamage = 1_000_000f;
        // The damage source names the player as the attacker.
        target.hurt(player.damageSources().playerAttack(player), massiveDamage);

        // Dark visual flourish — a line of ink/sculk from player to target
        Vec3 center = target.position().add(0, target.getBbHeight() / 2f, 0);
        Vec3 toTarget = center.subtract(eye);
        double length = toTarget.length();
        Vec3 dir = toTarget.normalize();
        // Steps of 0.25 blocks stop short of the target's centre; a 10-block line gives 40
        // samples.
        for (double d = 0; d < length; d += 0.25) {
            Vec3 p = eye.add(dir.scale(d));
            level.sendParticles(ParticleTypes.SCULK_SOUL,
                    p.x, p.y, p.z, 2, 0.05, 0.05, 0.05, 0.02);
            level.sendParticles(ParticleTypes.SQUID_INK,
                    p.x, p.y, p.z, 1, 0.0, 0.0, 0.0, 0.01);
        }
        // Big impact at target
        level.sendParticles(ParticleTypes.SOUL,
                target.getX(), target.getY() + 1.0, target.getZ(),
                40, 0.6, 0.9, 0.6, 0.2);
        level.sendParticles(ParticleTypes.SCULK_SOUL,
                target.getX(), target.getY() + 1.0, target.getZ(),
                30, 0.5, 0.7, 0.5, 0.15);

        String targetName = target.getName().getString();
        level.playSound(null, player.blockPosition(),
                SoundEvents.WARDEN_SONIC_BOOM,
                SoundSource.PLAYERS, 2.0f, 0.6f);

        player.displayClientMessage(Component.literal("Absolute End: " + targetName + " erased.")
                .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);
        return true;
    }
}
