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

/**
 * Cooldown 20 * 70 = 1400 ticks (70 s at 20 ticks per second); mana cost 40.
 */
public class AngelSeraphLordAbility extends AbilityBase {
    private static final int WINGS = 7;

    public AngelSeraphLordAbility() { super(20 * 70, 40); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Amplifier 1 is Resistance II; Slow Falling lets the seraph glide on the wings. Both last
        // 200 ticks (10 s).
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_RESISTANCE, 200, 1));
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.SLOW_FALLING, 200, 0));
        player.heal(8.0F);
        // Each of the seven wings strikes one entity that is not a player: up to seven hits, taken
        // in query order. Players in range are healed instead and do not use up a wing.
        int struck = 0;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(12))) {
            if (e == player) continue;
            if (e instanceof ServerPlayer ally) {
                ally.heal(8.0F);
                ally.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.REGENERATION, 200, 1));
                continue;
            }
            if (struck >= WINGS) continue;
            e.hurt(player.damageSources().magic(), 12.0F);
            e.setRemainingFireTicks(0);
            level.sendParticles(ParticleTypes.END_ROD, e.getX(), e.getY() + e.getBbHeight() / 2, e.getZ(), 12, 0.3, 0.5, 0.3, 0.05);
            struck++;
        }
        // Seven wings fanned out behind the seraph, each rising as it reaches out to 3 blocks.
        double back = Math.toRadians(player.getYRot()) - Math.PI / 2;
        for (int w = 0; w < WINGS; w++) {
            double a = back + (w - (WINGS - 1) / 2.0) * (Math.PI / 8);
            for (double d = 0.5; d <= 3.0; d += 0.25) {
                level.sendParticles(ParticleTypes.END_ROD, player.getX() + Math.cos(a) * d, player.getY() + 1.2 + d * 0.4, player.getZ() + Math.sin(a) * d, 1, 0, 0, 0, 0);
            }
        }
        level.playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.5F, 1.2F);
        level.playSound(null, player.blockPosition(), SoundEvents.BELL_RESONATE, SoundSource.PLAYERS, 1.5F, 1.0F);
        player.displayClientMessage(Component.literal("Seven Wings!").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), true);
        // Always reports success, even when no other entity was in range.
        return true;
    }
}
