/*
 * Hides the caster and disorients the crowd around them: the player turns invisible, and each
 * non-player living entity in an 8-block inflated box gets Nausea and Slowness. Witch particles, a
 * mirror sound and an action-bar message follow.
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

public class JesterTricksterAbility extends AbilityBase {
    public JesterTricksterAbility() { super(800, 20); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Invisibility on self + Confusion/Slowness pulse on nearby mobs.
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 160, 0, false, false));
        // There is no cap on targets: every mob the box query returns is affected.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(8.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            // 160 ticks is 8 seconds, the same as the invisibility; amplifier 1 means Nausea II
            // and Slowness II.
            e.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 160, 1));
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 160, 1));
        }
        for (int i = 0; i < 40; i++) {
            // A random angle and a radius up to 8 spread the 40 particles over the affected area,
            // one block above the feet.
            double a = level.random.nextDouble() * Math.PI * 2, r = level.random.nextDouble() * 8;
            level.sendParticles(ParticleTypes.WITCH, player.getX() + Math.cos(a)*r, player.getY() + 1, player.getZ() + Math.sin(a)*r, 1, 0,0.05,0,0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ILLUSIONER_PREPARE_MIRROR, SoundSource.PLAYERS, 1.2f, 0.8f);
        player.displayClientMessage(Component.literal("Mirror Maze!").withStyle(ChatFormatting.LIGHT_PURPLE), true);
        return true;
    }
}
