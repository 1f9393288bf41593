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
 * Fireball drink: a cinnamon and blaze-powder spirit. Drinking it makes the drinker immune to fire
 * for a while and fires them up with a burst of speed. The glass bottle is returned.
 */
public class FireballDrinkItem extends Item {

    // 32 ticks, the same drinking time as a potion
    private static final int DRINK_TICKS = 32;
    // 2400 ticks = 2 min of Fire Resistance, 600 ticks = 30 s of Speed I
    private static final int FIRE_RESISTANCE_TICKS = 2400;
    private static final int SPEED_TICKS = 600;

    public FireballDrinkItem(Properties properties) {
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
        if (!level.isClientSide()) {
            entity.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, FIRE_RESISTANCE_TICKS, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, SPEED_TICKS, 0));
            level.playSound(null, entity.blockPosition(), SoundEvents.BLAZE_SHOOT,
                    SoundSource.PLAYERS, 0.5F, 1.2F);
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
        lines.add(Component.literal("Fire Resistance (2:00)").withStyle(ChatFormatting.GOLD));
        lines.add(Component.literal("Speed I (0:30)").withStyle(ChatFormatting.BLUE));
    }
}
