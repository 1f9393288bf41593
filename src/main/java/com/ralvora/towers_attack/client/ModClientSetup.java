/*
 * Client-only registrations on the mod event bus. They add the four key mappings, the factory that
 * makes a ShopScreen for the shop menu type, the body layer definitions for the elf and Valerius
 * models, and renderers for four entity types.
 */
package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.client.gui.ShopScreen;
import com.ralvora.towers_attack.entity.ModEntities;
import com.ralvora.towers_attack.entity.client.ElfModel;
import com.ralvora.towers_attack.entity.client.ElfRenderer;
import com.ralvora.towers_attack.entity.client.ValeriusModel;
import com.ralvora.towers_attack.entity.client.ValeriusRenderer;
import com.ralvora.towers_attack.menu.ModMenuTypes;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "gimrstowerattack", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientSetup {

    @SubscribeEvent
    static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // The mappings need to be registered here to appear in the controls menu; KeyInputHandler
        // reads their clicks.
        event.register(ModKeyMappings.OPEN_STATUS_SCREEN);
        event.register(ModKeyMappings.SKILL_Z);
        event.register(ModKeyMappings.SKILL_X);
        event.register(ModKeyMappings.SKILL_C);
    }

    @SubscribeEvent
    static void registerScreens(RegisterMenuScreensEvent event) {
        // When the shop menu is opened, this factory builds the ShopScreen that shows it.
        event.register(ModMenuTypes.SHOP_MENU.get(),
                (menu, inventory, title) -> new ShopScreen(menu, inventory, title));
    }

    @SubscribeEvent
    static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each model's LAYER_LOCATION is tied here to the createBodyLayer method that defines its
        // parts.
        event.registerLayerDefinition(ElfModel.LAYER_LOCATION, ElfModel::createBodyLayer);
        event.registerLayerDefinition(ValeriusModel.LAYER_LOCATION, ValeriusModel::createBodyLayer);
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.ELF.get(), ElfRenderer::new);
        event.registerEntityRenderer(ModEntities.VALERIUS.get(), ValeriusRenderer::new);
        // The goblin and the spear have no model of their own yet, so they draw nothing.
        event.registerEntityRenderer(ModEntities.GOBLIN.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.DIVINE_SPEAR.get(), NoopRenderer::new);
    }
}
