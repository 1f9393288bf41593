package com.ralvora.towers_attack.item.custom;

import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.item.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Strips cinnamon logs and wood the way an axe strips vanilla logs, and collects the bark: each
 * strip drops one cinnamon bark, the only source of it. Every strip wears the tool by one point
 * of its 120.
 */
public class CinnamonStripperItem extends Item {

    public CinnamonStripperItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);

        Block stripped = strippedFor(state);
        // Anything but cinnamon log or wood is left alone, so the click falls through.
        if (stripped == null) return InteractionResult.PASS;

        // The client only swings the hand; the block change, bark and wear happen on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // The stripped block keeps the axis, so a sideways log stays sideways.
        BlockState result = stripped.defaultBlockState()
                .setValue(RotatedPillarBlock.AXIS, state.getValue(RotatedPillarBlock.AXIS));
        level.setBlock(pos, result, 11);
        level.playSound(null, pos, SoundEvents.AXE_STRIP, SoundSource.BLOCKS, 1.0F, 1.0F);

        // The bark pops out of the face that was clicked.
        Block.popResource(level, pos.relative(context.getClickedFace()), new ItemStack(ModItems.CINNAMON_BARK.get()));

        Player player = context.getPlayer();
        if (player != null) {
            EquipmentSlot slot = context.getHand() == InteractionHand.MAIN_HAND
                    ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
            // hurtAndBreak leaves creative players' tools untouched.
            context.getItemInHand().hurtAndBreak(1, player, slot);
        }
        return InteractionResult.CONSUME;
    }

    /**
     * The stripped block for a cinnamon log or wood, or null for any other block.
     */
    private static Block strippedFor(BlockState state) {
        if (state.is(ModBlocks.CINNAMON_LOG.get())) return ModBlocks.STRIPPED_CINNAMON_LOG.get();
        if (state.is(ModBlocks.CINNAMON_WOOD.get())) return ModBlocks.STRIPPED_CINNAMON_WOOD.get();
        return null;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx,
                                List<Component> lines, TooltipFlag flag) {
        lines.add(Component.literal("Right-click cinnamon logs to strip off their bark")
                .withStyle(ChatFormatting.GOLD));
    }
}
