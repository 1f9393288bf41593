/*
 * Checks the title system end to end on a running test server: title definitions read from bundled
 * and custom JSON files under the server's config folder, admin commands, unlocks from kills,
 * mining and crafting, the attribute bonus of the equipped or best title, and the client title
 * screen with chat and nametag prefixes. Tests that write custom files or grant titles reload the
 * titles in a finally block, so later tests see the bundled set again. Static helpers kill a
 * zombie, read a title attribute modifier, pick a row on the title screen and fetch a player's
 * last message.
 */
package com.ralvora.towers_attack.titles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.client.ClientTitleData;
import com.ralvora.towers_attack.client.gui.TitleScreen;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.network.EquipTitlePacket;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Titles from their config folder, admin commands, unlocks from kills, the title screen and chat. */
class TitlesTest {

    /**
     * Custom files sit in a sibling of the bundled "vanilla" folder, which the first test checks
     * exists.
     */
    private static Path customDir() {
        return TestServer.get().getServerDirectory().resolve("config/gimrstowerattack/titles/custom");
    }

    private static void killZombie(ServerPlayer player) {
        Zombie zombie = EntityType.ZOMBIE.create(player.level());
        zombie.setPos(player.getX() + 1, player.getY(), player.getZ());
        player.level().addFreshEntity(zombie);
        // Health of 0.5 lets one attack kill the zombie, so each call adds exactly one kill to the
        // player's counts.
        zombie.setHealth(0.5F);
        StandInHost.attack(player, zombie);
        // Without this guard a missed kill would only show up later as a wrong kill count or a
        // missing unlock.
        assertTrue(zombie.isDeadOrDying());
    }

    private static double titleModifier(ServerPlayer player, String path) {
        // The attribute follows the path suffix, so callers must pass a path ending in
        // attack_damage or max_health. A missing modifier reads as 0, which lets tests assert "no
        // bonus" and "unequipped" the same way.
        var modifier = player.getAttribute(path.endsWith("attack_damage") ? Attributes.ATTACK_DAMAGE : Attributes.MAX_HEALTH)
                .getModifier(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", path));
        return modifier == null ? 0 : modifier.amount();
    }

    @Test
    void adminManagesTitlesByCommand() {
        ServerPlayer admin = TestServer.login("TiAdmin", 4);
        ServerPlayer holder = TestServer.login("TiHolder", 0);
        assertTrue(Files.isRegularFile(customDir().resolveSibling("vanilla/zombie_basher.json")));

        List<String> list = TestServer.command(holder, "/gimr titles list");
        assertEquals("━━━ Titles (" + TitleManager.all().size() + ") ━━━", list.get(0));
        assertTrue(list.stream().anyMatch(l -> l.contains("zombie_basher")), list.toString());
        // Only an admin sees the rest.
        assertTrue(TestServer.command(holder, "/gimr titles grant game_master").get(0).startsWith("Incorrect argument"));

        assertEquals(List.of("Granted title game_master to TiHolder."), TestServer.command(admin, "/gimr titles grant game_master TiHolder"));
        assertTrue(TitleManager.isUnlocked(holder, "game_master"));
        // A granted command-only title gives its stats only while equipped.
        assertEquals(0, titleModifier(holder, "title_strength_attack_damage"));
        // Modifier ids lowercase alike in every default locale, Turkish's dotless i included.
        Locale locale = Locale.getDefault();
        // In the Turkish locale a plain toLowerCase turns "I" into a dotless i, so this equip
        // fails if modifier ids are lowercased by the default locale. The finally restores the old
        // locale so other tests are not run in Turkish.
        Locale.setDefault(Locale.forLanguageTag("tr"));
        try {
            assertEquals(List.of("Equipped game_master for TiHolder."), TestServer.command(admin, "/gimr titles equip game_master TiHolder"));
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("game_master", TitleManager.getEquipped(holder));
        // game_master gives 5 attack damage once equipped, against the 0 asserted just after the
        // grant.
        assertEquals(5.0, titleModifier(holder, "title_strength_attack_damage"), 1e-9);

        assertEquals(List.of("Unequipped title from TiHolder."), TestServer.command(admin, "/gimr titles unequip TiHolder"));
        assertEquals("", TitleManager.getEquipped(holder));
        assertEquals(0, titleModifier(holder, "title_strength_attack_damage"));
        assertEquals(List.of("Removed title game_master from TiHolder."), TestServer.command(admin, "/gimr titles remove game_master TiHolder"));
        assertFalse(TitleManager.isUnlocked(holder, "game_master"));

        assertEquals(List.of("Unknown title or action failed: no_such_title"), TestServer.command(admin, "/gimr titles grant no_such_title TiHolder"));
        assertEquals(List.of("Unknown title or action failed: developer"), TestServer.command(admin, "/gimr titles equip developer TiHolder"));
        // A reload re-checks everyone: First Steps asks for nothing, so it unlocks now.
        assertEquals(List.of("Title unlocked: First Steps", "Titles reloaded."), TestServer.command(admin, "/gimr titles reload"));
    }

    /** A custom file overrides a bundled title of the same id; a new one appears on reload; both go again once removed. */
    @Test
    void customTitlesOverrideBundledOnesById() throws IOException {
        ServerPlayer admin = TestServer.login("TiReloader", 4);
        Path override = customDir().resolve("ti_override.json");
        Path extra = customDir().resolve("ti_extra.json");
        try {
            // Same id as the bundled zombie_basher but a new name and rarity, so the reload must
            // let the custom file win.
            Files.writeString(override, "{\"id\":\"zombie_basher\",\"name\":\"Undead Smasher\",\"rarity\":\"rare\"}");
            Files.writeString(extra, "{\"name\":\"Ti Extra\"}");
            // Invalid JSON; the reload must skip it without failing the other two files.
            Files.writeString(customDir().resolve("ti_broken.json"), "{ not json");
            TestServer.command(admin, "/gimr titles reload");
            assertEquals("Undead Smasher", TitleManager.get("zombie_basher").name());
            assertEquals(TitleRarity.RARE, TitleManager.get("zombie_basher").rarity());
            // The id falls back to the file name; a broken file is skipped.
            assertEquals("Ti Extra", TitleManager.get("ti_extra").name());
        } finally {
            Files.deleteIfExists(override);
            Files.deleteIfExists(extra);
            Files.deleteIfExists(customDir().resolve("ti_broken.json"));
            // Reloading after the deletes puts the bundled definitions back, which the asserts
            // after the finally check.
            TestServer.command(admin, "/gimr titles reload");
        }
        assertEquals("Zombie Basher", TitleManager.get("zombie_basher").name());
        assertNull(TitleManager.get("ti_extra"));
    }

    @Test
    void killsUnlockTitlesAndTheBestTitlesStatsApply() throws IOException {
        ServerPlayer hunter = TestServer.login("TiHunter", 0);
        ServerPlayer watcher = TestServer.login("TiWatcher", 0);
        Path mythic = customDir().resolve("ti_undead_bane.json");
        try {
            Files.writeString(mythic, "{\"id\":\"ti_undead_bane\",\"name\":\"Undead Bane\",\"rarity\":\"mythic\","
                    + "\"requirements\":{\"kill_tag\":{\"minecraft:undead\":1}},\"stats\":{\"vitality\":3}}");
            // Loads directly rather than by command, so no admin player is needed to pick up the
            // new file.
            TitleManager.load(TestServer.get());
            // 19 zombies already: the 20th unlocks Zombie Basher.
            hunter.setData(ModAttachments.TITLE_KILL_COUNTS, Map.of("minecraft:zombie", 19));
            killZombie(hunter);
            assertTrue(TestServer.messages(hunter).contains("Title unlocked: Zombie Basher"));
            assertTrue(TitleManager.isUnlocked(hunter, "zombie_basher"));
            // Tag counts are kept under the tag id prefixed with '#', and a zombie kill also
            // counts toward the undead tag.
            assertEquals(1, TitleManager.getKillCount(hunter, "#minecraft:undead"));
            assertFalse(TitleManager.isUnlocked(hunter, "ti_undead_bane"));

            // A mythic title needs 8x its base at level 1: the 8th undead kill unlocks it, it is
            // broadcast, and as the best title its vitality replaces the common title's strength.
            for (int i = 0; i < 7; i++) killZombie(hunter);
            // 1 from the first kill plus 7 more gives 8, the base of 1 times the mythic factor of
            // 8.
            assertEquals(8, TitleManager.getKillCount(hunter, "#minecraft:undead"));
            // The unlock of a mythic title is announced to another player as well, not only to the
            // hunter.
            assertTrue(TestServer.messages(watcher).contains("TiHunter has unlocked the mythic title \"Undead Bane\"!"));
            assertEquals(3.0, titleModifier(hunter, "title_vitality_max_health"), 1e-9);
            // Only the best title's stats apply, so Zombie Basher's strength bonus is gone once
            // the mythic title unlocks.
            assertEquals(0, titleModifier(hunter, "title_strength_attack_damage"));

            // Mining and crafting count through the player's statistics, checked every 10 seconds.
            hunter.getStats().setValue(Stats.BLOCK_MINED.get(Blocks.STONE), 199);
            hunter.getStats().setValue(Stats.ITEM_CRAFTED.get(Items.BREAD), 19);
            BlockPos pos = hunter.blockPosition().below(3);
            hunter.level().setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
            StandInHost.breakBlock(hunter, pos);
            StandInHost.craft(hunter, new ItemStack(Items.BREAD));
            // 200 ticks is 10 seconds at 20 ticks a second, long enough for the periodic
            // statistics check to run.
            TestServer.tick(200);
            assertTrue(TestServer.messages(hunter).containsAll(List.of("Title unlocked: Stone Breaker", "Title unlocked: Baker")));
        } finally {
            Files.deleteIfExists(mythic);
            TitleManager.load(TestServer.get());
        }
    }

    /** The level floor, every requirement AND-ed, amounts scaled by rarity and level (up to 200); command-only titles never unlock alone. */
    @Test
    void requirementsScaleWithRarityAndLevel() throws IOException {
        ServerPlayer player = TestServer.login("TiScaler", 0);
        Path file = customDir().resolve("ti_scaled.json");
        try {
            Files.writeString(file, "{\"id\":\"ti_scaled\",\"name\":\"Ti Scaled\",\"rarity\":\"rare\",\"minimum_player_level\":5,"
                    + "\"requirements\":{\"kill_entity\":{\"minecraft:zombie\":10},\"mine_block\":{\"minecraft:stone\":1}}}");
            TitleManager.load(TestServer.get());
            // Rare doubles the base: 20 zombies at level 1, but level 5 is the floor.
            player.setData(ModAttachments.TITLE_KILL_COUNTS, Map.of("minecraft:zombie", 28));
            player.getStats().setValue(Stats.BLOCK_MINED.get(Blocks.STONE), 2);
            killZombie(player);
            assertFalse(TitleManager.isUnlocked(player, "ti_scaled"));
            // At level 51 it takes 2 * (1 + 0.01 * 50) = 3 times the base: 30 zombies and 3 stone.
            PlayerLeveling.setLevel(player, 51);
            // Raising the level does not unlock by itself, and 29 kills fall short of the 30 now
            // needed.
            assertFalse(TitleManager.isUnlocked(player, "ti_scaled"));
            killZombie(player);
            // The 30th kill meets the zombie count, but 2 stone is below the 3 now required, since
            // every requirement must hold.
            assertFalse(TitleManager.isUnlocked(player, "ti_scaled"));
            player.getStats().setValue(Stats.BLOCK_MINED.get(Blocks.STONE), 3);
            // The stone count changed in the statistics, and this kill triggers a fresh check that
            // finds all requirements met.
            killZombie(player);
            assertTrue(TestServer.messages(player).contains("Title unlocked: Ti Scaled"));
            // For a base of 10 at level 9999 the test expects 60, so the level factor stops
            // growing at the cap instead of scaling with the full level.
            assertEquals(60, TitleManager.get("ti_scaled").requiredKills(10, 9999));
            // game_master is command-only, so it stays locked even after all these checks.
            assertFalse(TitleManager.isUnlocked(player, "game_master"));
        } finally {
            Files.deleteIfExists(file);
            TitleManager.load(TestServer.get());
        }
    }

    @Test
    void titleScreenEquipsATitleShownInChatAndNametag() {
        ServerPlayer listener = TestServer.login("TiListener", 0);
        ServerPlayer player = TestServer.loginClient("TiScreen", 0);
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(null); // the first login's race screen is not this job
        // Granting on the server first means the title list the screen shows has bone_breaker as
        // unlocked.
        TitleManager.grant(player, "bone_breaker");

        // The key opens a menu holding the Titles button; the tick lets the client handle the key
        // press before the click.
        StandInClient.pressKey(GLFW.GLFW_KEY_B);
        TestServer.tick(1);
        TestServer.clickButton("Titles");
        TitleScreen screen = (TitleScreen) mc.screen;
        selectRow(screen, "bone_breaker");
        TestServer.clickButton("Equip Title");
        assertEquals("bone_breaker", TitleManager.getEquipped(player));
        TestServer.get().chat(player, "hello");
        // Chat puts the title after the name with a "The" prefix, while the scoreboard team prefix
        // uses the bare name and a trailing space.
        assertEquals("<TiScreen The Bone Breaker> hello", last(listener));
        assertEquals("Bone Breaker ", TestServer.get().getScoreboard().getPlayersTeam("TiScreen").getPlayerPrefix().getString());

        TestServer.tick(1);
        TestServer.clickButton("Remove Title");
        assertEquals("", TitleManager.getEquipped(player));
        TestServer.get().chat(player, "plain");
        assertEquals("<TiScreen> plain", last(listener));
        assertEquals("", TestServer.get().getScoreboard().getPlayersTeam("TiScreen").getPlayerPrefix().getString());

        // A locked title can't be equipped: the button is off, and the server refuses it too.
        selectRow(screen, "web_walker");
        TestServer.tick(1);
        TestServer.clickButton("Equip Title");
        // Sending the packet directly skips the disabled button, so this checks that the server
        // itself refuses an equip of a locked title.
        PacketDistributor.sendToServer(new EquipTitlePacket("web_walker"));
        assertEquals("", TitleManager.getEquipped(player));
    }

    /**
     * Throws when the player has received no messages, since index -1 is out of range.
     */
    private static String last(ServerPlayer player) {
        List<String> all = TestServer.messages(player);
        return all.get(all.size() - 1);
    }

    /** Pages to the title's row and clicks it. */
    private static void selectRow(TitleScreen screen, String id) {
        // Row positions follow the order of the client's title list, so the index found here must
        // match what the screen draws.
        List<String> ids = ClientTitleData.getTitles().stream().map(TitleDefinition::id).toList();
        int index = ids.indexOf(id);
        for (int i = 0; i < 30; i++) StandInClient.scroll(1);
        // Four rows per page: index 9 pages back 9 / 4 = 2 times after the reset scrolls and lands
        // on row 9 % 4 = 1.
        for (int i = 0; i < index / 4; i++) StandInClient.scroll(-1);
        int x = (screen.width - 380) / 2 + 14 + 10;
        // Rows are 32 apart, so row 1 is clicked 32 below row 0 at the same x.
        int y = (screen.height - 220) / 2 + 44 + (index % 4) * 32 + 15;
        StandInClient.click(x, y);
    }
}
