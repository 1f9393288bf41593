/*
 * Shows an action-bar message when a player moves into land owned by a different nation or into
 * unclaimed land. The id of the last owner seen is kept in the player's persistent data, so the
 * message shows only when the owner changes. The player's own territory is shown in green, another
 * nation's in red, and wilderness in grey.
 */
package com.ralvora.towers_attack.nation;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class NationBorderHandler {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            if (player.level().isClientSide()) return;
            
            // Only check every 5 ticks
            if (player.tickCount % 5 != 0) return;

            ChunkPos currentChunk = player.chunkPosition();
            long currentChunkLong = currentChunk.toLong();
            
            // Both lookups go through the single saved NationManager. The chunk lookup is a map
            // hit, while the player lookup scans every nation.
            NationManager manager = NationManager.get(player.server);
            Nation chunkNation = manager.getNationByChunk(currentChunkLong);
            Nation playerNation = manager.getNationByPlayer(player.getUUID());

            // Wilderness is stored as an empty id, which is the same value a missing key reads as.
            // So a player with nothing stored and a player last seen in wilderness compare as
            // equal.
            String currentOwnerId = chunkNation == null ? "" : chunkNation.getId().toString();
            String lastOwnerId = player.getPersistentData().getString("gimr_last_chunk_owner");

            if (!currentOwnerId.equals(lastOwnerId)) {
                player.getPersistentData().putString("gimr_last_chunk_owner", currentOwnerId);
                
                if (chunkNation == null) {
                    player.displayClientMessage(Component.literal("§7Wilderness"), true);
                } else if (chunkNation == playerNation) {
                    player.displayClientMessage(Component.literal("§a" + chunkNation.getName() + " Territory"), true);
                } else {
                    player.displayClientMessage(Component.literal("§c" + chunkNation.getName() + " Territory"), true);
                }
            }
        }
    }
}
