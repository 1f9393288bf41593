package com.ralvora.towers_attack.menu;

import com.ralvora.towers_attack.block.entity.ShopBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Menu of a shop block: the shop's one sale slot above the player's inventory. Only the shop's
 * owner may put an item into the sale slot or take it back out; everyone else only sees it.
 */
public class ShopMenu extends AbstractContainerMenu {
    /** Menu slot index of the sale slot; the player's 27 inventory and 9 hotbar slots follow. */
    private static final int SHOP_SLOT = 0;
    private static final int PLAYER_SLOTS_START = 1;
    private static final int PLAYER_SLOTS_END = PLAYER_SLOTS_START + 36;
    /** How far, squared, the player may stand from the shop's centre before the menu closes. */
    private static final double MAX_DISTANCE_SQR = 64.0D;

    private final ShopBlockEntity shop;
    private final Player player;

    /**
     * Client constructor. The buffer holds the block position ShopBlock passed to openMenu, and
     * the shop is looked up at that position in the client's level.
     */
    public ShopMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        this(containerId, playerInventory, shopAt(playerInventory.player, extraData.readBlockPos()));
    }

    /**
     * Server constructor, called from ShopBlock with the shop that was clicked.
     */
    public ShopMenu(int containerId, Inventory playerInventory, ShopBlockEntity shop) {
        super(ModMenuTypes.SHOP_MENU.get(), containerId);
        this.shop = shop;
        this.player = playerInventory.player;

        // The sale slot sits left of the owner's price buttons, above the price line.
        addSlot(new SaleSlot(shop, 44, 24));

        // Player inventory (three rows) and hotbar, laid out under the inventory label at y = 72.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    private static ShopBlockEntity shopAt(Player player, BlockPos pos) {
        BlockEntity blockEntity = player.level().getBlockEntity(pos);
        if (blockEntity instanceof ShopBlockEntity shop) return shop;
        throw new IllegalStateException("No shop at " + pos + " for the shop menu");
    }

    public ShopBlockEntity getShop() {
        return shop;
    }

    /**
     * Shift-click: the sale item goes back into the player's inventory (hotbar first), and an
     * item from the inventory goes into the empty sale slot one at a time.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem() || !slot.mayPickup(player)) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index == SHOP_SLOT) {
            if (!moveItemStackTo(stack, PLAYER_SLOTS_START, PLAYER_SLOTS_END, true)) return ItemStack.EMPTY;
        } else if (!moveItemStackTo(stack, SHOP_SLOT, SHOP_SLOT + 1, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        slot.onTake(player, stack);
        return original;
    }

    /**
     * The menu stays open while the shop block exists and the player is within 8 blocks of it.
     */
    @Override
    public boolean stillValid(Player player) {
        if (shop.isRemoved()) return false;
        BlockPos pos = shop.getBlockPos();
        return player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= MAX_DISTANCE_SQR;
    }

    private boolean isOwner(Player player) {
        return shop.getOwnerUUID() != null && shop.getOwnerUUID().equals(player.getUUID());
    }

    /**
     * The sale slot. It holds a single sample, since ShopBlockEntity keeps only one item, and only
     * the owner can fill or empty it.
     */
    private class SaleSlot extends Slot {
        SaleSlot(ShopBlockEntity shop, int x, int y) {
            super(shop, 0, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return isOwner(player) && shop.canPlaceItemThroughFace(0, stack, null);
        }

        @Override
        public boolean mayPickup(Player player) {
            return isOwner(player);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }
}
