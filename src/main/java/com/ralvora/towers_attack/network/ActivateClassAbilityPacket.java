/*
 * Defines a field-less client-to-server payload and its server handler, which hands the sending
 * player to ClassAbilityHandler.useClassAbility.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.classes.ClassAbilityHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S: Player pressed the class ability hotkey.
 * Server executes the class ability.
 */
public record ActivateClassAbilityPacket() implements CustomPacketPayload {

    /**
     * The record has no fields, so one shared instance serves every message.
     */
    public static final ActivateClassAbilityPacket INSTANCE = new ActivateClassAbilityPacket();

    public static final Type<ActivateClassAbilityPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "activate_class_ability")
    );

    /**
     * The unit codec writes no bytes and decodes every message to INSTANCE.
     */
    public static final StreamCodec<FriendlyByteBuf, ActivateClassAbilityPacket> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ActivateClassAbilityPacket packet, IPayloadContext context) {
        // enqueueWork runs the lambda on the main game thread rather than the network thread, so
        // the ability is applied there. Contexts without a server player are skipped.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                ClassAbilityHandler.useClassAbility(player);
            }
        });
    }
}
