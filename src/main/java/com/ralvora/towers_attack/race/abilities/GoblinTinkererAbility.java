/*
 * Records a "goblin_turret" entry for the player in ActiveEffectsState with the value 200, then
 * plays a spark ring, a dispenser sound and an action-bar message. The method itself spawns no
 * entity and always returns true.
 */
package com.ralvora.towers_attack.race.abilities;

import com.ralvora.towers_attack.skills.actives.ActiveEffectsState;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class GoblinTinkererAbility extends AbilityBase {
    public GoblinTinkererAbility() { super(700, 15); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ActiveEffectsState.set(player, "goblin_turret", 200);
        ServerLevel level = player.serverLevel();
        // A ring of spark particles simulating a fresh turret assembly.
        for (int i = 0; i < 15; i++) {
            // A fresh random angle and a radius up to 1.2 place each of the 15 sparks within 1.2
            // blocks of the player, 0.5 above the feet.
            double a = level.random.nextDouble() * Math.PI * 2, r = level.random.nextDouble() * 1.2;
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK, player.getX() + Math.cos(a)*r, player.getY() + 0.5, player.getZ() + Math.sin(a)*r, 1, 0,0.05,0,0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.DISPENSER_LAUNCH, SoundSource.PLAYERS, 1.0f, 1.0f);
        player.displayClientMessage(Component.literal("Deploy Turret!").withStyle(ChatFormatting.YELLOW), true);
        return true;
    }
}
