/*
 * Sends the player's whole skill state from server to client in four sections: tree id, available
 * points, purchased node ids and cooldowns. ClientSkillData.update receives all four at once on
 * the main thread. Writer and reader must keep the same section order and the same string caps.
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
 * S→C: the player's full skill tree state.
 *  - treeId: assigned tree id (sent as empty string when null)
 *  - points: available skill points
 *  - purchased: list of purchased node ids
 *  - cooldowns: remaining cooldowns by id
 */
public record SyncSkillDataPacket(String treeId, int points, List<String> purchased, Map<String, Integer> cooldowns) implements CustomPacketPayload {
    public static final Type<SyncSkillDataPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack",
                    "sync_skill_data"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncSkillDataPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        // writeUtf cannot take null, so a missing tree id is written as an empty
                        // string; the decoder does not turn it back into null, so the client
                        // receives the empty string.
                        buf.writeUtf(packet.treeId() == null ? "" : packet.treeId(), 64);
                        buf.writeVarInt(packet.points());
                        // The purchased list is a count followed by ids of up to 128 characters; a
                        // longer id fails the encode.
                        buf.writeVarInt(packet.purchased().size());
                        for (String id : packet.purchased()) buf.writeUtf(id, 128);
                        buf.writeVarInt(packet.cooldowns().size());
                        // Cooldowns are written in map iteration order as id then VarInt value;
                        // this order carries no meaning because the reader collects them into a
                        // HashMap.
                        packet.cooldowns().forEach((k, v) -> {
                            buf.writeUtf(k, 128);
                            buf.writeVarInt(v);
                        });
                    },
                    buf -> {
                        // The caps read here (64 for the tree id, 128 for ids) match the writer; a
                        // lower read cap than write cap would reject valid packets.
                        String treeId = buf.readUtf(64);
                        int points = buf.readVarInt();
                        int n = buf.readVarInt();
                        List<String> purchased = new ArrayList<>(n);
                        for (int i = 0; i < n; i++) purchased.add(buf.readUtf(128));
                        int cn = buf.readVarInt();
                        Map<String, Integer> cds = new HashMap<>();
                        // A repeated cooldown id keeps only the last value read.
                        for (int i = 0; i < cn; i++) cds.put(buf.readUtf(128), buf.readVarInt());
                        return new SyncSkillDataPacket(treeId, points, purchased, cds);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncSkillDataPacket packet, IPayloadContext context) {
        context.enqueueWork(() ->
                com.ralvora.towers_attack.client.ClientSkillData.update(packet.treeId(), packet.points(), packet.purchased(), packet.cooldowns())
        );
    }
}
