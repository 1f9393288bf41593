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

public class HarpyStormqueenAbility extends AbilityBase {
    public HarpyStormqueenAbility() { super(1600, 35); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // The queen rides her storm: Speed II and Slow Falling for 200 ticks (10 s).
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 1));
        player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 200, 0));
        // Hurricane: every mob nearby is swept around the queen and flung skyward.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(10.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            Vec3 out = new Vec3(e.getX() - player.getX(), 0, e.getZ() - player.getZ());
            // (-z, x) turns the outward direction a quarter to the side, so the wind circles the
            // queen. A mob exactly at her feet is only lifted.
            Vec3 side = out.lengthSqr() > 1.0E-4 ? new Vec3(-out.z, 0, out.x).normalize() : Vec3.ZERO;
            e.push(side.x * 1.2, 1.2, side.z * 1.2);
            // Without this flag the lift would not reach the client.
            e.hurtMarked = true;
            e.hurt(player.damageSources().magic(), 10f);
            // Blindness I for 4 s and Slowness II for 6 s once they come down.
            e.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 80, 0));
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 120, 1));
        }
        // A funnel of five turns, widening from 1 to 10 blocks as it climbs 6 blocks.
        for (int i = 0; i < 150; i++) {
            double t = i / 150.0;
            double angle = t * Math.PI * 10;
            double r = 1.0 + t * 9;
            level.sendParticles(ParticleTypes.CLOUD, player.getX() + Math.cos(angle)*r, player.getY() + t * 6, player.getZ() + Math.sin(angle)*r, 1, 0,0,0, 0.03);
        }
        for (int i = 0; i < 30; i++) {
            double a = level.random.nextDouble() * Math.PI * 2, r = level.random.nextDouble() * 10;
            level.sendParticles(ParticleTypes.SWEEP_ATTACK, player.getX() + Math.cos(a)*r, player.getY() + 1, player.getZ() + Math.sin(a)*r, 1, 0,0,0,0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.BREEZE_WIND_CHARGE_BURST.value(), SoundSource.PLAYERS, 2.0f, 0.6f);
        level.playSound(null, player.blockPosition(), SoundEvents.PHANTOM_SWOOP, SoundSource.PLAYERS, 2.0f, 0.5f);
        player.displayClientMessage(Component.literal("Hurricane!").withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD), true);
        return true;
    }
}
