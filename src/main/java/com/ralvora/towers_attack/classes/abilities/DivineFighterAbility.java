/*
 * Smite class ability: it arms a smite for the player's next hit, opens a 100-tick window, emits
 * 35 end-rod particles, plays a beacon sound at raised pitch and announces the armed smite.
 * Returning true keeps the 30 mana and starts the cooldown.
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

public class DivineFighterAbility extends ClassAbilityBase {
    /**
     * 900 ticks is a 45 s cooldown.
     */
    public DivineFighterAbility() { super(900, 30); }

    @Override protected boolean onActivate(ServerPlayer player) {
        // Arm a Smite for the next hit and open its window.
        ActiveEffectsState.armNextHit(player, "class_divine_fighter_smite");
        // The window is a separate key from the armed smite, so each activation writes both of
        // them.
        ActiveEffectsState.set(player, "class_divine_fighter_window", 100); // 5s
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 35; i++) {
            double a = sl.random.nextDouble()*Math.PI*2, r = sl.random.nextDouble()*1.5;
            sl.sendParticles(ParticleTypes.END_ROD,player.getX()+Math.cos(a)*r,player.getY()+sl.random.nextDouble()*2,player.getZ()+Math.sin(a)*r,1,0,0.05,0,0.02);
        }
        sl.playSound(null,player.blockPosition(),SoundEvents.BEACON_ACTIVATE,SoundSource.PLAYERS,1.2f,1.2f);
        player.displayClientMessage(Component.literal("Smite armed!").withStyle(ChatFormatting.AQUA), true);
        return true;
    }
}
