package com.ralvora.towers_attack.item.custom;

import com.ralvora.towers_attack.leveling.PlayerLeveling;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * XP scroll: reading it grants a fixed amount of GP through PlayerLeveling.addGP. All four
 * scroll tiers use this class and differ only in that amount.
 */
public class LowXpScrollItem extends Item {

    /**
     * GP granted per scroll, shown to players as XP like the GP from kills.
     */
    private final int gpAmount;

    public LowXpScrollItem(Properties properties, int gpAmount) {
        super(properties);
        this.gpAmount = gpAmount;
    }

    public int getGpAmount() { return gpAmount; }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only swings the hand. GP, level-ups and the sync all happen on the server.
        if (level.isClientSide()) return InteractionResultHolder.sidedSuccess(stack, true);

        if (!(player instanceof ServerPlayer sp)) return InteractionResultHolder.fail(stack);

        // addGP handles level-ups, skill points, titles and the client sync.
        PlayerLeveling.addGP(sp, gpAmount);

        // Creative players keep the scroll.
        if (!player.isCreative()) stack.shrink(1);

        sp.displayClientMessage(Component.literal("+" + gpAmount + " XP")
                .withStyle(ChatFormatting.GREEN), true);
        level.playSound(null, sp.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE,
                SoundSource.PLAYERS, 1.0F, 1.0F);

        return InteractionResultHolder.sidedSuccess(stack, false);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx,
                                List<Component> lines, TooltipFlag flag) {
        lines.add(Component.literal("Grants " + gpAmount + " XP").withStyle(ChatFormatting.GREEN));
        lines.add(Component.literal("Right-click to read. Consumed on use.").withStyle(ChatFormatting.DARK_GRAY));
    }
}
