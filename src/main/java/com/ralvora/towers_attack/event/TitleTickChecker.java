/*
 * Counts server post-ticks in a static counter and, each time it reaches the interval, checks
 * title unlocks for every online player and then syncs their titles, so each player's unlock check
 * runs before their sync.
 */
package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.titles.TitleManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Periodically re-checks title unlock conditions for all online players
 * and syncs their titles.
 *
 * <p>Runs every 10 seconds (200 ticks).
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public class TitleTickChecker {

    private static final int CHECK_INTERVAL_TICKS = 200; // 10 seconds
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        tickCounter++;
        // Counts 1 to 199 return early; at 200 the counter resets, so the first pass runs 200
        // ticks after the server starts.
        if (tickCounter < CHECK_INTERVAL_TICKS) return;
        tickCounter = 0;

        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            TitleManager.checkUnlocks(player);
            TitleManager.sync(player);
        }
    }
}
