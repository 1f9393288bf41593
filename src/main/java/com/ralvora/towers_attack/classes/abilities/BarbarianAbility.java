/*
 * Bloodrage class ability: it stores a 200-tick (10 s) rage effect for the player, sprays 40
 * angry-villager particles, plays a ravager roar and shows a red action-bar message. It always
 * returns true, so the base class keeps the mana and starts the cooldown.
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

public class BarbarianAbility extends ClassAbilityBase {
    /**
     * 800 ticks is a 40 s cooldown at 20 ticks per second, and 25 mana is taken before onActivate
     * runs.
     */
    public BarbarianAbility() { super(800, 25); }

    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "class_barbarian_rage", 200);
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 40; i++) {
            // A random angle and a random radius under 1.5 put each particle in a disc around the
            // player, 0 to 2 blocks above the feet.
            double a = sl.random.nextDouble() * Math.PI * 2.0, r = sl.random.nextDouble() * 1.5;
            sl.sendParticles(ParticleTypes.ANGRY_VILLAGER,player.getX()+Math.cos(a)*r,player.getY()+sl.random.nextDouble()*2.0,player.getZ()+Math.sin(a)*r,1,0,0.05,0,0);
        }
        sl.playSound(null,player.blockPosition(),SoundEvents.RAVAGER_ROAR,SoundSource.PLAYERS,1.2f,0.8f);
        player.displayClientMessage(Component.literal("Bloodrage!").withStyle(ChatFormatting.RED), true);
        return true;
    }
}
