/*
 * Sends a nation snapshot from server to client: name, rank, treasury, tax, a chunk owner, the
 * member list, a request flag and pending requests. On the main thread the handler stores all of
 * it in ClientNationData. It opens NationScreen only when no screen is showing.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.ClientNationData;
import com.ralvora.towers_attack.client.gui.NationScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncNationPacket(
        String nationName,
        String rank,
        long treasury,
        int tax,
        String chunkOwner,
        List<String> members,
        boolean hasRequested,
        List<String> pendingRequests
) implements CustomPacketPayload {

    public static final Type<SyncNationPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "sync_nation"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncNationPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> {
                        // The wire order differs from the record order: hasRequested goes after
                        // chunkOwner and before both lists, and the decoder must read it at that
                        // same point.
                        buf.writeUtf(p.nationName());
                        buf.writeUtf(p.rank());
                        // Treasury is a VarLong and tax a VarInt, so small values take few bytes.
                        buf.writeVarLong(p.treasury());
                        buf.writeVarInt(p.tax());
                        buf.writeUtf(p.chunkOwner());
                        buf.writeBoolean(p.hasRequested());
                        buf.writeVarInt(p.members().size());
                        // Each list is sent as a count followed by its strings, members first and
                        // then pending requests.
                        for (String m : p.members()) buf.writeUtf(m);
                        buf.writeVarInt(p.pendingRequests().size());
                        for (String r : p.pendingRequests()) buf.writeUtf(r);
                    },
                    buf -> {
                        String name = buf.readUtf();
                        String rank = buf.readUtf();
                        long treasury = buf.readVarLong();
                        int tax = buf.readVarInt();
                        String owner = buf.readUtf();
                        boolean hasRequested = buf.readBoolean();
                        int mSize = buf.readVarInt();
                        List<String> members = new ArrayList<>();
                        for (int i = 0; i < mSize; i++) members.add(buf.readUtf());
                        int rSize = buf.readVarInt();
                        List<String> requests = new ArrayList<>();
                        for (int i = 0; i < rSize; i++) requests.add(buf.readUtf());
                        // The read order differs from the constructor order: hasRequested is read
                        // sixth but passed seventh, after members, to put it back in its record
                        // position.
                        return new SyncNationPacket(name, rank, treasury, tax, owner, members, hasRequested, requests);
                    }
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncNationPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The data is stored before the screen check, so it is updated even when no screen is
            // opened.
            ClientNationData.update(
                    packet.nationName(), packet.rank(), packet.treasury(), packet.tax(),
                    packet.chunkOwner(), packet.members(), packet.hasRequested(), packet.pendingRequests()
            );
            // Only open the nation screen if no other screen is open
            if (Minecraft.getInstance().screen == null) {
                // A refresh that arrives while any screen is open, including NationScreen itself,
                // only updates the stored data and opens nothing new.
                Minecraft.getInstance().setScreen(
                        new NationScreen()
                );
            }
        });
    }
}
