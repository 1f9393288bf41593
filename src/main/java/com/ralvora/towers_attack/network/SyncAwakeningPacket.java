/*
 * Sends the player's own awakening type together with every type's board of named entries and
 * their gp values from server to client. The handler passes both to ClientAwakeningData on the
 * main thread.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.awakening.AwakeningEntry;
import com.ralvora.towers_attack.awakening.AwakeningType;
import com.ralvora.towers_attack.client.ClientAwakeningData;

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
 * Syncs the awakening skill boards and the player's own awakening type
 * from server to client.
 */
public record SyncAwakeningPacket(
    AwakeningType playerType,
    Map<AwakeningType, List<AwakeningEntry>> boards
) implements CustomPacketPayload {

    public static final Type<SyncAwakeningPacket> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "sync_awakening"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncAwakeningPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, packet) -> {
                // Types travel as their getId string and are rebuilt with AwakeningType.byId, so
                // each id must map back to its type.
                buf.writeUtf(packet.playerType().getId());
                buf.writeVarInt(packet.boards().size());
                // Wire layout: board count, then for each board its type id, entry count and
                // name/gp pairs; the decoder reads in exactly this order.
                packet.boards().forEach((type, list) -> {
                    buf.writeUtf(type.getId());
                    buf.writeVarInt(list.size());
                    for (AwakeningEntry entry : list) {
                        buf.writeUtf(entry.name());
                        buf.writeVarInt(entry.gp());
                    }
                });
            },
            buf -> {
                AwakeningType playerType = AwakeningType.byId(buf.readUtf());
                int mapSize = buf.readVarInt();
                // Boards are rebuilt in a HashMap, so their order on the client need not match the
                // server's.
                Map<AwakeningType, List<AwakeningEntry>> boards = new HashMap<>();
                for (int i = 0; i < mapSize; i++) {
                    AwakeningType type = AwakeningType.byId(buf.readUtf());
                    int listSize = buf.readVarInt();
                    List<AwakeningEntry> list = new ArrayList<>();
                    for (int j = 0; j < listSize; j++) {
                        // Java evaluates arguments left to right, so the name is read before the
                        // gp, matching the write order.
                        list.add(new AwakeningEntry(buf.readUtf(), buf.readVarInt()));
                    }
                    // If two ids resolve to the same type, the later list replaces the earlier
                    // one.
                    boards.put(type, list);
                }
                return new SyncAwakeningPacket(playerType, boards);
            }
        );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncAwakeningPacket packet, IPayloadContext context) {
        context.enqueueWork(() ->
            ClientAwakeningData.update(packet.playerType(), packet.boards())
        );
    }
}
