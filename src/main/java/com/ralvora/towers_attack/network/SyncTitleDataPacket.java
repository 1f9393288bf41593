/*
 * Sends title data from server to client in four sections: title definitions as raw JSON strings,
 * kill counts by key, unlocked title ids, and the equipped id. ClientTitleData.update receives
 * them together on the main thread, and the JSON is passed on without being parsed here. Each list
 * or map is a VarInt count followed by its entries, and the reader follows the exact order of the
 * writer.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.ClientTitleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncTitleDataPacket(List<String> definitionsJson, Map<String, Integer> killCounts, List<String> unlocked, String equipped)
        implements CustomPacketPayload {

    public static final Type<SyncTitleDataPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "sync_title_data"));

    /**
     * Every string in this packet is capped at 32767 characters on both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncTitleDataPacket> STREAM_CODEC =
            StreamCodec.of((buf, packet) -> {
                        buf.writeVarInt(packet.definitionsJson().size());
                        for (String json : packet.definitionsJson()) {
                            // Each definition stays one opaque string, so its JSON layout can
                            // change without changing this codec.
                            buf.writeUtf(json, 32767);
                        }
                        buf.writeVarInt(packet.killCounts().size());
                        // Kill counts are written in map iteration order; the receiver rebuilds
                        // them into a HashMap, so that order is lost.
                        packet.killCounts().forEach((key, value) -> {
                            buf.writeUtf(key, 32767);
                            buf.writeVarInt(value);
                        });
                        buf.writeVarInt(packet.unlocked().size());
                        for (String id : packet.unlocked()) {
                            buf.writeUtf(id, 32767);
                        }
                        // A null equipped id is written as an empty string, and the client then
                        // receives the empty string rather than null.
                        buf.writeUtf(packet.equipped() == null ? "" : packet.equipped(), 32767);
                    },
                    buf -> {
                        int definitionCount = buf.readVarInt();
                        // Each count is read just before its entries, for example a definition
                        // count of 2 reads two JSON strings before the kill-count section begins.
                        List<String> definitions = new ArrayList<>(definitionCount);
                        for (int i = 0; i < definitionCount; i++) {
                            definitions.add(buf.readUtf(32767));
                        }
                        int killCount = buf.readVarInt();
                        Map<String, Integer> kills = new HashMap<>();
                        for (int i = 0; i < killCount; i++) {
                            // A repeated kill key keeps only the last count read.
                            kills.put(buf.readUtf(32767), buf.readVarInt());
                        }
                        int unlockedCount = buf.readVarInt();
                        List<String> unlocked = new ArrayList<>(unlockedCount);
                        for (int i = 0; i < unlockedCount; i++) {
                            unlocked.add(buf.readUtf(32767));
                        }
                        // The equipped id is always the final field, read after the three counted
                        // sections.
                        String equipped = buf.readUtf(32767);
                        return new SyncTitleDataPacket(definitions, kills, unlocked, equipped);
                    });

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncTitleDataPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> ClientTitleData.update(packet.definitionsJson(), packet.killCounts(), packet.unlocked(), packet.equipped()));
    }
}
