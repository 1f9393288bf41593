/*
 * Client-to-server request to reset the sender's stats; the server runs PlayerStats.resetStats on
 * the main thread. Feedback comes from this handler only when the reset reports failure, as an
 * action-bar message; a successful reset sends nothing from here.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.leveling.PlayerStats;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

// This packet has no fields, just a trigger
public record ResetStatsPacket() implements CustomPacketPayload {
    // Singleton instance
    public static final ResetStatsPacket INSTANCE = new ResetStatsPacket();

    /**
     * Namespace and path under which both sides must register this payload.
     */
    public static final Type<ResetStatsPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "reset_stats"));

    // StreamCodec.unit() is used for packets with no data
    public static final StreamCodec<RegistryFriendlyByteBuf, ResetStatsPacket> STREAM_CODEC =
            StreamCodec.unit(ResetStatsPacket.INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ResetStatsPacket packet, IPayloadContext context) {
        // Queuing moves the stat change off the network thread onto the main server thread.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer serverPlayer) {
                // A false result is the only case that produces feedback, and the message it shows
                // names a missing Reset Point as the reason.
                boolean success = PlayerStats.resetStats(serverPlayer);
                if (!success) {
                    // Send a message back to the player
                    serverPlayer.displayClientMessage(Component.literal("You need a Reset Point to do that."), true);
                }
            }
        });
    }
}
