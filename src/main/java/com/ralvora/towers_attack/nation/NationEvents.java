/*
 * Every 6000 server ticks, passes the server to NationManager.tickTaxes. tickTaxes then uses real
 * time to decide whether each nation's daily tax is due.
 */
package com.ralvora.towers_attack.nation;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class NationEvents {

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Every 5 minutes (6000 ticks)
        if (event.getServer().getTickCount() % 6000 == 0) {
            NationManager.get(event.getServer()).tickTaxes(event.getServer());
        }
    }
}
