/*
 * On a player's first login, this gives one randomly chosen credit card item and announces it in
 * chat. A boolean attachment records that the grant happened, so later logins do nothing.
 */
package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.item.custom.CreditCardItem;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredItem;

@EventBusSubscriber(modid = "gimrstowerattack")
public class MoneyGrantOnJoin {

    /**
     * This is indexed by the same random value as ModItems.ALL_CREDIT_CARDS, so both must list the
     * same four colours in the same order.
     */
    private static final String[] COLOR_NAMES = { "Violet", "Gold", "Cyan", "Black" };
    private static final Random RNG = new Random();

    @SubscribeEvent
    public static void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Grant the card only once; the RECEIVED_CARD flag stops repeats.
        boolean alreadyReceived = player.getData(ModAttachments.RECEIVED_CARD.get());
        if (alreadyReceived) return;

        // The flag is written before the card is built, so the grant happens at most once per
        // player even if a later step fails.
        player.setData(ModAttachments.RECEIVED_CARD.get(), true);

        // Pick a random colour from the 4 available cards.
        int index = RNG.nextInt(4);

        // Get the matching card by index; COLOR_NAMES follows the same order.
        DeferredItem<CreditCardItem> cardHolder = ModItems.ALL_CREDIT_CARDS().get(index);
        var cardStack  = cardHolder.get().getDefaultInstance();

        // When the inventory is full, add returns false, and the card is dropped as an item entity
        // instead of being lost.
        if (!player.getInventory().add(cardStack)) {
            player.drop(cardStack, false);
        }

        player.displayClientMessage(
                Component.literal(
                        "You received a " + COLOR_NAMES[index] + " ATM Credit Card.")
                        .withStyle(ChatFormatting.GOLD),
                false);
        player.displayClientMessage(
                Component.literal(
                        "Right-click it to view your chip balance.")
                        .withStyle(ChatFormatting.GRAY),
                false);
    }
}
