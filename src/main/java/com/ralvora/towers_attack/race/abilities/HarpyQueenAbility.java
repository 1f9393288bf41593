/*
 * Screeches around the player: each non-player living entity in an 8-block inflated box gets
 * Blindness, Nausea and Weakness and takes 5 magic damage. Sonic-boom particles, a swoop sound and
 * an action-bar message follow, and nothing pushes the targets.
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

public class HarpyQueenAbility extends AbilityBase {
    public HarpyQueenAbility() { super(1200, 25); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Piercing wind shriek: disorient nearby mobs (Blindness + Nausea + Weakness) and chip damage.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(8.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            // 140 ticks is 7 seconds; amplifier 1 makes Blindness and Nausea level II, and
            // Weakness amplifier 2 is level III.
            e.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 140, 1));
            e.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 140, 1));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 140, 2));
            // The effects land before the damage, so a target these 5 points kill has still had
            // them applied.
            e.hurt(player.damageSources().magic(), 5f);
        }
        for (int i = 0; i < 50; i++) {
            // Angle and radius are drawn fresh for each particle, with the radius up to 8 to match
            // the search box's reach, one block above the player's feet.
            double a = level.random.nextDouble() * Math.PI * 2, r = level.random.nextDouble() * 8;
            level.sendParticles(ParticleTypes.SONIC_BOOM, player.getX() + Math.cos(a)*r, player.getY() + 1, player.getZ() + Math.sin(a)*r, 1, 0,0,0,0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.PHANTOM_SWOOP, SoundSource.PLAYERS, 2.0f, 0.6f);
        player.displayClientMessage(Component.literal("Death Screech!").withStyle(ChatFormatting.WHITE), true);
        return true;
    }
}
