/*
 * Boosts the caster's Strength and Resistance for 10 seconds and shocks the ground around them:
 * non-player living entities within an 8-block inflated box take 14 magic damage, a short heavy
 * Slowness and a strong upward launch. 80 explosion-emitter particles, a roar and a bold
 * action-bar message follow.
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

public class MinotaurTitanAbility extends AbilityBase {
    public MinotaurTitanAbility() { super(1400, 35); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // 10s strength and resistance surge on self + ground shock knockback to enemies.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 2));
        // Amplifier 2 is Resistance III, which cuts incoming damage by 60% for 200 ticks.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 2));
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(8.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            e.hurt(player.damageSources().magic(), 14f);
            // This gives 80 ticks (4 seconds) of Slowness X.
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 9));
            e.push(0, 1.2, 0);
            // hurtMarked sends the 1.2 upward velocity to clients at once, so the launch is seen
            // immediately.
            e.hurtMarked = true;
        }
        for (int i = 0; i < 80; i++) {
            double a = level.random.nextDouble() * Math.PI * 2, r = level.random.nextDouble() * 8;
            level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, player.getX() + Math.cos(a)*r, player.getY() + 0.2, player.getZ() + Math.sin(a)*r, 1, 0,0,0,0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.RAVAGER_ROAR, SoundSource.PLAYERS, 2.0f, 0.5f);
        player.displayClientMessage(Component.literal("Titan's Roar!").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);
        return true;
    }
}
