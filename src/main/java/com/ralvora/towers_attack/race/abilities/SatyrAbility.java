/*
 * Revelry gives the caster Speed II and Jump Boost III for 160 ticks (8 seconds), scatters note
 * particles around it, plays a bell sound and always returns true.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class SatyrAbility extends AbilityBase {
    public SatyrAbility() { super(800, 15); }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        // Amplifiers count from zero, so 1 here is level II and the 2 on the next line is level
        // III.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 160, 1));
        player.addEffect(new MobEffectInstance(MobEffects.JUMP, 160, 2));
        var level = player.serverLevel();
        // There are thirty notes, each at a random angle and a random radius up to 1.5 blocks.
        // Drawing the radius uniformly packs them closer to the centre. Heights range from 0 to 2
        // blocks above the feet.
        for (int i = 0; i < 30; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 1.5;
            level.sendParticles(ParticleTypes.NOTE,
                    player.getX() + Math.cos(a) * r,
                    player.getY() + level.random.nextDouble() * 2.0,
                    player.getZ() + Math.sin(a) * r,
                    1, 0, 0.05, 0, 1);
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.NOTE_BLOCK_BELL.value(), SoundSource.PLAYERS, 1.0f, 1.5f);
        player.displayClientMessage(
                Component.literal("Revelry!").withStyle(ChatFormatting.LIGHT_PURPLE), true);
        return true;
    }
}
