/*
 * Answers a client's empty request with the top ten nations. The server copies all nations, ranks
 * them, formats one text row per nation and sends the rows back in a SyncNationLeaderboardPacket.
 * Ordering and formatting happen here, so the client only displays the strings.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.nation.Nation;
import com.ralvora.towers_attack.nation.NationManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenNationLeaderboardPacket() implements CustomPacketPayload {
    public static final OpenNationLeaderboardPacket INSTANCE = new OpenNationLeaderboardPacket();
    public static final Type<OpenNationLeaderboardPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "open_nation_leaderboard"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenNationLeaderboardPacket> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(OpenNationLeaderboardPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            // Sorting a copy leaves the order of the manager's own collection unchanged.
            List<Nation> allNations = new ArrayList<>(NationManager.get(player.server).getAllNations());
            
            // Sort by claimed chunks, then members, then treasury (all descending)
            allNations.sort((a, b) -> {
                // Ties fall through in order. Two nations with 4 chunks each are ordered by
                // members, so one with 5 members ranks above one with 3; only if both counts match
                // does treasury decide.
                int chunksA = a.getClaimedChunks().size();
                int chunksB = b.getClaimedChunks().size();
                if (chunksB != chunksA) return Integer.compare(chunksB, chunksA);
                
                int membersA = a.getMembers().size();
                int membersB = b.getMembers().size();
                if (membersB != membersA) return Integer.compare(membersB, membersA);
                
                return Long.compare(b.getTreasury(), a.getTreasury());
            });

            List<String> data = new ArrayList<>();
            // At most ten rows are built; with fewer nations, every nation is listed.
            for (int i = 0; i < Math.min(10, allNations.size()); i++) {
                Nation n = allNations.get(i);
                ServerPlayer leader = player.server.getPlayerList().getPlayer(n.getLeaderId());
                String lName = leader != null ? leader.getGameProfile().getName() : "Offline";
                // Each row has the form "place|name|leader|members|chunks|treasury" with a 1-based
                // place, and the leader shows as "Offline" when not online.
                data.add((i+1) + "|" + n.getName() + "|" + lName + "|" + n.getMembers().size() + "|" + n.getClaimedChunks().size() + "|" + n.getTreasury());
            }
            PacketDistributor.sendToPlayer(player, new SyncNationLeaderboardPacket(data));
        });
    }
}
