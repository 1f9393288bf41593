/*
 * Bulwark class ability: it stores a 120-tick bulwark effect, scatters 30 crit particles around
 * the player, plays a shield-block sound and shows an aqua action-bar message. It always returns
 * true, so mana is kept and the cooldown starts.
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

public class BulwarkAbility extends ClassAbilityBase {
    /**
     * 800 ticks is a 40 s cooldown, and 25 mana is consumed up front.
     */
    public BulwarkAbility() { super(800, 25); }

    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "class_bulwark", 120); // 6s
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 30; i++) {
            double a = sl.random.nextDouble()*Math.PI*2, r = sl.random.nextDouble()*1.5;
            // Each particle sits up to 1.5 blocks out horizontally and 0 to 2 blocks high, with a
            // small vertical spread.
            sl.sendParticles(ParticleTypes.CRIT,player.getX()+Math.cos(a)*r,player.getY()+sl.random.nextDouble()*2,player.getZ()+Math.sin(a)*r,1,0,0.05,0,0.02);
        }
        sl.playSound(null,player.blockPosition(),SoundEvents.SHIELD_BLOCK,SoundSource.PLAYERS,1.2f,0.6f);
        player.displayClientMessage(Component.literal("Bulwark!").withStyle(ChatFormatting.AQUA), true);
        return true;
    }
}
