/*
 * Hellfire Palm class ability: it stores a 300-tick palm effect together with a charge count of 3,
 * emits 40 soul-fire particles, plays a low blaze sound and announces three charged hits.
 * Returning true lets the base class keep the mana and start the cooldown.
 */
package com.ralvora.towers_attack.classes.abilities;

import com.ralvora.towers_attack.skills.actives.ActiveEffectsState;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class DemonMonkAbility extends ClassAbilityBase {
    /**
     * 700 ticks is a 35 s cooldown, shorter than the 800-tick abilities, for 25 mana.
     */
    public DemonMonkAbility() { super(700, 25); }

    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "class_demon_monk_palm", 300);
        // Here the value 3 is the number of charged hits the message promises, stored through the
        // same setter as the 300-tick timer.
        ActiveEffectsState.set(player, "class_demon_monk_charges", 3);
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 40; i++) {
            double a = sl.random.nextDouble()*Math.PI*2, r = sl.random.nextDouble()*1.5;
            sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,player.getX()+Math.cos(a)*r,player.getY()+sl.random.nextDouble()*2,player.getZ()+Math.sin(a)*r,1,0,0.05,0,0.02);
        }
        sl.playSound(null,player.blockPosition(),SoundEvents.BLAZE_SHOOT,SoundSource.PLAYERS,1.2f,0.6f);
        player.displayClientMessage(Component.literal("Hellfire Palm! (3 charged hits)").withStyle(ChatFormatting.DARK_RED), true);
        return true;
    }
}
