// Stand-in for Minecraft's net.minecraft.world.InteractionResult: how a use of an item, block or entity ended.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    SUCCESS_NO_ITEM_USED,
    CONSUME,
    CONSUME_PARTIAL,
    PASS,
    FAIL;

    /** True when the use did something, so no other handler gets the click. */
    public boolean consumesAction() { return this == SUCCESS || this == SUCCESS_NO_ITEM_USED || this == CONSUME || this == CONSUME_PARTIAL; }

    /** True when the hand swings. */
    public boolean shouldSwing() { return this == SUCCESS || this == SUCCESS_NO_ITEM_USED; }

    /** True when the use counts as using the item. */
    public boolean indicateItemUse() { return this == SUCCESS || this == CONSUME; }

    /** SUCCESS on the client (the hand swings there), CONSUME on the server. */
    public static InteractionResult sidedSuccess(boolean isClientSide) { return isClientSide ? SUCCESS : CONSUME; }
}
