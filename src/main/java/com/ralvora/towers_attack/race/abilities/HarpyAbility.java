/*
 * Applies 100 ticks of blindness and nausea to each non-player living entity in the player's box
 * grown by 6 blocks. Sonic boom particles, a swoop sound and an action-bar message follow. No
 * state is kept, and true is returned even when nothing is hit.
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
 * Screech.
 * 6-block area blast that blinds and confuses all nearby non-player entities for 5 seconds.
 */
public class HarpyAbility extends AbilityBase {

    private static final double RADIUS = 6.0;

    public HarpyAbility() {
        super(900, 20);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // inflate grows the box by 6 on every side, so the area is a cube, not a sphere: a mob 6
        // blocks off on two axes at once is still caught.
        AABB area = player.getBoundingBox().inflate(RADIUS);

        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // Every ServerPlayer is skipped, not only the user.
            if (e == player || e instanceof ServerPlayer) continue;
            e.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 100, 0, false, true));
            e.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0, false, true));
        }

        // Visual
        for (int i = 0; i < 30; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            // The radius is uniform from 0 to 6, so particles cluster toward the centre rather
            // than spreading evenly over the disc.
            double r = level.random.nextDouble() * RADIUS;
            level.sendParticles(ParticleTypes.SONIC_BOOM, player.getX() + Math.cos(a) * r,
                player.getY() + 1, player.getZ() + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.PHANTOM_SWOOP,
            SoundSource.PLAYERS, 1.5f, 0.8f);
        player.displayClientMessage(Component.literal("Screech!").withStyle(ChatFormatting.WHITE), true);
        return true;
    }
}
