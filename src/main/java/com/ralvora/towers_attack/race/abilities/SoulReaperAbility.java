/*
 * Finds the nearest non-player living entity within 60 degrees of the look direction in a 15-block
 * box. It deals that target 12 magic damage and heals the caster a fixed 6. With no target it
 * shows a red message and returns false before any damage. On a hit it draws a soul-particle line
 * from the eye to the target, plays a sound and returns true.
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
import net.minecraft.world.phys.Vec3;

public class SoulReaperAbility extends AbilityBase {
    public SoulReaperAbility() { super(900, 25); }
    @Override protected boolean onActivate(ServerPlayer p) {
        ServerLevel l = p.serverLevel();
        Vec3 look = p.getLookAngle();
        LivingEntity target = null; double best = Double.MAX_VALUE;
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(15.0))) {
            if (e==p || e instanceof ServerPlayer) continue;
            // Compares the feet-to-feet direction against the unit look vector; below 0.5 means
            // outside a 60-degree cone.
            if (e.position().subtract(p.position()).normalize().dot(look) < 0.5) continue;
            // Squared distance avoids a square root, and ties keep the earlier entity.
            if (e.distanceToSqr(p) < best) { best = e.distanceToSqr(p); target = e; }
        }
        if (target == null) { p.displayClientMessage(Component.literal("No soul in sight.").withStyle(ChatFormatting.RED), true); return false; }
        target.hurt(p.damageSources().magic(), 12f);
        p.heal(6f);
        // straight soul trail from eye to target
        Vec3 eye = p.getEyePosition();
        Vec3 tgt = target.position().add(0, target.getBbHeight()/2f, 0);
        // Steps a fraction of the way from eye to target, so about 50 particles are drawn whatever
        // the distance; a 10-block line gets one every 0.2 blocks.
        for (double d=0; d<1.0; d+=0.02) {
            Vec3 pt = eye.lerp(tgt, d);
            l.sendParticles(ParticleTypes.SOUL, pt.x, pt.y, pt.z, 1, 0,0,0, 0);
        }
        l.playSound(null, p.blockPosition(), SoundEvents.SOUL_ESCAPE.value(), SoundSource.PLAYERS, 1.2f, 0.6f);
        p.displayClientMessage(Component.literal("Soul Cleave!").withStyle(ChatFormatting.DARK_AQUA), true);
        return true;
    }
}
