package com.ralvora.towers_attack.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

/** Drops a block's loot, rolled with the player's held tool, for non-creative players on the server. */
final class PlantDrops {
    private PlantDrops() {}

    static void dropForPlayer(BlockState state, Level level, BlockPos pos, Player player) {
        // Client-side and creative breaks drop nothing, so loot is rolled once, on the server
        // only.
        if (level.isClientSide() || player.isCreative()) return;
        // getDrops needs a ServerLevel, which the pattern match also binds.
        if (!(level instanceof ServerLevel server)) return;

        // A null block entity means no contents are added. The main-hand item lets tool
        // enchantments affect the roll.
        for (ItemStack stack : Block.getDrops(state, server, pos, null, player, player.getMainHandItem())) {
            Block.popResource(level, pos, stack);
        }
    }

    /**
     * Picks a fully grown crop by right-click: its loot drops and it goes back to age 0. A younger
     * plant lets the click through.
     */
    static InteractionResult pick(CropBlock crop, BlockState state, Level level, BlockPos pos, Player player) {
        if (!crop.isMaxAge(state)) return InteractionResult.PASS;
        dropForPlayer(state, level, pos, player);
        if (!level.isClientSide()) {
            level.setBlock(pos, crop.getStateForAge(0), 2);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
