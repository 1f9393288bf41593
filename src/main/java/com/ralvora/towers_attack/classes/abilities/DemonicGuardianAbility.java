/*
 * Wrathguard class ability: it stores a 160-tick (8 s) wrathguard effect, shows 50 crit particles,
 * plays a warden roar and announces damage reflection. It then returns true, so the base class
 * starts its cooldown after taking 30 mana.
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

public class DemonicGuardianAbility extends ClassAbilityBase {
    /**
     * 900 ticks is a 45 s cooldown.
     */
    public DemonicGuardianAbility() { super(900, 30); }

    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "class_demonic_guardian_wrathguard", 160);
        ServerLevel sl = player.serverLevel();
        for (int i = 0; i < 50; i++) {
            double a = sl.random.nextDouble() * Math.PI * 2;
            double r = sl.random.nextDouble() * 1.8;
            sl.sendParticles(ParticleTypes.CRIT, player.getX()+Math.cos(a)*r, player.getY()+sl.random.nextDouble()*2, player.getZ()+Math.sin(a)*r, 1, 0, 0.05, 0, 0.02);
        }
        // A null first argument excludes no player, so the activating player hears the roar as
        // well as those nearby.
        sl.playSound(null, player.blockPosition(), SoundEvents.WARDEN_ROAR, SoundSource.PLAYERS, 1.0f, 0.6f);
        player.displayClientMessage(Component.literal("Wrathguard! (Reflect damage)").withStyle(ChatFormatting.DARK_PURPLE), true);
        return true;
    }
}
