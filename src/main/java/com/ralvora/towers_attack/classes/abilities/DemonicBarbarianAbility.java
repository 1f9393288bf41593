/*
 * Blood Frenzy class ability: it stores a 160-tick (8 s) frenzy effect, spreads 50 soul-fire
 * particles, plays the wither spawn sound and shows a bold dark-purple action-bar message before
 * it reports success.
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

public class DemonicBarbarianAbility extends ClassAbilityBase {
    /**
     * 900 ticks is a 45 s cooldown, and the ability costs 30 mana.
     */
    public DemonicBarbarianAbility() { super(900, 30); }

    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "class_demonic_barbarian_frenzy", 160);
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 50; i++) {
            // A radius of 1.8 widens the particle disc beyond the 1.5 blocks that BarbarianAbility
            // uses.
            double a = sl.random.nextDouble()*Math.PI*2, r = sl.random.nextDouble()*1.8;
            sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,player.getX()+Math.cos(a)*r,player.getY()+sl.random.nextDouble()*2,player.getZ()+Math.sin(a)*r,1,0,0.05,0,0.02);
        }
        // A volume of 0.7 and a pitch of 1.4 make the wither sound quieter and higher than at 1.0.
        sl.playSound(null,player.blockPosition(),SoundEvents.WITHER_SPAWN,SoundSource.PLAYERS,0.7f,1.4f);
        player.displayClientMessage(Component.literal("BLOOD FRENZY!").withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD), true);
        return true;
    }
}
