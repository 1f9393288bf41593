/*
 * Casts a burst around the caster: the caster gains Resistance, every other player in range is
 * healed, and every non-player living entity takes magic damage and is extinguished, then
 * particles, a sound and an action-bar message follow. It returns true even when nothing is in
 * range.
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

public class AngelArchonAbility extends AbilityBase {
    /**
     * 20 * 50 is 1000 ticks, 50 seconds, passed with 25 as the cooldown and mana cost arguments.
     */
    public AngelArchonAbility() { super(20 * 50, 25); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // 200 ticks at amplifier 1 is Resistance II for 10 seconds.
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_RESISTANCE, 200, 1));
        // Heal nearby players; hit other entities with magic damage and put out their fire.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(6))) {
            // The search box grows the caster's own box by 6 on each side, so it contains the
            // caster, who is skipped.
            if (e == player) continue;
            if (e instanceof ServerPlayer ally) {
                ally.heal(6.0F);
            } else {
                e.hurt(player.damageSources().magic(), 8.0F);
                e.setRemainingFireTicks(0);
            }
        }
        // 80 particles at a random angle and distance up to 6, matching the 6-block reach.
        for (int i = 0; i < 80; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 6;
            level.sendParticles(ParticleTypes.END_ROD, player.getX() + Math.cos(a) * r, player.getY() + level.random.nextDouble() * 2, player.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.BELL_RESONATE, SoundSource.PLAYERS, 1.2F, 1.0F);
        player.displayClientMessage(Component.literal("Radiant Ascension!").withStyle(ChatFormatting.GOLD), true);
        return true;
    }
}
