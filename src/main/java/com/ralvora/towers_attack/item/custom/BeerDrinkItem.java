package com.ralvora.towers_attack.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Beer: drunk like a potion. It gives Dutch courage (Strength I) and a spinning head (Nausea),
 * and leaves the glass bottle it was brewed in.
 */
public class BeerDrinkItem extends Item {

    // 32 ticks, the same drinking time as a potion
    private static final int DRINK_TICKS = 32;
    // 600 ticks = 30 s of Strength I, 200 ticks = 10 s of Nausea
    private static final int STRENGTH_TICKS = 600;
    private static final int NAUSEA_TICKS = 200;

    public BeerDrinkItem(Properties properties) {
        super(properties);
    }

    /**
     * Starts drinking even when the player is not hungry; the effects come in finishUsingItem.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Effects apply on the server; the client sees them through the normal effect sync.
        if (!level.isClientSide()) {
            entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, STRENGTH_TICKS, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, NAUSEA_TICKS, 0));
            level.playSound(null, entity.blockPosition(), SoundEvents.GENERIC_DRINK,
                    SoundSource.PLAYERS, 0.5F, 0.9F);
        }
        // A player gets the empty bottle back; creative players keep the drink as well.
        if (entity instanceof Player player) {
            return ItemUtils.createFilledResult(stack, player, new ItemStack(Items.GLASS_BOTTLE));
        }
        stack.shrink(1);
        return stack;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return DRINK_TICKS;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx,
                                List<Component> lines, TooltipFlag flag) {
        lines.add(Component.literal("Strength I (0:30)").withStyle(ChatFormatting.BLUE));
        lines.add(Component.literal("Nausea (0:10)").withStyle(ChatFormatting.RED));
    }
}
