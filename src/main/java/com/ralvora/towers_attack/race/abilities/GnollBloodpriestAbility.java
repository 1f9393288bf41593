/*
 * Drains every non-player living entity within 8 blocks of the caster's box for 6 magic damage,
 * then heals the caster 3 per target up to 12 and grants Strength II for 8 seconds. The result is
 * true only when at least one entity was hit; sound and message play either way.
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

public class GnollBloodpriestAbility extends AbilityBase {
    public GnollBloodpriestAbility() { super(20 * 70, 30); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        int drained = 0;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(8))) {
            if (e == player) continue;
            if (e instanceof ServerPlayer) continue;
            e.hurt(player.damageSources().magic(), 6.0F);
            // Counts hurt calls, not damage dealt, so a target that ignores the hit still counts.
            drained++;
            level.sendParticles(ParticleTypes.DAMAGE_INDICATOR, e.getX(), e.getY() + 1, e.getZ(), 6, 0.4, 0.4, 0.4, 0.1);
        }
        if (drained > 0) {
            // 3 targets heal 9; 5 would give 15 and are capped at 12, so four or more all give the
            // maximum.
            player.heal(Math.min(drained * 3.0F, 12.0F));
            player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_BOOST, 160, 1));
        }
        level.playSound(null, player.blockPosition(), SoundEvents.WOLF_HOWL, SoundSource.PLAYERS, 1.5F, 0.6F);
        player.displayClientMessage(Component.literal("Blood Ritual!").withStyle(ChatFormatting.DARK_RED), true);
        return drained > 0;
    }
}
