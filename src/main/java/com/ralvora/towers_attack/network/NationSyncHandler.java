/*
 * Builds a snapshot of a player's nation standing, plus the name of the nation owning the chunk
 * they stand in, and sends it to that player as a SyncNationPacket. It is the refresh step that
 * nation packet handlers call after changing state, and it reads everything fresh from
 * NationManager on each call.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.nation.Nation;
import com.ralvora.towers_attack.nation.NationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.PacketDistributor;

public class NationSyncHandler {
    public static void sync(ServerPlayer player) {
        NationManager manager = NationManager.get(player.server);
        Nation nation = manager.getNationByPlayer(player.getUUID());
        // Without a nation the packet carries an empty name, rank "NONE" and zero treasury and
        // tax.
        String name = nation == null ? "" : nation.getName();
        String rank = nation == null ? "NONE" : nation.getRank(player.getUUID()).name();
        long treasury = nation == null ? 0 : nation.getTreasury();
        int tax = nation == null ? 0 : nation.getTaxAmount();
        ChunkPos cp = new ChunkPos(player.blockPosition());
        Nation local = manager.getNationByChunk(cp.toLong());
        String localName = local == null ? "" : local.getName();

        // For a member this checks their own nation's request list. For a player with no nation it
        // checks the nation owning the current chunk, which is where REQUEST_JOIN sends requests.
        boolean hasRequested = false;
        List<String> requests = new ArrayList<>();
        List<String> membersData = new ArrayList<>();
        
        if (nation != null) {
            hasRequested = nation.getJoinRequests().contains(player.getUUID());
            for (Map.Entry<UUID, Nation.NationRank> entry : nation.getMembers().entrySet()) {
                ServerPlayer p = player.server.getPlayerList().getPlayer(entry.getKey());
                String pName = p != null ? p.getGameProfile().getName() : "Offline";
                // Each entry has the form "name|RANK|uuid", with "Offline" in place of the name
                // when that player isn't online.
                membersData.add(pName + "|" + entry.getValue().name() + "|" + entry.getKey().toString());
            }
            // Pending requests, as "name|uuid", are sent only to top-ranked members, the same rank
            // test that ACCEPT_JOIN and DENY_JOIN apply.
            if (nation.getRank(player.getUUID()).isTopRank()) {
                for (UUID req : nation.getJoinRequests()) {
                    ServerPlayer p = player.server.getPlayerList().getPlayer(req);
                    String pName = p != null ? p.getGameProfile().getName() : "Offline";
                    requests.add(pName + "|" + req.toString());
                }
            }
        } else if (local != null) {
            hasRequested = local.getJoinRequests().contains(player.getUUID());
        }
        
        PacketDistributor.sendToPlayer(player, new SyncNationPacket(name, rank, treasury, tax, localName, membersData, hasRequested, requests));
    }
}
