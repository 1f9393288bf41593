/*
 * Registers the shop's block entity type under the gimrstowerattack namespace through a deferred
 * register. register must be given the mod event bus for the entry to be created. Its supplier
 * calls ModBlocks.SHOP_BLOCK.get(), so that block must already be registered when the supplier
 * runs.
 */
package com.ralvora.towers_attack.block.entity;

import com.ralvora.towers_attack.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "gimrstowerattack");

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ShopBlockEntity>> SHOP_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("shop_block_entity", () ->
                    BlockEntityType.Builder.of(ShopBlockEntity::new, ModBlocks.SHOP_BLOCK.get()).build(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
