// Stand-in for Minecraft's net.minecraft.world.item.ItemUtils: helpers for items that are used over time (drinks) or used up.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemUtils {
    private ItemUtils() {
    }

    /** Starts using the held item (the host finishes the use after its use time). */
    public static InteractionResultHolder<ItemStack> startUsingInstantly(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    /**
     * Takes one item of the stack and gives the result: a creative player keeps the stack and gets
     * the result if not yet carrying one; a stack used up becomes the result; otherwise the result
     * goes into the inventory (or is dropped).
     */
    public static ItemStack createFilledResult(ItemStack empty, Player player, ItemStack filled) {
        boolean creative = player.isCreative();
        if (creative) {
            if (player.getInventory().countItem(filled.getItem()) == 0) player.getInventory().add(filled);
            return empty;
        }
        empty.shrink(1);
        if (empty.isEmpty()) return filled;
        if (!player.getInventory().add(filled)) player.drop(filled, false);
        return empty;
    }
}
