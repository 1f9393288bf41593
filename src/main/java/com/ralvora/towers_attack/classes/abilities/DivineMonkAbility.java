/*
 * Holy Fist class ability: it stores a 300-tick fist effect plus 3 charges, surrounds the player
 * with 40 end-rod particles, rings a bell at high pitch and announces three healing hits. It then
 * returns true, so the base class keeps the 25 mana and starts the cooldown.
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

public class DivineMonkAbility extends ClassAbilityBase {
    /**
     * 700 ticks is a 35 s cooldown, the same cost and cooldown as DemonMonkAbility.
     */
    public DivineMonkAbility() { super(700, 25); }

    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "class_divine_monk_fist", 300);   // 15s
        ActiveEffectsState.set(player, "class_divine_monk_charges", 3);  // 3 hits
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 40; i++) {
            double a = sl.random.nextDouble()*Math.PI*2, r = sl.random.nextDouble()*1.5;
            // Each particle spawns alone at a random point within 1.5 blocks horizontally and 2
            // blocks vertically of the player.
            sl.sendParticles(ParticleTypes.END_ROD,player.getX()+Math.cos(a)*r,player.getY()+sl.random.nextDouble()*2,player.getZ()+Math.sin(a)*r,1,0,0.05,0,0.02);
        }
        sl.playSound(null,player.blockPosition(),SoundEvents.BELL_RESONATE,SoundSource.PLAYERS,1.0f,1.4f);
        player.displayClientMessage(Component.literal("Holy Fist! (3 healing hits)").withStyle(ChatFormatting.WHITE), true);
        return true;
    }
}
