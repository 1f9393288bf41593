/*
 * Buffs the caster with Strength and Speed, then blasts the surrounding area: non-player living
 * entities within 8 blocks take 12 magic damage and an upward shove. Explosion particles, a
 * block-safe explosion at the caster's feet, a sound and a bold action-bar message follow.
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
import net.minecraft.world.level.Level;

public class GoblinWarbossAbility extends AbilityBase {
    public GoblinWarbossAbility() { super(1800, 45); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // 10s Strength III on self + big AoE blast: knockback and heavy damage.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 2));
        // Amplifier 1 is Speed II, lasting the same 200 ticks (10 seconds) as the Strength boost.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 1));
        // inflate grows the hitbox by 8 on every axis, so the area is a box whose corners lie
        // farther than 8 blocks away.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(8.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            e.hurt(player.damageSources().magic(), 12f);
            e.push(0, 0.8, 0);
            // Flagging hurtMarked syncs the 0.8 push to clients right away.
            e.hurtMarked = true;
        }
        for (int i = 0; i < 60; i++) {
            double a = level.random.nextDouble() * Math.PI * 2, r = level.random.nextDouble() * 8;
            level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, player.getX() + Math.cos(a)*r, player.getY() + 0.2, player.getZ() + Math.sin(a)*r, 1, 0,0,0,0);
        }
        // The caster is passed as the source; NONE means the 1.5-power blast leaves blocks intact.
        level.explode(player, player.getX(), player.getY(), player.getZ(), 1.5f, Level.ExplosionInteraction.NONE);
        level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 2.0f, 0.5f);
        player.displayClientMessage(Component.literal("Mecha Warboss!").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), true);
        return true;
    }
}
