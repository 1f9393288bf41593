/*
 * Checks that booting the mod through TestServer leaves it in working order: every deferred
 * register is filled and bound, the boss entity has default attributes, each payload written in
 * ModNetworking is registered, the mod's game rules exist with their defaults, titles load at
 * server start, attachments survive respawn, and typed commands reach the mod's dispatcher with
 * permission checks. All three tests share the one server TestServer starts per JVM, so each logs
 * in players under its own name.
 */
package com.ralvora.towers_attack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.block.entity.ModBlockEntities;
import com.ralvora.towers_attack.entity.ModEntities;
import com.ralvora.towers_attack.item.ModCreativeModeTabs;
import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.item.ModJukeboxSongs;
import com.ralvora.towers_attack.loot.ModDataComponents;
import com.ralvora.towers_attack.menu.ModMenuTypes;
import com.ralvora.towers_attack.race.Race;
import com.ralvora.towers_attack.titles.TitleManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.GameRules;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;

/** The mod loads through the host's loader and its parts are in place at server start. */
class ModLoadsTest {

    @Test
    void everyPartIsRegisteredAtServerStart() throws IOException {
        MinecraftServer server = TestServer.get();
        // The loader must have constructed the entry class, whose constructor is what hooks every
        // register below to the mod bus.
        assertTrue(StandInLoader.modInstance() instanceof towers_attack);

        // These are the nine registers the entry class's constructor hooks up; one left out there
        // stays unbound and fails here.
        for (DeferredRegister<?> register : List.of(ModAttachments.ATTACHMENT_TYPES, ModItems.ITEMS, ModBlocks.BLOCKS,
                ModBlockEntities.BLOCK_ENTITIES, ModEntities.ENTITY_TYPES, ModMenuTypes.MENUS,
                ModCreativeModeTabs.CREATIVE_MODE_TAB, ModJukeboxSongs.SOUNDS, ModDataComponents.COMPONENTS)) {
            // An empty register would pass the per-entry loop with nothing to check, so emptiness
            // is tested first; the register key names the failing one.
            assertFalse(register.getEntries().isEmpty(), register.getRegistryKey().toString());
            // Each holder must resolve to a registered value; its id names the failing entry.
            register.getEntries().forEach(h -> assertTrue(h.isBound(), h.getId().toString()));
        }
        // A registered entity type alone is not enough for this living entity; VALERIUS must also
        // have a default attribute supplier.
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.VALERIUS.get()));

        // Every payload ModNetworking registers can be sent.
        String networking = Files.readString(Path.of("src/main/java/com/ralvora/towers_attack/network/ModNetworking.java"));
        // Reads the source as text and counts registrar.playToServer( and registrar.playToClient(
        // calls; with, say, 12 such calls, exactly 12 payload ids must be registered. The path is
        // relative, so the test must run from the project root.
        long registrations = Pattern.compile("registrar\\.playTo(Server|Client)\\(").matcher(networking).results().count();
        assertEquals(registrations, PayloadRegistrar.registeredIds().size());
        // One payload is also checked by full id, so a wrong namespace fails even when the count
        // matches.
        assertTrue(PayloadRegistrar.registeredIds().contains(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "allocate_stat")));

        // The server's rules hold the mod's rules (other tests may have changed their values).
        server.getGameRules().getInt(com.ralvora.towers_attack.world.ModGameRules.MANA_BASE_MAX);
        // A fresh GameRules holds the defaults, 20 and 1, which other tests' changes to the
        // server's own rules cannot disturb.
        assertEquals(20, new GameRules().getInt(com.ralvora.towers_attack.world.ModGameRules.MANA_BASE_MAX));
        assertEquals(1, new GameRules().getInt(com.ralvora.towers_attack.boss.ModGameRules.BOSS_SUMMON_LIMIT));

        // TitleManager.load is only called from the entry class's server-starting listener, so a
        // non-empty list shows that listener ran.
        assertFalse(TitleManager.all().isEmpty(), "titles are loaded when the server starts");
        assertTrue(Files.isDirectory(server.getServerDirectory().resolve("config/gimrstowerattack/titles")));
    }

    @Test
    void attachmentsAreKeptOnRespawn() {
        ServerPlayer player = TestServer.login("Respawner", 0);
        // Both attachments get values set on the old player object, to be read back from the new
        // one.
        player.setData(ModAttachments.RACE, Race.values()[1]);
        player.setData(ModAttachments.GRAND_POINTS, 1234);
        // 1000 points of magic damage must leave the player dead or dying before the respawn.
        player.hurt(player.damageSources().magic(), 1000f);
        assertTrue(player.isDeadOrDying());

        // respawn hands back a different ServerPlayer, so the values must have been carried across
        // to it.
        ServerPlayer back = TestServer.get().respawn(player);
        assertEquals(Race.values()[1], back.getData(ModAttachments.RACE));
        assertEquals(1234, back.getData(ModAttachments.GRAND_POINTS));
    }

    @Test
    void typedCommandsReachTheModsDispatcher() {
        // Op level 0 gives this player no permissions.
        ServerPlayer player = TestServer.login("Typist", 0);
        assertEquals(List.of("Your balance: 0 Chips"), TestServer.command(player, "/gimr money get"));
        // An admin-only node is hidden from a player without permission.
        assertTrue(TestServer.command(player, "/gimr money add Typist 5").get(0).startsWith("Incorrect argument for command"));
        // The balance is still 0, so the rejected add changed nothing.
        assertEquals(List.of("Your balance: 0 Chips"), TestServer.command(player, "/gimr money get"));
    }
}
