/*
 * Carries a class id from the client's selection screen and, on the server's main thread, sets
 * that class on the sender once ClassProgression allows it. The id is written and read as a UTF
 * string through the record's own write method and buffer constructor.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.classes.ClassManager;
import com.ralvora.towers_attack.classes.ClassProgression;
import com.ralvora.towers_attack.classes.PlayerClass;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * C2S: player picks a class from the selection screen.
 */
public record ClassSelectPacket(String classId) implements CustomPacketPayload {

    public static final Type<ClassSelectPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("towers_attack", "class_select"));

    /**
     * Bridges the instance write method and the FriendlyByteBuf constructor into a stream codec.
     */
    public static final StreamCodec<FriendlyByteBuf, ClassSelectPacket> STREAM_CODEC =
            CustomPacketPayload.codec(
                    (packet, buf) -> packet.write(buf),
                    ClassSelectPacket::new
            );

    public ClassSelectPacket(FriendlyByteBuf buf) {
        this(buf.readUtf());
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeUtf(classId);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClassSelectPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            PlayerClass target = PlayerClass.byId(packet.classId());

            // Enforce progression rules
            Component error = ClassProgression.checkCanPick(player, target);
            // A null result means the pick is allowed; any other component is the reason for
            // refusing it.
            if (error != null) {
                // copy yields a mutable component, so the red styling leaves the one returned by
                // checkCanPick unchanged. The message goes to chat.
                player.sendSystemMessage(error.copy().withStyle(ChatFormatting.RED));
                return;
            }

            ClassManager.setClass(player, target);
        });
    }
}
