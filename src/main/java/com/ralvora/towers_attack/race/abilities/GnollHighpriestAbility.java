/*
 * Deals 10 magic damage to each non-player living entity within 10 blocks of the caster's box,
 * then, if any were hit, heals the caster 4 per target up to 20 and grants Strength III and
 * Resistance II for 12 seconds. It returns true only when something was hit; sound and message
 * play either way.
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
import net.minecraft.world.entity.LivingEntity;

public class GnollHighpriestAbility extends AbilityBase {
    /**
     * 1800 ticks (90 seconds) and 40 as the cooldown and mana cost arguments.
     */
    public GnollHighpriestAbility() { super(20 * 90, 40); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        int drained = 0;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(10))) {
            if (e == player) continue;
            if (e instanceof ServerPlayer) continue;
            e.hurt(player.damageSources().magic(), 10.0F);
            drained++;
            level.sendParticles(ParticleTypes.DAMAGE_INDICATOR, e.getX(), e.getY() + 1, e.getZ(), 10, 0.5, 0.5, 0.5, 0.1);
        }
        if (drained > 0) {
            // 2 targets heal 8; five or more reach the cap of 20.
            player.heal(Math.min(drained * 4.0F, 20.0F));
            // 240 ticks is 12 seconds; amplifier 2 is level III and the Resistance amplifier 1 is
            // level II.
            player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_BOOST, 240, 2));
            player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_RESISTANCE, 240, 1));
        }
        level.playSound(null, player.blockPosition(), SoundEvents.WOLF_HOWL, SoundSource.PLAYERS, 2.0F, 0.5F);
        player.displayClientMessage(Component.literal("Crimson Feast!").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);
        return drained > 0;
    }
}
