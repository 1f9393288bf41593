/*
 * Dark Pact class ability: it stores a 200-tick dark pact effect, scatters 50 soul-fire particles
 * within 1.8 blocks, plays a wither ambient sound and shows a dark-red action-bar message. It
 * always reports success.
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

public class DemonicPaladinAbility extends ClassAbilityBase {
    /**
     * The cooldown is 900 ticks (45 s), and the 30 mana is consumed before onActivate runs.
     * Because this never returns false, the mana is never refunded.
     */
    public DemonicPaladinAbility() { super(900, 30); }

    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "class_demonic_paladin_darkpact", 200); // 10s
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 50; i++) {
            double a = sl.random.nextDouble() * Math.PI * 2;
            double r = sl.random.nextDouble() * 1.8;
            sl.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, player.getX()+Math.cos(a)*r, player.getY()+sl.random.nextDouble()*2, player.getZ()+Math.sin(a)*r, 1, 0, 0.05, 0, 0.02);
        }
        sl.playSound(null, player.blockPosition(), SoundEvents.WITHER_AMBIENT, SoundSource.PLAYERS, 1.2f, 0.7f);
        // A true second argument puts the text on the action bar instead of in chat.
        player.displayClientMessage(Component.literal("Dark Pact!").withStyle(ChatFormatting.DARK_RED), true);
        return true;
    }
}
