/*
 * Lets an operator raise or lower the server-wide cap on one awakening kind by a signed step. The
 * payload travels as the awakening type's string id plus a variable-length int. On the main
 * thread, the handler checks permission level 2, adjusts the matching game rule, and then asks
 * AwakeningManager to re-evaluate awakenings.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.awakening.AwakeningManager;
import com.ralvora.towers_attack.awakening.AwakeningType;
import com.ralvora.towers_attack.world.ModGameRules;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ChangeLimitPacket(AwakeningType awakeningType, int delta) implements CustomPacketPayload {

    public static final Type<ChangeLimitPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "change_limit")
    );

    /**
     * The type is sent by its id and rebuilt with AwakeningType.byId on receipt.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ChangeLimitPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, p -> p.awakeningType().getId(),
            ByteBufCodecs.VAR_INT, ChangeLimitPacket::delta,
            (id, delta) -> new ChangeLimitPacket(AwakeningType.byId(id), delta)
    );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(ChangeLimitPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // Players below permission level 2 are ignored silently, with no message.
                if (player.hasPermissions(2)) {
                    var rules = player.server.getGameRules();
                    switch (packet.awakeningType()) {
                        // The new value is the current rule plus delta, floored at 0. For example,
                        // a limit of 1 with delta -3 becomes max(0, -2) = 0.
                        case DEMON_LORD -> rules.getRule(ModGameRules.MAX_DEMON_LORDS).set(Math.max(0, rules.getInt(ModGameRules.MAX_DEMON_LORDS) + packet.delta()), player.server);
                        case HERO -> rules.getRule(ModGameRules.MAX_HEROES).set(Math.max(0, rules.getInt(ModGameRules.MAX_HEROES) + packet.delta()), player.server);
                        case SAGE -> rules.getRule(ModGameRules.MAX_SAGES).set(Math.max(0, rules.getInt(ModGameRules.MAX_SAGES) + packet.delta()), player.server);
                    }
                    // This runs even when no case matched, such as for NONE, in which case no rule
                    // changed.
                    com.ralvora.towers_attack.awakening.AwakeningManager.forceUpdate(player.server);
                }
            }
        });
    }
}
