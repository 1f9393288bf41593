package com.ralvora.towers_attack;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.block.entity.ModBlockEntities;
import com.ralvora.towers_attack.entity.ModEntities;
import com.ralvora.towers_attack.item.ModCreativeModeTabs;
import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.item.ModJukeboxSongs;
import com.ralvora.towers_attack.loot.ModDataComponents;
import com.ralvora.towers_attack.menu.ModMenuTypes;
import com.ralvora.towers_attack.titles.TitleManager;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point. NeoForge constructs it once with the mod bus, before any registry is
 * filled, so every DeferredRegister and game rule is hooked up here.
 */
@Mod(towers_attack.MOD_ID)
public class towers_attack {
    public static final String MOD_ID = "gimrstowerattack";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public towers_attack(IEventBus modEventBus) {
        ModAttachments.register(modEventBus);
        // ModItems has no register method of its own.
        ModItems.ITEMS.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        // Also registers the boss music's sound event. sound.ModSounds registers the same sound
        // id, so it is not registered here.
        ModJukeboxSongs.register(modEventBus);
        ModDataComponents.register(modEventBus);

        // Game rules must be registered before the server builds its GameRules, so both rule
        // classes are loaded here rather than on first use.
        com.ralvora.towers_attack.world.ModGameRules.register();
        com.ralvora.towers_attack.boss.ModGameRules.register();

        NeoForge.EVENT_BUS.addListener(this::onServerStarting);
    }

    /** Titles live in the server's config folder, so they load once per server start. */
    private void onServerStarting(ServerStartingEvent event) {
        TitleManager.load(event.getServer());
    }
}
