/*
 * Client-to-server request with no payload that fires the sender's racial ability. The unit codec
 * puts no data on the wire beyond the type id, and every decoded packet is the shared `INSTANCE`.
 * On the server thread, `handle` reads the player's race attachment, asks `RaceAbilities` for the
 * matching ability and activates it.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.race.Race;
import com.ralvora.towers_attack.race.abilities.AbilityBase;
import com.ralvora.towers_attack.race.abilities.RaceAbilities;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server packet: asks the server to fire this player's racial ability.
 * Empty payload — the server looks up the player's race and the matching
 * AbilityBase implementation directly.
 */
public record ActivateAbilityPacket() implements CustomPacketPayload {
    public static final ActivateAbilityPacket INSTANCE = new ActivateAbilityPacket();

    public static final Type<ActivateAbilityPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "activate_ability")
    );

    /**
     * `StreamCodec.unit` writes no bytes and always decodes to `INSTANCE`.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ActivateAbilityPacket> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(ActivateAbilityPacket packet, IPayloadContext context) {
        // The lookup runs through `enqueueWork` so that attachments and ability state are touched
        // on the main thread, not the network thread.
        context.enqueueWork(() -> {
            Player maybe = context.player();
            // Only a server-side player can act; any other context drops the request.
            if (!(maybe instanceof ServerPlayer sp)) return;
            Race race = sp.getData(ModAttachments.RACE.get());
            AbilityBase ability = RaceAbilities.byRace(race);
            // A race with no ability mapped yields null, and the request is then ignored without
            // feedback.
            if (ability != null) ability.activate(sp);
        });
    }
}
