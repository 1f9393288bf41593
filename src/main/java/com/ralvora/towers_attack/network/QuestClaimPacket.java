/*
 * Sends a quest slot index from client to server; on the server the claim is queued onto the main
 * thread and handed to QuestManager.tryClaim, which decides whether the claim succeeds. Packets
 * whose sender is not a server player are ignored.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.quest.QuestManager;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client → server: claim the quest in the given slot. */
public record QuestClaimPacket(int slotIndex) implements CustomPacketPayload {
    public static final Type<QuestClaimPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack",
                    "quest_claim"));

    /**
     * The index is one VarInt, so small slot numbers take a single byte, and the decoder reads
     * exactly the one value the encoder writes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, QuestClaimPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, p) -> buf.writeVarInt(p.slotIndex()),
                    buf -> new QuestClaimPacket(buf.readVarInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(QuestClaimPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer sp) {
                // The index is passed on exactly as received, with no range check in this handler.
                QuestManager.tryClaim(sp, packet.slotIndex());
            }
        });
    }
}
