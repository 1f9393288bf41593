package com.ralvora.towers_attack.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Flashbang: set off in the hand, it blinds and dazes every other living entity near the user.
 */
public class FlashbangItem extends Item {

    /**
     * The search box reaches 8 blocks from the user on every axis; only entities within 8 blocks
     * in a straight line are flashed.
     */
    private static final double FLASH_RADIUS = 8.0D;
    // 100 ticks = 5 s of Blindness, 60 ticks = 3 s of Slowness II
    private static final int BLIND_TICKS = 100;
    private static final int DAZE_TICKS = 60;

    public FlashbangItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client only swings the hand; the flash and its effects are decided on the server.
        if (level.isClientSide()) return InteractionResultHolder.sidedSuccess(stack, true);

        AABB area = player.getBoundingBox().inflate(FLASH_RADIUS);
        int flashed = 0;
        for (LivingEntity living : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // The thrower looks away in time and is never flashed.
            if (living == player || !living.isAlive()) continue;
            if (living.distanceToSqr(player) > FLASH_RADIUS * FLASH_RADIUS) continue;

            living.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, BLIND_TICKS, 0), player);
            living.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, DAZE_TICKS, 1), player);
            flashed++;
        }

        if (level instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.FLASH, player.getX(), player.getEyeY(), player.getZ(), 1, 0, 0, 0, 0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.FIREWORK_ROCKET_BLAST,
                SoundSource.PLAYERS, 2.0F, 0.6F);

        player.displayClientMessage(Component.literal(flashed == 1 ? "Flashbang! 1 enemy blinded."
                : "Flashbang! " + flashed + " enemies blinded.").withStyle(ChatFormatting.YELLOW), true);

        // Creative players keep the flashbang.
        if (!player.isCreative()) stack.shrink(1);

        return InteractionResultHolder.sidedSuccess(stack, false);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx,
                                List<Component> lines, TooltipFlag flag) {
        lines.add(Component.literal("Blinds everything within 8 blocks for 5 seconds")
                .withStyle(ChatFormatting.YELLOW));
        lines.add(Component.literal("Right-click to set off. Consumed on use.").withStyle(ChatFormatting.DARK_GRAY));
    }
}
