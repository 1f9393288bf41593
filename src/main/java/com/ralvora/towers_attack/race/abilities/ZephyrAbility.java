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
 * Cyclone: a whirlwind around the caster that spins nearby mobs sideways, lifts them off the
 * ground and cuts them. Always succeeds, so the cooldown always starts.
 */
public class ZephyrAbility extends AbilityBase {

    private static final double RADIUS = 6.0;

    public ZephyrAbility() {
        super(600, 20);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();

        // The caster rides the wind: Speed I for 5 s.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0));

        Vec3 center = player.position();
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(RADIUS))) {
            // Players are skipped, so only mobs are caught in the cyclone.
            if (e == player || e instanceof ServerPlayer) continue;
            Vec3 out = new Vec3(e.getX() - center.x, 0, e.getZ() - center.z);
            // A mob standing exactly at the center gets only the lift.
            if (out.lengthSqr() > 1.0E-4) {
                out = out.normalize();
                // (-z, x) is the outward direction turned a quarter to the side, so every mob is
                // swept the same way around the caster.
                e.push(-out.z * 0.8, 0.7, out.x * 0.8);
            } else {
                e.push(0, 0.7, 0);
            }
            e.hurtMarked = true;
            e.hurt(player.damageSources().magic(), 5.0f);
        }

        // Funnel of wind: three turns, widening from 0.5 to 3.5 blocks as it rises 3 blocks.
        for (int i = 0; i < 90; i++) {
            double t = i / 90.0;
            double angle = t * Math.PI * 6;
            double r = 0.5 + t * 3;
            level.sendParticles(ParticleTypes.CLOUD,
                    player.getX() + Math.cos(angle) * r,
                    player.getY() + t * 3,
                    player.getZ() + Math.sin(angle) * r,
                    1, 0, 0, 0, 0.02);
        }

        level.playSound(null, player.blockPosition(),
                SoundEvents.BREEZE_WIND_CHARGE_BURST.value(),
                SoundSource.PLAYERS, 1.5f, 1.0f);

        player.displayClientMessage(Component.literal("Cyclone!")
                .withStyle(ChatFormatting.AQUA), true);
        return true;
    }
}
