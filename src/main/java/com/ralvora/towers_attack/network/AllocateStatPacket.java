package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.leveling.PlayerStats;
import com.ralvora.towers_attack.leveling.StatType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server packet: the player spends one stat point on a stat, sent by LevelingScreen
 * with the StatType's name().
 */
public record AllocateStatPacket(String statName) implements CustomPacketPayload {

    public static final Type<AllocateStatPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "allocate_stat")
    );

    /**
     * The stat travels as its enum name and is turned back into a StatType only in the handler,
     * so an unknown name is refused there instead of failing the decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AllocateStatPacket> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, AllocateStatPacket::statName,
            AllocateStatPacket::new
        );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(AllocateStatPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Packets arriving on a non-server player are ignored.
            if (!(context.player() instanceof ServerPlayer player)) return;

            StatType type = byName(packet.statName());
            if (type == null) {
                // Only a client that is out of date or modified can send a name that is not a
                // StatType.
                player.displayClientMessage(Component.literal("Unknown stat: " + packet.statName()), true);
                return;
            }

            // allocatePoint checks the free points, applies the attributes and syncs the client
            // itself. A successful allocation sends no message from here: the screen updates
            // when the new data arrives.
            if (!PlayerStats.allocatePoint(player, type)) {
                player.displayClientMessage(Component.literal("You have no stat points to spend."), true);
            }
        });
    }

    /** The StatType with this exact name(), or null if none has it. */
    private static StatType byName(String name) {
        for (StatType type : StatType.values()) {
            if (type.name().equals(name)) return type;
        }
        return null;
    }
}
