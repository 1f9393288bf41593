/*
 * Sends the player's race as its id string from server to client; the client turns it into a Race
 * with Race.byId and stores that through ClientRaceData on the main thread.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.ClientRaceData;
import com.ralvora.towers_attack.race.Race;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncRacePacket(String raceId) implements CustomPacketPayload {

    public static final Type<SyncRacePacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "sync_race"));

    /**
     * Only the id crosses the network as a UTF-8 string; the Race value itself is never
     * serialized.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncRacePacket> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.STRING_UTF8, SyncRacePacket::raceId, SyncRacePacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncRacePacket packet, IPayloadContext context) {
        // The lookup runs on the client, so what an unrecognized id yields depends on Race.byId.
        context.enqueueWork(() -> ClientRaceData.set(Race.byId(packet.raceId())));
    }
}
