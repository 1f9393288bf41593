/*
 * Soul Drain picks the nearest non-player living entity in front of the caster, inside a box
 * around the caster. It deals magic damage to that entity, heals the caster by 3, and draws a
 * flame line to it. If nothing qualifies, it reports that and returns false; otherwise it returns
 * true.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class RevenantAbility extends AbilityBase {
    /**
     * This is added to each side of the caster's bounding box, so the search area is a box and its
     * corners reach farther than 6 blocks.
     */
    private static final double RANGE = 6.0;
    private static final float DAMAGE = 6.0f;

    public RevenantAbility() { super(800, 20); }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        var level = player.serverLevel();
        var area = player.getBoundingBox().inflate(RANGE);
        var look = player.getLookAngle();

        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            if (e instanceof ServerPlayer) continue;
            Vec3 toEntity = e.position().subtract(player.position()).normalize();
            // Both directions are unit length, so a dot product below zero means the entity is
            // more than 90 degrees from the look direction, and anything behind the caster is
            // skipped.
            if (toEntity.dot(look) < 0) continue;
            // Squared distance is enough for ranking; the smallest wins, and a tie keeps the
            // entity found first.
            double d = e.distanceToSqr(player);
            if (d < best) { best = d; target = e; }
        }

        if (target == null) {
            player.displayClientMessage(
                    Component.literal("No target in range.").withStyle(ChatFormatting.RED), true);
            return false;
        }

        target.hurt(player.damageSources().magic(), DAMAGE);
        player.heal(3.0f);

        Vec3 eye = player.getEyePosition();
        Vec3 toTarget = target.position().add(0, target.getBbHeight() / 2, 0).subtract(eye);
        double length = toTarget.length();
        Vec3 dir = toTarget.normalize();
        // A particle is placed every 0.3 blocks from the eye to the target's mid-height, so a
        // 3-block line gets about ten.
        for (double d = 0; d < length; d += 0.3) {
            Vec3 p = eye.add(dir.scale(d));
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.SOUL_ESCAPE.value(),
                SoundSource.PLAYERS, 1.0f, 0.6f);
        player.displayClientMessage(
                Component.literal("Soul Drain!").withStyle(ChatFormatting.DARK_PURPLE), true);
        return true;
    }
}
