/*
 * Keeps server-computed player state and the client copy aligned at three points: login, respawn
 * and dimension change. Login and respawn recompute stat and title attributes and the team before
 * syncing, and respawn also reapplies class attributes. A dimension change only resends title and
 * player data. Login also asks the client to open race selection while no race has been chosen.
 */
package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.leveling.StatAttributes;
import com.ralvora.towers_attack.network.OpenRaceSelectPacket;
import com.ralvora.towers_attack.network.PlayerDataSync;
import com.ralvora.towers_attack.titles.TitleManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "gimrstowerattack")
public class PlayerSyncEvents {

    @SubscribeEvent
    public static void onLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        StatAttributes.applyAll(serverPlayer);
        TitleManager.applyTitleAttributes(serverPlayer);
        TitleManager.updateTeam(serverPlayer);
        TitleManager.sync(serverPlayer);
        // This is sent after all recomputation so the client receives the updated values.
        PlayerDataSync.sendToClient(serverPlayer);

        // Open the race selection screen if the player hasn't chosen a race yet.
        boolean raceChosen = serverPlayer.getData(
                ModAttachments.RACE_CHOSEN.get());
        // This is checked on every login, so the selection screen keeps reopening until
        // RACE_CHOSEN becomes true.
        if (!raceChosen) {
            PacketDistributor.sendToPlayer(
                    serverPlayer,
                    new OpenRaceSelectPacket());
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        // Reapply attributes and push the data update to the client immediately.
        StatAttributes.applyAll(serverPlayer);
        // Class attributes are reapplied only here, not on login.
        com.ralvora.towers_attack.classes.ClassManager.applyClassAttributes(serverPlayer);
        TitleManager.applyTitleAttributes(serverPlayer);
        TitleManager.updateTeam(serverPlayer);
        TitleManager.sync(serverPlayer);
        PlayerDataSync.sendToClient(serverPlayer);
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        // Re-sync title and player data after a dimension change.
        TitleManager.sync(serverPlayer);
        PlayerDataSync.sendToClient(serverPlayer);
    }
}
