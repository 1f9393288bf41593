// Stand-in for Minecraft's net.minecraft.world.level.block.BaseEntityBlock: a base class for blocks with a block entity.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) { super(properties); }

    /** As in Minecraft, such blocks are drawn by their block entity renderer unless they say otherwise. */
    @Override
    protected RenderShape getRenderShape(BlockState state) { return RenderShape.INVISIBLE; }
}
