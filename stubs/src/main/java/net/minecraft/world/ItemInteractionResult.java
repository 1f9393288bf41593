// Stand-in for Minecraft's net.minecraft.world.ItemInteractionResult: how using a held item on a block ended.
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS,
    CONSUME,
    CONSUME_PARTIAL,
    /** The item did nothing, so the block's own use without an item runs next. */
    PASS_TO_DEFAULT_BLOCK_INTERACTION,
    /** The item did nothing, and the block's own use is skipped too. */
    SKIP_DEFAULT_BLOCK_INTERACTION,
    FAIL;

    public boolean consumesAction() { return result().consumesAction(); }

    /** The matching InteractionResult; both "did nothing" values give PASS. */
    public InteractionResult result() {
        return switch (this) {
            case SUCCESS -> InteractionResult.SUCCESS;
            case CONSUME -> InteractionResult.CONSUME;
            case CONSUME_PARTIAL -> InteractionResult.CONSUME_PARTIAL;
            case PASS_TO_DEFAULT_BLOCK_INTERACTION, SKIP_DEFAULT_BLOCK_INTERACTION -> InteractionResult.PASS;
            case FAIL -> InteractionResult.FAIL;
        };
    }

    public static ItemInteractionResult sidedSuccess(boolean isClientSide) { return isClientSide ? SUCCESS : CONSUME; }
}
