/*
 * Delivers the nation ranking strings from server to client. On the main thread it stores them in
 * ClientNationData.leaderboard and then opens NationLeaderboardScreen.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.ClientNationData;
import com.ralvora.towers_attack.client.gui.NationLeaderboardScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncNationLeaderboardPacket(List<String> rankings) implements CustomPacketPayload {
    public static final Type<SyncNationLeaderboardPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "sync_nation_leaderboard"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncNationLeaderboardPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        // Wire layout: string count, then each ranking in list order; since both
                        // sides use lists, the ranking order survives the trip.
                        buf.writeVarInt(p.rankings().size());
                        for (String s : p.rankings()) buf.writeUtf(s);
                    },
                    buf -> {
                        int size = buf.readVarInt();
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < size; i++) list.add(buf.readUtf());
                        return new SyncNationLeaderboardPacket(list);
                    }
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    /** Client-side handler: stores the rankings and opens the leaderboard screen */
    public static void handle(SyncNationLeaderboardPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The rankings are stored before the screen is created, so the new screen is built
            // after the fresh list is in place.
            ClientNationData.leaderboard = packet.rankings();
            // Unlike SyncNationPacket, this opens the screen without checking for an open one, so
            // setScreen replaces whatever the player was viewing.
            Minecraft.getInstance().setScreen(
                    new NationLeaderboardScreen()
            );
        });
    }
}
