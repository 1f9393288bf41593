/*
 * Copies ten integers of player progress from server to client: gp, sp, reset points, five stat
 * values, current mana and maximum mana. The handler passes them unchanged to
 * ClientPlayerData.update on the main thread.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.client.ClientPlayerData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncPlayerDataPacket(
        int gp, int sp, int resetPoints,
        int strength, int vitality, int stamina, int manaStat, int crit,
        int mana, int maxMana
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SyncPlayerDataPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "sync_player_data"));

    /**
     * Every field is a VarInt written in record-component order. The decoder depends on Java
     * evaluating constructor arguments left to right to read them back in that same order, so
     * reordering components or writes would silently shift values into the wrong fields, with no
     * error.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPlayerDataPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        buf.writeVarInt(packet.gp()); buf.writeVarInt(packet.sp());
                        buf.writeVarInt(packet.resetPoints()); buf.writeVarInt(packet.strength());
                        buf.writeVarInt(packet.vitality()); buf.writeVarInt(packet.stamina());
                        buf.writeVarInt(packet.manaStat()); buf.writeVarInt(packet.crit());
                        buf.writeVarInt(packet.mana()); buf.writeVarInt(packet.maxMana());
                    },
                    buf -> new SyncPlayerDataPacket(
                            buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readVarInt(),
                            buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readVarInt(),
                            buf.readVarInt(), buf.readVarInt()
                    )
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncPlayerDataPacket packet, IPayloadContext context) {
        // ClientPlayerData.update takes the values in the same order as the record components.
        context.enqueueWork(() -> ClientPlayerData.update(
                packet.gp(), packet.sp(), packet.resetPoints(),
                packet.strength(), packet.vitality(), packet.stamina(), packet.manaStat(), packet.crit(),
                packet.mana(), packet.maxMana()
        ));
    }
}
