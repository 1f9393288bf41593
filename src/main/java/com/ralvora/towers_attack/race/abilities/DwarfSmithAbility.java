/*
 * Buffs only the caster with 8 seconds of Fire Resistance and Strength II, shows flame particles
 * within 1.5 blocks, plays an anvil sound and a message; no other entity is touched and it always
 * returns true.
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

public class DwarfSmithAbility extends AbilityBase {
    /**
     * 800 ticks (40 seconds) and 20 as the cooldown and mana cost arguments.
     */
    public DwarfSmithAbility() { super(20 * 40, 20); }
    @Override protected boolean onActivate(ServerPlayer player) {
        // 160 ticks is 8 seconds; amplifier 0 is level I, while the Strength below uses 1, level
        // II.
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.FIRE_RESISTANCE, 160, 0));
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_BOOST, 160, 1));
        ServerLevel level = player.serverLevel();
        for (int i = 0; i < 20; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 1.5;
            level.sendParticles(ParticleTypes.FLAME, player.getX() + Math.cos(a) * r, player.getY() + level.random.nextDouble() * 2, player.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0.02);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 1.0F, 0.8F);
        player.displayClientMessage(Component.literal("Forge Strike!").withStyle(ChatFormatting.GOLD), true);
        return true;
    }
}
