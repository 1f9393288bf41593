/*
 * Heals every other player within 10 blocks of the caster's box by 10 and gives them Regeneration
 * II for 10 seconds, deals 10 magic damage to each non-player living entity there, then scatters
 * 120 particles up to 4 blocks high with a sound and message. The caster gains nothing, and it
 * always returns true.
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

public class ElfStarblessedAbility extends AbilityBase {
    /**
     * 1400 ticks (70 seconds) and 40 as the cooldown and mana cost arguments.
     */
    public ElfStarblessedAbility() { super(20 * 70, 40); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(10))) {
            if (e == player) continue;
            // Players continue after their heal, so they never reach the damage call below.
            if (e instanceof ServerPlayer ally) {
                ally.heal(10.0F);
                ally.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.REGENERATION, 200, 1));
                continue;
            }
            // Magic damage to non-player entities.
            e.hurt(player.damageSources().magic(), 10.0F);
        }
        for (int i = 0; i < 120; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 10;
            level.sendParticles(ParticleTypes.END_ROD, player.getX() + Math.cos(a) * r, player.getY() + level.random.nextDouble() * 4, player.getZ() + Math.sin(a) * r, 1, 0, 0.02, 0, 0.02);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.5F, 1.4F);
        player.displayClientMessage(Component.literal("Starlight Rain!").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD), true);
        return true;
    }
}
