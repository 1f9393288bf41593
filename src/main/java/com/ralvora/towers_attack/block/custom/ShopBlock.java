/*
 * Shop block backed by a ShopBlockEntity, which it creates for each placed block. On the server,
 * right-clicking an unclaimed shop either claims it (with shift) or tells the player how to. On a
 * claimed shop, the owner, or anyone holding a credit card in the main hand, opens a ShopMenu
 * bound to that block entity. Everyone else gets a chat message.
 */
package com.ralvora.towers_attack.block.custom;

import com.ralvora.towers_attack.block.entity.ShopBlockEntity;
import com.ralvora.towers_attack.item.custom.CreditCardItem;
import com.ralvora.towers_attack.menu.ShopMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ShopBlock extends Block implements EntityBlock {
    public ShopBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new ShopBlockEntity(blockPos, blockState);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockState, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client always reports success so the hand swings; the server makes every decision
        // below.
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // The cast relies on newBlockEntity having placed a ShopBlockEntity here. A missing entity
        // passes the click on.
        ShopBlockEntity shop = (ShopBlockEntity) level.getBlockEntity(pos);
        if (shop == null) return InteractionResult.PASS;

        // Handle Ownership Claim (Shift + Right Click)
        if (shop.getOwnerUUID() == null) {
            if (player.isShiftKeyDown()) {
                shop.setOwner(player);
                player.displayClientMessage(Component.literal("You now own this shop!"), true);
            } else {
                player.displayClientMessage(Component.literal("Shift + Right-click to claim this shop."), true);
            }
            // CONSUME in both branches, so an unclaimed shop never opens its menu.
            return InteractionResult.CONSUME;
        }

        // Allow the Owner to open the menu without the card
        // OR allow anyone to open it if they HAVE the card
        boolean isOwner = player.getUUID().equals(shop.getOwnerUUID());
        // Only the main hand counts; a card in the off hand is ignored.
        boolean hasCard = player.getMainHandItem().getItem() instanceof CreditCardItem;

        if (isOwner || hasCard) {
            // The server-side menu receives the shop entity directly. The extra position is
            // written into the open-menu packet for the client-side menu.
            player.openMenu(new SimpleMenuProvider(
                    (containerId, playerInventory, p) -> new ShopMenu(containerId, playerInventory, shop),
                    Component.literal("Shop")
            ), pos);
        } else {
            // This message goes to chat, unlike the action-bar prompts used for claiming.
            player.sendSystemMessage(Component.literal("You need a Credit Card to interact with this shop."));
        }

        return InteractionResult.CONSUME;
    }
}
