/*
 * Client-to-server request naming one of three skill slots. The codec sends the slot as an enum.
 * On the server thread, `handle` hands the sender and that slot to `SkillAbilities.activate`.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.skills.SkillAbilities;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server: asks the server to activate the skill ability in the
 * given slot (Z/X/C).
 */
public record ActivateSkillAbilityPacket(Slot slot) implements CustomPacketPayload {

    /**
     * The codec sends the constant's ordinal, so client and server must list these constants in
     * the same order or a press maps to the wrong slot.
     */
    public enum Slot { Z, X, C }

    public static final Type<ActivateSkillAbilityPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "activate_skill_ability")
    );

    /**
     * `writeEnum` encodes the ordinal as a varint, and `readEnum` turns it back into the constant
     * at that index.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ActivateSkillAbilityPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, pkt) -> buf.writeEnum(pkt.slot()),
            buf -> new ActivateSkillAbilityPacket(buf.readEnum(Slot.class))
        );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(ActivateSkillAbilityPacket packet, IPayloadContext context) {
        // The activation is deferred to the main server thread, and a non-server player is
        // ignored.
        context.enqueueWork(() -> {
            Player maybe = context.player();
            if (!(maybe instanceof ServerPlayer sp)) return;
            SkillAbilities.activate(sp, packet.slot());
        });
    }
}
