/*
 * Carries a skill node id from client to server, where handle resolves it against the sender's
 * assigned skill tree and asks PlayerSkills first whether the node may be bought and then to buy
 * it. The work is queued with enqueueWork so it runs on the main thread rather than the network
 * thread. The handler stops without any message when the sender is not a server player, has no
 * tree, or names a node the tree does not contain; only a refusal from canPurchase produces red
 * action-bar feedback.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.skills.PlayerSkills;
import com.ralvora.towers_attack.skills.SkillNode;
import com.ralvora.towers_attack.skills.SkillTree;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PurchaseSkillNodePacket(String nodeId) implements CustomPacketPayload {

    /**
     * Identifies the payload by namespace and path; the client and server must register the same
     * id for the packet to be matched.
     */
    public static final Type<PurchaseSkillNodePacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "purchase_skill_node"));

    /**
     * The node id travels as one UTF-8 string; composite uses nodeId for writing and the record
     * constructor for reading.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PurchaseSkillNodePacket> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.STRING_UTF8, PurchaseSkillNodePacket::nodeId, PurchaseSkillNodePacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(PurchaseSkillNodePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            SkillTree tree = PlayerSkills.getTree(player);
            if (tree == null) return;
            SkillNode node = tree.getNode(packet.nodeId());
            if (node == null) return;
            // Checking canPurchase first lets the handler show a refusal message before any state
            // changes.
            if (!PlayerSkills.canPurchase(player, node)) {
                player.displayClientMessage(
                        Component.literal("You can't buy that node yet.").withStyle(ChatFormatting.RED), true);
                return;
            }
            // If purchase returns false even after canPurchase passed, the player gets no message
            // at all.
            boolean ok = PlayerSkills.purchase(player, node);
            if (ok) {
                player.displayClientMessage(
                        Component.literal("Learned: " + node.name()).withStyle(ChatFormatting.GOLD), true);
            }
        });
    }
}
