/*
 * Copies the server's quest list, per-quest progress and claimed quest ids to the client, which
 * stores them through ClientQuestData.update on the main thread. Each of the three sections is
 * written as a VarInt count followed by that many entries. The decoder reads the sections in the
 * same order, so any change to one side must be mirrored on the other.
 */
package com.ralvora.towers_attack.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * S→C: quest list, per-quest progress and claimed quest IDs.
 */
public record QuestSyncPacket(List<String> quests, Map<String, Integer> progress, List<String> claimed) implements CustomPacketPayload {
    public static final Type<QuestSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack",
                    "quest_sync"));

    public static final StreamCodec<RegistryFriendlyByteBuf, QuestSyncPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        // Quest strings may be up to 256 characters; writeUtf fails the encode if
                        // one is longer.
                        buf.writeVarInt(packet.quests().size());
                        for (String q : packet.quests()) buf.writeUtf(q, 256);

                        // Progress keys are capped at 32 characters, far below the 256 allowed for
                        // quest strings, so longer keys fail the encode.
                        buf.writeVarInt(packet.progress().size());
                        // Entries are written in the map's own iteration order, and the receiver
                        // rebuilds them into a HashMap, so no ordering survives the trip.
                        packet.progress().forEach((k, v) -> {
                            buf.writeUtf(k, 32);
                            buf.writeVarInt(v);
                        });

                        // Claimed ids share the 32-character cap used for progress keys.
                        buf.writeVarInt(packet.claimed().size());
                        for (String c : packet.claimed()) buf.writeUtf(c, 32);
                    },
                    buf -> {
                        // Each count is read before its entries, for example a count of 3 reads
                        // three strings; an empty section is just a zero count.
                        int n = buf.readVarInt();
                        List<String> quests = new ArrayList<>(n);
                        for (int i = 0; i < n; i++) quests.add(buf.readUtf(256));

                        int m = buf.readVarInt();
                        Map<String, Integer> progress = new HashMap<>();
                        // If the same key arrived twice, put keeps the later value.
                        for (int i = 0; i < m; i++) progress.put(buf.readUtf(32), buf.readVarInt());

                        int c = buf.readVarInt();
                        List<String> claimed = new ArrayList<>(c);
                        for (int i = 0; i < c; i++) claimed.add(buf.readUtf(32));

                        return new QuestSyncPacket(quests, progress, claimed);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(QuestSyncPacket packet, IPayloadContext context) {
        context.enqueueWork(() ->
                com.ralvora.towers_attack.client.ClientQuestData.update(packet.quests(), packet.progress(), packet.claimed())
        );
    }
}
