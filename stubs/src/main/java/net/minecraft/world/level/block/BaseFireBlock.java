// Stand-in for Minecraft's net.minecraft.world.level.block.BaseFireBlock: the base of fire and soul fire.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
    protected BaseFireBlock(Properties properties) { super(properties); }

    /** The fire for the spot: soul fire above soul sand or soul soil, plain fire elsewhere. */
    public static BlockState getState(LevelAccessor level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        if (below.is(Blocks.SOUL_SAND) || below.is(Blocks.SOUL_SOIL)) return Blocks.SOUL_FIRE.defaultBlockState();
        return Blocks.FIRE.defaultBlockState();
    }
}
