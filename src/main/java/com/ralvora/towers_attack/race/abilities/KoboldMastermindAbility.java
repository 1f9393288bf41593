/*
 * A stronger trap around the player: non-player living entities within a 7-block inflated box take
 * 16 magic damage and get Slowness, Weakness and Nausea for 160 ticks, each with an
 * explosion-emitter burst. Crit particles, a deeper tripwire sound and a bold action-bar message
 * follow.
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

public class KoboldMastermindAbility extends AbilityBase {
    public KoboldMastermindAbility() { super(1600, 35); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Trap apex: 16 damage + heavy debuff wave.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(7.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            e.hurt(player.damageSources().magic(), 16f);
            // 160 ticks is 8 seconds; amplifiers 10, 3 and 1 give Slowness XI, Weakness IV and
            // Nausea II.
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 160, 10));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 160, 3));
            e.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 160, 1));
            level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, e.getX(), e.getY() + 0.5, e.getZ(), 1, 0,0,0,0);
        }
        // 80 crits with a 6-block horizontal spread roughly cover the wider 7-block area.
        level.sendParticles(ParticleTypes.CRIT, player.getX(), player.getY() + 0.1, player.getZ(), 80, 6, 0.5, 6, 0.05);
        level.playSound(null, player.blockPosition(), SoundEvents.TRIPWIRE_ATTACH, SoundSource.PLAYERS, 2.5f, 0.6f);
        player.displayClientMessage(Component.literal("Kill Box!").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), true);
        return true;
    }
}
