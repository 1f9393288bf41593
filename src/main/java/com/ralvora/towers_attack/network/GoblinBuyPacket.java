/*
 * Handles a player's purchase from a goblin on the server. The client sends the goblin's entity id
 * and a trade id, and the server checks range and finds the trade in that goblin's list. It
 * deducts the chip cost and hands over a copy of the result. Range and balance failures send an
 * action-bar message, while a missing entity or trade ends the request silently, and a successful
 * purchase reports what was bought.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.entity.custom.GoblinEntity;
import com.ralvora.towers_attack.entity.custom.GoblinTrades;
import com.ralvora.towers_attack.money.MoneyData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record GoblinBuyPacket(int goblinEntityId, String tradeId) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<GoblinBuyPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "goblin_buy"));

    /**
     * The composite codec writes the entity id as a varint and then the trade id as a UTF-8
     * string, and rebuilds the record through its constructor in that order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GoblinBuyPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, GoblinBuyPacket::goblinEntityId,
                    ByteBufCodecs.STRING_UTF8, GoblinBuyPacket::tradeId,
                    GoblinBuyPacket::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(GoblinBuyPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;
            Entity entity = player.serverLevel().getEntity(packet.goblinEntityId());
            if (!(entity instanceof GoblinEntity goblin)) return;

            // A squared distance over 64.0 means the player is more than 8 blocks away.
            if (player.distanceToSqr(goblin) > 64.0) {
                player.displayClientMessage(Component.literal("You're too far from the goblin."), true);
                return;
            }

            GoblinTrades.Trade trade = GoblinTrades.tradesFor(goblin.getUUID()).stream()
                    .filter(t -> t.id().equals(packet.tradeId()))
                    .findFirst().orElse(null);
            if (trade == null) return;

            // The balance is read once and the new balance is written as balance minus cost, so a
            // 100-chip balance buying a 30-chip trade leaves 70.
            long balance = MoneyData.get(player);
            if (balance < trade.chipCost()) {
                player.displayClientMessage(Component.literal("Not enough chips.").withStyle(ChatFormatting.RED), true);
                return;
            }

            MoneyData.set(player, balance - trade.chipCost());
            ItemStack stack = trade.result().copy();
            if (!player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
            // The message uses the count and name of the trade's own stack, and the true flag
            // shows it on the action bar rather than in chat.
            player.displayClientMessage(
                    Component.literal("Bought " + trade.result().getCount() + "× " + trade.result().getHoverName().getString() +
                                    " for " + trade.chipCost() + " Chips.")
                            .withStyle(ChatFormatting.GOLD),
                    true);
        });
    }
}
