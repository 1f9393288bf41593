/*
 * Carries one shop action from client to server and applies it, on the main thread, to the shop
 * behind the sender's currently open ShopMenu. The wire form holds only the action, so the server
 * works out the shop and ownership itself. BUY is refused to the owner, while the price and payout
 * actions are owner-only. A sale takes chips from the buyer through MoneyData, hands over the item
 * and empties the listing. The price then goes straight to an online owner, or is banked in the
 * shop until CLAIM_PAYOUT collects it.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.block.entity.ShopBlockEntity;
import com.ralvora.towers_attack.item.custom.CreditCardItem;
import com.ralvora.towers_attack.menu.ShopMenu;
import com.ralvora.towers_attack.money.MoneyData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Action: BUY, PRICE_UP, PRICE_DOWN, CLAIM_PAYOUT
 * Sent from client to server to act on the open shop menu.
 */
public record ShopActionPacket(Action action) implements CustomPacketPayload {

    /**
     * writeEnum sends the constant's ordinal, so client and server must list these constants in
     * the same order; reordering them changes what every packet means.
     */
    public enum Action { BUY, PRICE_UP, PRICE_DOWN, CLAIM_PAYOUT }

    public static final CustomPacketPayload.Type<ShopActionPacket> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "shop_action"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShopActionPacket> STREAM_CODEC =
        StreamCodec.of(
            (buf, p) -> buf.writeEnum(p.action()),
            buf      -> new ShopActionPacket(buf.readEnum(Action.class))
        );

    @Override public CustomPacketPayload.Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(ShopActionPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The packet names no shop, so a sender who is not a server player, or who is not
            // looking at a ShopMenu, is ignored without any reply.
            if (!(context.player() instanceof ServerPlayer player)) return;
            if (!(player.containerMenu instanceof ShopMenu menu)) return;

            ShopBlockEntity shop = menu.getShop();
            // A shop with no owner UUID counts as not owned, so nobody passes the owner-only
            // checks on it.
            boolean isOwner = shop.getOwnerUUID() != null && shop.getOwnerUUID().equals(player.getUUID());

            switch (packet.action()) {

                case BUY -> {
                    if (isOwner) return;
                    if (shop.getItemForSale().isEmpty()) return;

                    // Require a Credit Card in main hand to buy
                    if (!(player.getMainHandItem().getItem() instanceof CreditCardItem)) return;

                    int price = shop.getPrice();
                    // The item moves and the owner is paid only when trySpend reports success;
                    // otherwise only the failure message is shown.
                    if (MoneyData.trySpend(player, price)) {
                        // Give the item to the buyer, dropping what doesn't fit
                        ItemStack bought = shop.getItemForSale();
                        // When the buyer's inventory cannot take the stack, it is dropped at the
                        // buyer instead of being lost.
                        if (!player.getInventory().add(bought)) {
                            player.drop(bought, false);
                        }
                        // The listing is cleared after the handover, so each stock can be bought
                        // once.
                        shop.setItemForSale(ItemStack.EMPTY);

                        // Credit the owner (or queue payout if owner is offline)
                        ServerPlayer owner = player.server.getPlayerList().getPlayer(shop.getOwnerUUID());
                        // An offline owner cannot be credited directly, so the price accumulates
                        // in the shop's payout until the owner claims it.
                        if (owner != null) {
                            MoneyData.add(owner, price);
                            owner.displayClientMessage(Component.literal(
                                player.getName().getString() + " bought your item for " + price + " Chips!"), false);
                        } else {
                            shop.addPayout(price);
                        }

                        player.displayClientMessage(Component.literal("Purchased for " + price + " Chips!"), true);
                    } else {
                        player.displayClientMessage(Component.literal("Not enough Chips!"), true);
                    }
                }

                case PRICE_UP -> {
                    if (!isOwner) return;
                    // The price rises in steps of 10 with no upper bound here, e.g. 50 becomes 60.
                    shop.setPrice(shop.getPrice() + 10);
                }

                case PRICE_DOWN -> {
                    if (!isOwner) return;
                    // The price is floored at 10: 15 becomes max(10, 5) = 10, and 10 stays 10.
                    shop.setPrice(Math.max(10, shop.getPrice() - 10));
                }

                case CLAIM_PAYOUT -> {
                    if (!isOwner) return;
                    long amt = shop.claimPayout();
                    // An empty payout adds nothing and shows no message.
                    if (amt > 0) {
                        MoneyData.add(player, amt);
                        player.displayClientMessage(Component.literal("Claimed " + amt + " Chips from your shop!"), false);
                    }
                }
            }
        });
    }
}
