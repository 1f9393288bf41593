package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.client.gui.ShopScreen;
import com.ralvora.towers_attack.menu.ModMenuTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Registration events fire on the mod bus, and only on the client.
 */
@EventBusSubscriber(modid = "gimrstowerattack", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientSetup {

    @SubscribeEvent
    static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ModKeyMappings.OPEN_STATUS_SCREEN);
        event.register(ModKeyMappings.SKILL_Z);
        event.register(ModKeyMappings.SKILL_X);
        event.register(ModKeyMappings.SKILL_C);
    }

    @SubscribeEvent
    static void registerScreens(RegisterMenuScreensEvent event) {
        // Links the shop menu type to ShopScreen, so opening that menu on the client shows it.
        event.register(ModMenuTypes.SHOP_MENU.get(),
                (menu, inventory, title) -> new ShopScreen(menu, inventory, title));
    }
}
