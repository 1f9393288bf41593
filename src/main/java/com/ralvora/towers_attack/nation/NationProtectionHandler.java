/*
 * Guards land and players through three server-side event listeners, registered on the mod's event
 * bus by the subscriber annotation. Block breaking and right-clicking a block run the same
 * two-stage test on the chunk that holds the target position. First, a personal claim held by
 * someone else blocks the action outright. Otherwise, nation territory blocks anyone who is
 * neither a member nor trusted. Player-on-player damage is cancelled when both players belong to
 * the same nation, and each refusal cancels the event and explains itself on the acting player's
 * action bar.
 */
package com.ralvora.towers_attack.nation;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class NationProtectionHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only server-side players are checked; any other breaker leaves the event untouched.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // The chunk is packed with toLong so it can be used as the long key that both the claim
        // lookup and the nation lookup take.
        ChunkPos chunk = new ChunkPos(event.getPos());

        // 1. PERSONAL CLAIM CHECK
        java.util.UUID claimOwner = PersonalClaimsManager.get(player.serverLevel()).getOwner(chunk.toLong());
        // When the claim belongs to the acting player, the code falls through to the nation check,
        // so owning a claim does not exempt its owner from nation territory rules.
        if (claimOwner != null && !claimOwner.equals(player.getUUID())) {
            event.setCanceled(true);
            player.displayClientMessage(Component.literal("§cThis is a protected personal claim!"), true);
            return;
        }

        // 2. EXISTING NATION CHECK
        Nation nation = NationManager.get(player.server).getNationByChunk(chunk.toLong());
        if (nation != null && !canInteract(player, nation)) {
            event.setCanceled(true);
            player.displayClientMessage(Component.literal("§cThis land belongs to " + nation.getName() + "!"), true);
        }
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ChunkPos chunk = new ChunkPos(event.getPos());

        // 1. PERSONAL CLAIM CHECK
        java.util.UUID claimOwner = PersonalClaimsManager.get(player.serverLevel()).getOwner(chunk.toLong());
        if (claimOwner != null && !claimOwner.equals(player.getUUID())) {
            event.setCanceled(true);
            player.displayClientMessage(Component.literal("§cYou cannot interact with this personal claim!"), true);
            return;
        }

        // 2. EXISTING NATION CHECK
        Nation nation = NationManager.get(player.server).getNationByChunk(chunk.toLong());
        if (nation != null && !canInteract(player, nation)) {
            event.setCanceled(true);
            player.displayClientMessage(Component.literal("§cYou cannot interact with " + nation.getName() + " territory!"), true);
        }
    }

    @SubscribeEvent
    public static void onPlayerDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;
        // getEntity is the entity responsible for the damage, so a player's projectiles count too.
        // Damage with no player behind it is never touched.
        if (event.getSource().getEntity() instanceof ServerPlayer attacker) {
            if (victim.getUUID().equals(attacker.getUUID())) return;
            NationManager manager = NationManager.get(victim.server);
            com.ralvora.towers_attack.nation.Nation n1 = manager.getNationByPlayer(victim.getUUID());
            com.ralvora.towers_attack.nation.Nation n2 = manager.getNationByPlayer(attacker.getUUID());
            // This is an identity comparison, so protection applies only when both lookups yield
            // the same Nation object. The null test keeps two nationless players from matching.
            if (n1 != null && n1 == n2) {
                event.setCanceled(true);
                attacker.displayClientMessage(Component.literal("§cYou cannot attack your own Nation members!"), true);
            }
        }
    }

    /**
     * Membership is tested by UUID key in the members map, and trust through isTrusted as a
     * second, separate route.
     */
    private static boolean canInteract(ServerPlayer player, Nation nation) {
        return nation.getMembers().containsKey(player.getUUID()) || nation.isTrusted(player.getUUID());
    }
}
