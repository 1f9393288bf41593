/*
 * On every tenth server tick, each awakening type except NONE is checked: among online players
 * whose awakening attachment equals that type, the one with the highest GP gets particles.
 * onServerTick paces the scan with a shared static counter and picks the player, and spawnAura
 * chooses that type's particle, height and spread.
 */
package com.ralvora.towers_attack.awakening;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.leveling.PlayerLeveling;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** Spawns particle auras around the highest-GP player of each awakening type every 10 ticks. */
@EventBusSubscriber(modid = "gimrstowerattack")
public class AwakeningAuraHandler {

    /**
     * This static counter is shared by every tick event and reset to 0 when a scan runs, so a scan
     * happens once per 10 calls.
     */
    private static int tick = 0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        tick++;
        if (tick < 10) return;
        tick = 0;

        MinecraftServer server = event.getServer();
        List<ServerPlayer> players = server.getPlayerList().getPlayers();

        for (AwakeningType type : AwakeningType.values()) {
            if (type == AwakeningType.NONE) continue;
            // If no online player has this type, max is empty and topPlayer is null, so no aura is
            // sent for that type.
            ServerPlayer topPlayer = players.stream()
                    .filter(p -> p.getData(ModAttachments.AWAKENING_TYPE.get()) == type)
                    .max(Comparator.comparingInt(PlayerLeveling::getGP))
                    .orElse(null);
            if (topPlayer != null) {
                spawnAura(topPlayer, type);
            }
        }
    }

    private static void spawnAura(ServerPlayer player, AwakeningType type) {
        ServerLevel level = player.serverLevel();
        double x = player.getX();
        // Each case adds its own offset to this raised base: hero particles spawn 0.7 above the
        // feet, sage 1.2 and demon 0.2.
        double y = player.getY() + 0.2;
        double z = player.getZ();

        switch (type) {
            case HERO -> {
                // Totem particles
                level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y + 0.5, z,
                        1, 0.3, 0.3, 0.3, 0.05);
            }

            case SAGE -> {
                // Enchant swirl
                level.sendParticles(ParticleTypes.ENCHANT, x, y + 1.0, z,
                        3, 0.5, 0.5, 0.5, 0.5);
            }

            case DEMON_LORD -> {
                // Soul-fire flames at the feet
                level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, x, y, z,
                        2, 0.3, 0.1, 0.3, 0.02);
            }
        }
    }
}
