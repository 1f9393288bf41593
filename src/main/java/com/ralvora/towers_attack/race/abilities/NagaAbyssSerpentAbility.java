/*
 * Hits enemies in front of the player: non-player living entities within a 12-block inflated box
 * must pass a cone test against the look direction. Each one that passes takes 12 magic damage,
 * gets Poison, Weakness and Slowness for 10 seconds and shows a slime burst, before a growl and a
 * bold action-bar message.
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
import net.minecraft.world.phys.Vec3;

public class NagaAbyssSerpentAbility extends AbilityBase {
    public NagaAbyssSerpentAbility() { super(1400, 35); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Abyssal spit: poison + slowness + weakness on enemies in a long forward cone.
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(12.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            // Aims at the middle of the body; a 2-block-tall mob standing at y 64 gives y 65.
            Vec3 c = e.position().add(0, e.getBbHeight()/2f, 0);
            // Both vectors are unit length, so the dot product is the cosine of the angle between
            // them, and below 0.5 means more than 60° off the gaze. A mob straight ahead scores 1,
            // while one directly beside scores 0 and is skipped.
            if (c.subtract(eye).normalize().dot(look) < 0.5) continue;
            e.hurt(player.damageSources().magic(), 12f);
            // Amplifier 3 is Poison IV.
            e.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 3));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 2));
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 1));
            level.sendParticles(ParticleTypes.ITEM_SLIME, e.getX(), e.getY() + 1, e.getZ(), 30, 0.6,0.8,0.6, 0.15);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 1.5f, 0.6f);
        player.displayClientMessage(Component.literal("Abyssal Spit!").withStyle(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD), true);
        return true;
    }
}
