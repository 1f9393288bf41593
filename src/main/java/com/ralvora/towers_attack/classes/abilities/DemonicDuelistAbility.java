/*
 * Bloodletter class ability: it stores a 160-tick bloodletter effect, emits 50 damage-indicator
 * particles, plays a low-pitched player-hurt sound and announces that every hit bleeds. It never
 * returns false, so the 30 mana is always kept and the cooldown always starts.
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

public class DemonicDuelistAbility extends ClassAbilityBase {
    /**
     * 900 ticks at 20 per second gives a 45 s cooldown.
     */
    public DemonicDuelistAbility() { super(900, 30); }

    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "class_demonic_duelist_bloodletter", 160); // 8s
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 50; i++) {
            // The angle and the radius are polar coordinates, and the cosine and sine terms below
            // turn them into x and z offsets up to 1.8 blocks from the player.
            double a = sl.random.nextDouble() * Math.PI * 2;
            double r = sl.random.nextDouble() * 1.8;
            sl.sendParticles(ParticleTypes.DAMAGE_INDICATOR, player.getX()+Math.cos(a)*r, player.getY()+sl.random.nextDouble()*2, player.getZ()+Math.sin(a)*r, 1, 0, 0.05, 0, 0.02);
        }
        sl.playSound(null, player.blockPosition(), SoundEvents.PLAYER_HURT, SoundSource.PLAYERS, 1.0f, 0.6f);
        player.displayClientMessage(Component.literal("Bloodletter! (Every hit bleeds)").withStyle(ChatFormatting.DARK_RED), true);
        return true;
    }
}
