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
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A cup of tea, shared by all five teas. Drinking it is soothing: a short Regeneration that heals
 * about two hearts. Teas are brewed with a water bucket, which crafting returns, so no container
 * is left after drinking.
 */
public class Tea extends Item {

    // 32 ticks, the same drinking time as a potion
    private static final int DRINK_TICKS = 32;
    // 200 ticks = 10 s of Regeneration I, one health point every 2.5 s
    private static final int REGENERATION_TICKS = 200;

    public Tea(Properties properties) {
        super(properties);
    }

    /**
     * Starts drinking even at full health or hunger; the effect comes in finishUsingItem.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide()) {
            entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, REGENERATION_TICKS, 0));
            level.playSound(null, entity.blockPosition(), SoundEvents.GENERIC_DRINK,
                    SoundSource.PLAYERS, 0.5F, 1.0F);
        }
        // Creative players keep the cup.
        if (!(entity instanceof Player player && player.isCreative())) {
            stack.shrink(1);
        }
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
        lines.add(Component.literal("Regeneration I (0:10)").withStyle(ChatFormatting.LIGHT_PURPLE));
    }
}
