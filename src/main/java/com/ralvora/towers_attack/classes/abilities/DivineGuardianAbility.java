/*
 * Sanctuary class ability: it stores a 160-tick sanctuary effect, draws 80 end-rod particles over
 * a wide area up to 8 blocks out and 3 blocks high, rings a bell and announces that allies are
 * protected. Success is always reported.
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

public class DivineGuardianAbility extends ClassAbilityBase {
    /**
     * 1000 ticks is a 50 s cooldown, the longest among these abilities, for 30 mana.
     */
    public DivineGuardianAbility() { super(1000, 30); }

    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "class_divine_guardian_sanctuary", 160); // 8s
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 80; i++) {
            // A radius of 8.0 instead of 1.5 spreads the particles over a zone around the player
            // rather than a small ring.
            double a = sl.random.nextDouble()*Math.PI*2, r = sl.random.nextDouble()*8.0;
            sl.sendParticles(ParticleTypes.END_ROD,player.getX()+Math.cos(a)*r,player.getY()+sl.random.nextDouble()*3,player.getZ()+Math.sin(a)*r,1,0,0.05,0,0.02);
        }
        sl.playSound(null,player.blockPosition(),SoundEvents.BELL_RESONATE,SoundSource.PLAYERS,1.5f,0.8f);
        player.displayClientMessage(Component.literal("Sanctuary! (Allies protected)").withStyle(ChatFormatting.WHITE), true);
        return true;
    }
}
