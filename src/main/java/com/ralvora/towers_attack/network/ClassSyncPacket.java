/*
 * Carries a player's class state from server to client and hands it to ClientClassData on the
 * client's main thread. The codec writes the class id, the trial flag, two string-to-int progress
 * maps and the advancement flag in a fixed order, and the decoder reads them back in that same
 * order. Any field that is added or moved must change both lambdas together, or every later field
 * is misread.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.ClientClassData;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClassSyncPacket(
        String classId,
        boolean trialComplete,
        Map<String, Integer> trialProgress,
        Map<String, Integer> advancementProgress,
        boolean advancementComplete) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ClassSyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "class_sync"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ClassSyncPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        // Class ids longer than 32 characters fail to encode, and the matching
                        // read refuses longer ones, so the two limits must stay equal.
                        buf.writeUtf(packet.classId(), 32);
                        buf.writeBoolean(packet.trialComplete());
                        writeMap(buf, packet.trialProgress());
                        writeMap(buf, packet.advancementProgress());
                        buf.writeBoolean(packet.advancementComplete());
                    },
                    buf -> {
                        String classId = buf.readUtf(32);
                        boolean complete = buf.readBoolean();
                        Map<String, Integer> trial = readMap(buf);
                        Map<String, Integer> adv = readMap(buf);
                        boolean advComplete = buf.readBoolean();
                        return new ClassSyncPacket(classId, complete, trial, adv, advComplete);
                    }
            );

    /**
     * Writes a count followed by key/value pairs; for {"a": 3} that is varint 1, the string "a",
     * then varint 3. The map must be non-null, and each key is capped at 64 characters.
     */
    private static void writeMap(RegistryFriendlyByteBuf buf, Map<String, Integer> map) {
        buf.writeVarInt(map.size());
        map.forEach((k, v) -> {
            buf.writeUtf(k, 64);
            buf.writeVarInt(v);
        });
    }

    private static Map<String, Integer> readMap(RegistryFriendlyByteBuf buf) {
        int n = buf.readVarInt();
        // A HashMap is built on read, so the sender's iteration order is not kept.
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < n; i++) {
            map.put(buf.readUtf(64), buf.readVarInt());
        }
        return map;
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClassSyncPacket packet, IPayloadContext context) {
        // The update runs later as a task on the client's main thread, not on the thread that
        // decoded the packet.
        context.enqueueWork(() ->
                ClientClassData.update(packet.classId(), packet.trialComplete(),
                        packet.trialProgress(), packet.advancementProgress(), packet.advancementComplete)
        );
    }
}
