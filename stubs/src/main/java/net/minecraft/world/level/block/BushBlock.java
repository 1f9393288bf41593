// Stand-in for Minecraft's net.minecraft.world.level.block.BushBlock: a plant that needs soil under it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BushBlock extends Block {
    protected BushBlock(Properties properties) { super(properties); }

    /** The blocks it may stand on: the dirt tag (dirt, grass, podzol, ...) and farmland. */
    protected boolean mayPlaceOn(BlockState state, LevelAccessor level, BlockPos pos) {
        return state.is(BlockTags.DIRT) || state.is(Blocks.FARMLAND);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelAccessor level, BlockPos pos) {
        BlockPos below = pos.below();
        return mayPlaceOn(level.getBlockState(below), level, below);
    }
}
