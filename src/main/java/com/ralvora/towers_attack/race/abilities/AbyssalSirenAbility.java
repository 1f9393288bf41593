/*
 * Freezes nearby non-player creatures with strong slowness, weakness and nausea, then draws a
 * widening ring of sonic-boom particles and plays a sound. onActivate always returns true, so once
 * activate has taken the mana the cooldown of 1800 ticks always starts.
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

public class AbyssalSirenAbility extends AbilityBase {

    private static final double RADIUS = 8.0;
    private static final int FROZEN_TICKS = 80; // 4 seconds

    public AbyssalSirenAbility() {
        super(1800, 35); // 90s cooldown, 35 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(RADIUS);

        // The search box is the player's bounding box grown by RADIUS on every side, so it is a
        // cube and its corners reach farther than 8 blocks.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // Every player, the caster included, is skipped, so only mobs and other non-player
            // creatures are affected.
            if (e == player || e instanceof ServerPlayer) {
                continue;
            }
            // Amplifier 9 is Slowness level 10, enough to hold the target almost still for
            // FROZEN_TICKS.
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, FROZEN_TICKS, 9));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, FROZEN_TICKS, 4));
            e.addEffect(new MobEffectInstance(MobEffects.CONFUSION, FROZEN_TICKS, 0));
        }

        // Expanding sonic wave
        for (int wave = 0; wave < 4; wave++) {
            // Wave 0 has radius 0, so its 20 particles all land on the player, and the later rings
            // sit at 2, 4 and 6 blocks.
            double r = wave * 2.0;
            for (int i = 0; i < 20; i++) {
                // The 20 points per ring are 18 degrees apart, for example i = 5 gives a = π/2,
                // straight along +Z.
                double a = (i / 20.0) * Math.PI * 2;
                level.sendParticles(ParticleTypes.SONIC_BOOM,
                        player.getX() + Math.cos(a) * r, player.getY() + 0.5, player.getZ() + Math.sin(a) * r,
                        1, 0, 0, 0, 0);
            }
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ELDER_GUARDIAN_CURSE, SoundSource.PLAYERS, 1.5f, 0.6f);
        player.displayClientMessage(Component.literal("Deep Song!").withStyle(ChatFormatting.DARK_AQUA), true);
        return true;
    }
}
