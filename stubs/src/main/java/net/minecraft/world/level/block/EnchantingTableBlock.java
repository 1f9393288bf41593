// Stand-in for Minecraft's net.minecraft.world.level.block.EnchantingTableBlock: a table that takes a right-click.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The game opens the enchanting menu on a right-click; the stand-in has no menu to open, but the click is taken all the same. */
public class EnchantingTableBlock extends Block {
    public EnchantingTableBlock(Properties properties) { super(properties); }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
