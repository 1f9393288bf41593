/*
 * Heals the activating player by 8 health points, then scatters 20 heart particles around them,
 * plays a level-up chime and shows a green action-bar message. It returns true on every call.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Troll — Troll Regeneration. Heals a small amount and kicks off a short burst
 * of hearts.
 */
public class TrollAbility extends AbilityBase {

    public TrollAbility() {
        // 45 second cooldown, 1 second (20 ticks).
        super(900, 20);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        player.heal(8f);

        ServerLevel level = player.serverLevel();
        for (int i = 0; i < 20; i++) {
            // The angle is uniform in [0, 2π) and the radius uniform in [0, 1.2). Because the
            // radius is uniform, the hearts bunch toward the player's centre line rather than
            // spreading evenly over the disc. Each heart's height is a random 0–2 blocks above the
            // feet.
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 1.2;
            level.sendParticles(ParticleTypes.HEART,
                    player.getX() + Math.cos(a) * r,
                    player.getY() + level.random.nextDouble() * 2,
                    player.getZ() + Math.sin(a) * r,
                    1, 0, 0.05, 0, 0);
        }
        // A null player argument leaves no one out, so the activator hears the sound too.
        level.playSound(null, player.blockPosition(),
                SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.7f, 1.4f);
        player.displayClientMessage(
                Component.literal("Regeneration!").withStyle(ChatFormatting.GREEN), true);
        return true;
    }
}
