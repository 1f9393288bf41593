/*
 * When one player kills another, any bounty on the victim is taken from BountyManager, paid to the
 * killer through MoneyData, and announced to every player. The UUID comparison leaves out
 * self-kills, so a player never collects their own bounty.
 */
package com.ralvora.towers_attack.nation;

import com.ralvora.towers_attack.money.MoneyData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class BountyHandler {

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        // Both victim and killer are players
        if (event.getEntity() instanceof ServerPlayer victim) {
            if (event.getSource().getEntity() instanceof ServerPlayer killer && !killer.getUUID().equals(victim.getUUID())) {
                BountyManager manager = BountyManager.get(victim.server);
                // claimBounty removes the entry, so a bounty pays out only once. If there is no
                // bounty it returns 0, and nothing is paid or announced.
                long bounty = manager.claimBounty(victim.getUUID());

                if (bounty > 0) {
                    // Give reward
                    MoneyData.add(killer, bounty);
                    
                    // Notify all players
                    victim.server.getPlayerList().broadcastSystemMessage(
                        Component.literal("§6§l[!] " + killer.getGameProfile().getName() + " claimed the " + bounty + " Chip bounty on " + victim.getGameProfile().getName() + "!"), 
                        false
                    );
                }
            }
        }
    }
}
