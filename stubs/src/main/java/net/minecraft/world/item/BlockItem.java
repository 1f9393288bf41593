// Stand-in for Minecraft's net.minecraft.world.item.BlockItem: the item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    /** Places the block where the click says, if it fits and can stay there; one item is used up. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        Level level = context.getLevel();
        BlockState state = block.getStateForPlacement(context);
        // Only survival is checked, whereas Minecraft's BlockItem also refuses a spot where the
        // new block's shape would collide with an entity.
        if (state == null || !state.canSurvive(level, context.getClickedPos())) return InteractionResult.FAIL;
        if (!level.setBlock(context.getClickedPos(), state, 11)) return InteractionResult.FAIL;
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        // Unlike Minecraft, no place sound is played, no game event is sent and no block-entity
        // data carried by the stack is applied.
        block.setPlacedBy(level, context.getClickedPos(), state, player, stack);
        stack.consume(1, player);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }
}
