package com.ralvora.towers_attack.item.custom;

import com.ralvora.towers_attack.client.CreditCardClient;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * ATM credit card. Right-clicking it in the air opens the bank screen with the player's chip
 * balance. Holding one in the main hand also lets a player use shops they do not own (checked by
 * ShopBlock and ShopActionPacket).
 *
 * The card leaves useOn alone, so a right-click on a block goes to the block first: clicking a
 * shop with the card opens the shop, not the bank.
 */
public class CreditCardItem extends Item {

    public CreditCardItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The screen exists only on the client. The balance it shows comes from ClientMoneyData,
        // which the server keeps in sync, so the server has nothing to do here.
        if (level.isClientSide()) {
            CreditCardClient.openBankScreen();
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx,
                                List<Component> lines, TooltipFlag flag) {
        lines.add(Component.literal("Right-click to view your chip balance.").withStyle(ChatFormatting.GRAY));
        lines.add(Component.literal("Hold it to buy from shops.").withStyle(ChatFormatting.DARK_GRAY));
    }
}
