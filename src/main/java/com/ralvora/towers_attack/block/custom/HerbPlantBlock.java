package com.ralvora.towers_attack.block.custom;

import com.ralvora.towers_attack.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Herb crop, planted from herb seeds on farmland. It grows through CropBlock's ages 0 to 7; the
 * loot table gives herbs at age 7. A mature plant can also be picked by right-click, which drops
 * the same loot and sets the plant back to age 0.
 */
public class HerbPlantBlock extends CropBlock {
    public HerbPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The item that plants this crop, also the one pick-block gives.
     */
    @Override
    protected ItemLike getBaseSeedId() {
        return ModItems.HERB_SEEDS.get();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return PlantDrops.pick(this, state, level, pos, player);
    }
}
