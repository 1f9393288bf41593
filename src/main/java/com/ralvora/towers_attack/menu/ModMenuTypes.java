/*
 * Registers the shop menu type under the mod id. Its factory builds a ShopMenu from the window id,
 * the player inventory and the extra data buffer sent when the menu opens. register must be called
 * with the mod event bus for the entry to be created.
 */
package com.ralvora.towers_attack.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry for custom {@link MenuType}s.
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "gimrstowerattack");

    public static final DeferredHolder<MenuType<?>, MenuType<ShopMenu>> SHOP_MENU = 
        MENUS.register("shop", () -> IMenuTypeExtension.create((windowId, inv, data) -> new ShopMenu(windowId, inv, data)));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
