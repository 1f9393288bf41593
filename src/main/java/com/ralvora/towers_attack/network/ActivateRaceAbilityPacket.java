/*
 * Defines an empty client-to-server payload whose handler passes the sending player to
 * RaceEvents.activateRaceAbility.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.race.RaceEvents;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S: Player pressed the race ability hotkey.
 * Server executes the race ability.
 */
public record ActivateRaceAbilityPacket() implements CustomPacketPayload {

    /**
     * Because the record carries no data, this single instance stands for every message.
     */
    public static final ActivateRaceAbilityPacket INSTANCE = new ActivateRaceAbilityPacket();

    public static final Type<ActivateRaceAbilityPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "activate_race_ability")
    );

    /**
     * Nothing is written to the buffer, and decoding always returns INSTANCE.
     */
    public static final StreamCodec<FriendlyByteBuf, ActivateRaceAbilityPacket> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ActivateRaceAbilityPacket packet, IPayloadContext context) {
        // The work is moved from the network thread onto the main game thread before the race
        // ability is touched.
        context.enqueueWork(() -> {
            // A context without a server player does nothing.
            if (context.player() instanceof ServerPlayer player) {
                RaceEvents.activateRaceAbility(player);
            }
        });
    }
}
