package com.ralvora.towers_attack.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * SEAL ITEM
 * ---------
 *
 * A one-use item tied to a boss. It stores the boss title so the
 * tooltip can show which boss the seal is for.
 */
public class SealItem extends Item {

    /**
     * The name is shown exactly as given. It is not a translation key.
     */
    private final String bossName;

    public SealItem(Properties props, String bossName) {
        super(props);
        this.bossName = bossName;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext ctx,
                                List<Component> tooltip, TooltipFlag flag) {
        // bossName fills the placeholder in the translated text, so each seal names its own boss.
        tooltip.add(
                Component.translatable("tooltip.gimrstowerattack.seal_use", bossName)
                        .withStyle(ChatFormatting.GOLD)
        );
        tooltip.add(
                Component.translatable("tooltip.gimrstowerattack.seal_once")
                        .withStyle(ChatFormatting.GRAY)
        );
    }
}
