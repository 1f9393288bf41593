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
import net.minecraft.world.phys.Vec3;

/**
 * Death Grip: seizes the nearest non-player in front of the death knight (up to 12 blocks away),
 * drags it in, withers and slows it. Fails, refunding the mana, when nothing is in front.
 */
public class RevenantDeathknightAbility extends AbilityBase {
    private static final double RANGE = 12.0;
    private static final float DAMAGE = 8.0f;

    public RevenantDeathknightAbility() { super(1500, 35); }

    @Override
    protected boolean onActivate(ServerPlayer p) {
        ServerLevel l = p.serverLevel();
        Vec3 eye = p.getEyePosition();
        Vec3 look = p.getLookAngle();
        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(RANGE))) {
            if (e == p || e instanceof ServerPlayer) continue;
            Vec3 c = e.position().add(0, e.getBbHeight() / 2f, 0);
            // Within 60° of the view; the nearest such mob is seized.
            if (c.subtract(eye).normalize().dot(look) < 0.5) continue;
            double d = e.distanceToSqr(p);
            if (d < best) { best = d; target = e; }
        }
        if (target == null) {
            p.displayClientMessage(Component.literal("No target in range.").withStyle(ChatFormatting.RED), true);
            return false;
        }

        // The particle chain is drawn before the pull, from the knight's eye to where the mob was
        // seized.
        Vec3 tgt = target.position().add(0, target.getBbHeight() / 2f, 0);
        Vec3 toTarget = tgt.subtract(eye);
        double length = toTarget.length();
        Vec3 dir = toTarget.normalize();
        for (double d = 0; d < length; d += 0.3) {
            Vec3 pt = eye.add(dir.scale(d));
            l.sendParticles(ParticleTypes.SOUL, pt.x, pt.y, pt.z, 1, 0, 0, 0, 0);
        }

        // The pull grows with distance, from 0.4 up to about 2.2 at 12 blocks, so far mobs are
        // dragged about as close as near ones. hurtMarked sends the new motion to clients.
        Vec3 pull = p.position().subtract(target.position());
        double dist = pull.length();
        if (dist > 1.0E-4) {
            Vec3 v = pull.normalize().scale(0.4 + dist * 0.15);
            target.push(v.x, 0.4, v.z);
            target.hurtMarked = true;
        }
        target.hurt(p.damageSources().magic(), DAMAGE);
        // Slowness III for 3 s and Wither I for 4 s keep it in the knight's reach.
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 3 * 20, 2));
        target.addEffect(new MobEffectInstance(MobEffects.WITHER, 4 * 20, 0));

        l.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, target.getX(), target.getY() + 1, target.getZ(), 15, 0.4, 0.6, 0.4, 0.05);
        l.playSound(null, p.blockPosition(), SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 1.0f, 0.7f);
        p.displayClientMessage(Component.literal("Death Grip!").withStyle(ChatFormatting.DARK_PURPLE), true);
        return true;
    }
}
