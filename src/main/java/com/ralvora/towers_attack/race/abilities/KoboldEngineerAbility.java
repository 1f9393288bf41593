/*
 * Springs a trap around the player: non-player living entities within a 5-block inflated box take
 * 10 magic damage plus Slowness and Weakness, each marked by an explosion particle. Crit
 * particles, a tripwire sound and an action-bar message finish the cast.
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

public class KoboldEngineerAbility extends AbilityBase {
    public KoboldEngineerAbility() { super(1000, 25); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // One-shot trap blast: damages, slows and weakens nearby mobs.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(5.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            e.hurt(player.damageSources().magic(), 10f);
            // Amplifier 10 is Slowness XI, held for 100 ticks (5 seconds); Weakness amplifier 2
            // below is level III.
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 10));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 2));
            level.sendParticles(ParticleTypes.EXPLOSION, e.getX(), e.getY() + 0.5, e.getZ(), 1, 0, 0, 0, 0);
        }
        // A count of 40 with spreads of 4, 0.3 and 4 scatters crits in a flat layer about the
        // player's feet; the 0.05 is the speed.
        level.sendParticles(ParticleTypes.CRIT, player.getX(), player.getY() + 0.1, player.getZ(), 40, 4, 0.3, 4, 0.05);
        level.playSound(null, player.blockPosition(), SoundEvents.TRIPWIRE_ATTACH, SoundSource.PLAYERS, 2.0f, 0.8f);
        player.displayClientMessage(Component.literal("Mega Trap!").withStyle(ChatFormatting.GOLD), true);
        return true;
    }
}
