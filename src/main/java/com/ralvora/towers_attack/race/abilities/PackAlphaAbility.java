/*
 * Gives every ServerPlayer in the user's box grown by 10 blocks, the user included, 160 ticks of
 * Strength at amplifier 1 and Speed at amplifier 0. Each player is also told by action-bar
 * message. Soul-fire particles, a wolf howl and a message to the user follow. No state is kept,
 * and true is always returned.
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

/**
 * Blood Howl.
 * Grants all nearby players (within 10 blocks, including the user) for 8 seconds:
 *  - Strength II
 *  - Speed I
 */
public class PackAlphaAbility extends AbilityBase {

    private static final double RADIUS = 10.0;
    private static final int    BUFF_TICKS = 160; // 8 seconds

    public PackAlphaAbility() {
        super(1800, 25);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(RADIUS);

        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // Only players pass this filter, and the user is not excluded. The user therefore gets
            // the buffs and the ally message, which the later Blood Howl message replaces on the
            // user's action bar.
            if (e instanceof ServerPlayer ally) {
                // Amplifiers count from 0, so 1 here is level II and 0 below is level I.
                ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, BUFF_TICKS, 1)); // Strength II
                ally.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, BUFF_TICKS, 0)); // Speed I
                ally.displayClientMessage(Component.literal("Pack Alpha empowers you!")
                    .withStyle(ChatFormatting.GOLD), true);
            }
        }

        // Visual howl
        for (int i = 0; i < 60; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            // Radii stop at 0.8 of the buff radius, which is 8 blocks, so the flames fall inside
            // the area that is actually buffed.
            double r = level.random.nextDouble() * RADIUS * 0.8;
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                player.getX() + Math.cos(a) * r, player.getY() + 0.5,
                player.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0.02);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.WOLF_HOWL,
            SoundSource.PLAYERS, 1.5f, 0.7f);
        player.displayClientMessage(Component.literal("Blood Howl!")
            .withStyle(ChatFormatting.RED), true);
        return true;
    }
}
