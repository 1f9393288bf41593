/*
 * Records the sender's one-time race choice on the server thread. The handler first rejects a
 * player whose chosen flag is already set. It then stores the race and the flag, applies the
 * racial modifiers, pushes the updated data to the client and greets the player in chat.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.race.Race;
import com.ralvora.towers_attack.race.RaceEvents;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server packet: the player chose a race.
 */
public record PickRacePacket(String raceId) implements CustomPacketPayload {

    public static final Type<PickRacePacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "pick_race")
    );

    /**
     * `STRING_UTF8` uses the codec's default length limit, unlike the explicit 256 used for title
     * ids.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PickRacePacket> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, PickRacePacket::raceId,
            PickRacePacket::new
        );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(PickRacePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (!(player instanceof ServerPlayer sp)) return;

            // Prevent double-picking
            if (sp.getData(ModAttachments.RACE_CHOSEN.get())) {
                // The true flag shows the refusal on the action bar rather than in chat, and
                // nothing is written.
                sp.displayClientMessage(
                    Component.literal("You have already chosen your race."), true);
                return;
            }

            Race race = Race.byId(packet.raceId());
            sp.setData(ModAttachments.RACE.get(), race);
            // The race and the flag are both stored before the modifiers and the sync, so the data
            // sent to the client already holds them.
            sp.setData(ModAttachments.RACE_CHOSEN.get(), true);

            // Apply racial modifiers
            RaceEvents.applyRaceModifiers(sp, race);

            // Sync to client
            PlayerDataSync.sendToClient(sp);

            // The false flag sends the welcome as a normal chat message.
            sp.displayClientMessage(
                Component.literal("Welcome, " + race.getDisplayName().getString() + "! Your journey begins."), false);
        });
    }
}
