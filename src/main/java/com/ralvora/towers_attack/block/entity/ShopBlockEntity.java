/*
 * Holds one shop's state: owner, price, a single sample item for sale, and coins owed to the
 * owner. Every mutation goes through setChanged, which both marks the entity for saving and, on
 * the server, pushes the full saved tag to watching clients. It also acts as a one-slot container:
 * hoppers may insert only while the shop is empty and can never extract.
 */
package com.ralvora.towers_attack.block.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ShopBlockEntity extends BlockEntity implements WorldlyContainer {
    /**
     * Null until claimed. ShopBlock treats null as an unclaimed shop.
     */
    private UUID ownerUUID;
    private String ownerName = "";
    /**
     * New shops start at 10; setPrice keeps the price at 1 or more.
     */
    private int price = 10;
    /**
     * Holds at most one item, as a count-1 sample of what is sold.
     */
    private ItemStack itemForSale = ItemStack.EMPTY;
    /**
     * Sale proceeds build up here until the owner claims them.
     */
    private long pendingPayout = 0;

    public ShopBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SHOP_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    // --- Getters & Setters ---

    public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwner(Player player) {
        this.ownerUUID = player.getUUID();
        this.ownerName = player.getGameProfile().getName();
        this.setChanged();
    }

    public String getOwnerName() { return ownerName; }
    public int getPrice() { return price; }

    public void setPrice(int price) {
        // setPrice(0) or setPrice(-5) both store 1.
        this.price = Math.max(1, price);
        this.setChanged();
    }

    public ItemStack getItemForSale() { return itemForSale; }
    public void setItemForSale(ItemStack stack) {
        // Works on a copy trimmed to one item. Passing a stack of 64 stores a single item, and the
        // caller's stack is left alone.
        this.itemForSale = stack.copy();
        if (!this.itemForSale.isEmpty()) {
            this.itemForSale.setCount(1);
        }
        this.setChanged();
    }

    public void addPayout(long amount) {
        this.pendingPayout += amount;
        this.setChanged();
    }

    /** The coins owed to the owner, left in place. */
    public long getPendingPayout() { return pendingPayout; }

    public long claimPayout() {
        long amount = pendingPayout;
        // Reset before returning, so a second claim right after returns 0.
        pendingPayout = 0;
        this.setChanged();
        return amount;
    }

    // --- NBT Data ---

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Owner keys are written only once the shop is claimed. loadAdditional checks hasUUID, so
        // an unclaimed shop loads with a null owner.
        if (ownerUUID != null) {
            tag.putUUID("Owner", ownerUUID);
            tag.putString("OwnerName", ownerName);
        }
        tag.putInt("Price", price);
        tag.putLong("PendingPayout", pendingPayout);
        // An empty sale item writes no key.
        if (!itemForSale.isEmpty()) {
            tag.put("SaleItem", itemForSale.save(registries));
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.hasUUID("Owner")) {
            ownerUUID = tag.getUUID("Owner");
            ownerName = tag.getString("OwnerName");
        }
        price = tag.getInt("Price");
        pendingPayout = tag.getLong("PendingPayout");
        if (tag.contains("SaleItem")) {
            // parseOptional yields an empty stack when the data cannot be read.
            itemForSale = ItemStack.parseOptional(registries, tag.getCompound("SaleItem"));
        }
    }

    // --- Client Sync ---

    /**
     * Owner, price and payout go to clients with the chunk and again on every change, so the
     * client's shop shows the owner's buttons and the current price.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the same keys as saveAdditional, without the id and position metadata.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the tag from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // Only on the server: passing the same state twice sends the entity's update packet to
        // watching clients without changing the block.
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    // --- WorldlyContainer Implementation (Hoppers) ---

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Hoppers can insert into slot 0
        return new int[]{0};
    }

    /**
     * The slot index is ignored because only one slot exists. An accepted insert goes through
     * setItem, which trims it to one item.
     */
    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack itemStack, @Nullable Direction direction) {
        // Only allow insertion if the shop is empty
        return this.itemForSale.isEmpty();
    }

    /**
     * Hoppers can never pull the sale item out.
     */
    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        // Prevent hoppers from taking items
        return false;
    }

    // --- Standard Container Methods ---

    @Override
    public int getContainerSize() { return 1; }

    @Override
    public boolean isEmpty() { return itemForSale.isEmpty(); }

    @Override
    public ItemStack getItem(int slot) { return itemForSale; }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // Removes the whole item whatever amount is asked for, and returns a copy.
        ItemStack removed = itemForSale.copy();
        itemForSale = ItemStack.EMPTY;
        this.setChanged();
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // This returns the stored instance itself and, as the NoUpdate name says, skips
        // setChanged.
        ItemStack removed = itemForSale;
        itemForSale = ItemStack.EMPTY;
        return removed;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Container writes take the same trim-and-sync path as direct sales setup.
        this.setItemForSale(stack);
    }

    @Override
    public boolean stillValid(Player player) { return true; }

    @Override
    public void clearContent() { itemForSale = ItemStack.EMPTY; }
}
