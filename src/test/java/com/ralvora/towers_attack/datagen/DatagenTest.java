/*
 * Runs the mod's datagen into a temporary folder and spot-checks the generated recipes, block
 * states, models, loot tables, tags, jukebox song and worldgen. It then compares the whole output
 * tree with the committed src/generated/resources. A run with --server must write data but no
 * assets. The last test sets the boss summon limit rule to 0 and places a seal altar far from the
 * origin. A Seal of War is used on it twice, once to check the summon announcement and once the
 * already-alive reply. Any Valerius is removed before and after, and the rule is restored in
 * finally.
 */
package com.ralvora.towers_attack.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.block.ModBlocks;
import com.ralvora.towers_attack.boss.ModGameRules;
import com.ralvora.towers_attack.entity.ModEntities;
import com.ralvora.towers_attack.item.ModItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.data.loading.DatagenModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Datagen writes the mod's data, and the mod's messages read through its language file. */
class DatagenTest {
    /**
     * Mod namespace used to build every expected path and resource id.
     */
    private static final String NS = "gimrstowerattack";

    private static JsonObject json(Path root, String file) throws IOException {
        // Reads one output file and parses it as a JSON object; a missing file fails with
        // IOException and non-object JSON with Gson's IllegalStateException.
        return JsonParser.parseString(Files.readString(root.resolve(file))).getAsJsonObject();
    }

    private static String item(JsonObject key, String symbol) {
        // Returns the item id that a shaped recipe's key maps to one pattern symbol.
        return key.getAsJsonObject(symbol).get("item").getAsString();
    }

    /** Every file under root, by its path relative to root, with its text. */
    private static Map<String, String> files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            // Keys are relative paths with forward slashes, so a run on Windows yields the same
            // map keys as the committed tree.
            return walk.filter(Files::isRegularFile).collect(Collectors.toMap(
                    p -> root.relativize(p).toString().replace('\\', '/'), (Function<Path, String>) p -> {
                        try {
                            return Files.readString(p);
                        } catch (IOException e) {
                            // Files.readString throws a checked IOException that the toMap lambda
                            // cannot throw, so it is wrapped in the unchecked form.
                            throw new java.io.UncheckedIOException(e);
                        }
                    }));
        }
    }

    @Test
    void datagenWritesWhatTheProvidersAskFor(@TempDir Path out) throws IOException {
        // Without --server every provider runs, so both data and assets are written under out.
        DatagenModLoader.main(new String[] {"--output", out.toString()});

        // ModRecipeProvider: the low XP scroll, shaped EPE/PDP/EPE; a one-log pattern gives 4 planks.
        JsonObject scroll = json(out, "data/" + NS + "/recipe/lowxpscroll.json");
        assertEquals("minecraft:crafting_shaped", scroll.get("type").getAsString());
        assertEquals(List.of("EPE", "PDP", "EPE"), scroll.getAsJsonArray("pattern").asList().stream().map(e -> e.getAsString()).toList());
        JsonObject key = scroll.getAsJsonObject("key");
        assertEquals("minecraft:emerald", item(key, "E"));
        assertEquals("minecraft:diamond_block", item(key, "D"));
        assertEquals("minecraft:paper", item(key, "P"));
        assertEquals(NS + ":lowxpscroll", scroll.getAsJsonObject("result").get("id").getAsString());
        JsonObject planks = json(out, "data/" + NS + "/recipe/peach_planks.json");
        assertEquals(4, planks.getAsJsonObject("result").get("count").getAsInt());
        assertEquals(NS + ":peach_log", item(planks.getAsJsonObject("key"), "L"));
        // The recipe's unlock advancement is written alongside it under advancement/recipes/misc.
        assertTrue(Files.exists(out.resolve("data/" + NS + "/advancement/recipes/misc/lowxpscroll.json")));

        // ModBlockStateProvider.logBlock: upright model on y, the horizontal one turned for x and z.
        JsonObject variants = json(out, "assets/" + NS + "/blockstates/peach_log.json").getAsJsonObject("variants");
        assertEquals(NS + ":block/peach_log", variants.getAsJsonObject("axis=y").get("model").getAsString());
        JsonObject x = variants.getAsJsonObject("axis=x");
        assertEquals(NS + ":block/peach_log_horizontal", x.get("model").getAsString());
        // For axis=x the horizontal model is turned 90 on both x and y; for axis=z only the x turn
        // is checked.
        assertEquals(90, x.get("x").getAsInt());
        assertEquals(90, x.get("y").getAsInt());
        assertEquals(90, variants.getAsJsonObject("axis=z").get("x").getAsInt());
        assertEquals(NS + ":block/peach_log_top",
                json(out, "assets/" + NS + "/models/block/peach_log.json").getAsJsonObject("textures").get("end").getAsString());

        // ModBlockLootTableProvider: tea leaves only at age 7, else seeds; bonus seeds only at age 7.
        JsonObject tea = json(out, "data/" + NS + "/loot_table/blocks/tea_plant.json");
        JsonArray pools = tea.getAsJsonArray("pools");
        // Path into the loot JSON: the first pool, its first entry, and that entry's children, the
        // age-7 leaves at index 0 and the seeds at index 1.
        JsonArray choice = pools.get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().getAsJsonArray("children");
        JsonObject grown = choice.get(0).getAsJsonObject();
        assertEquals(NS + ":tea_leaves", grown.get("name").getAsString());
        JsonObject age7 = grown.getAsJsonArray("conditions").get(0).getAsJsonObject();
        assertEquals("minecraft:block_state_property", age7.get("condition").getAsString());
        assertEquals(NS + ":tea_plant", age7.get("block").getAsString());
        assertEquals("7", age7.getAsJsonObject("properties").get("age").getAsString());
        assertEquals(NS + ":tea_seeds", choice.get(1).getAsJsonObject().get("name").getAsString());
        // The bonus-seed pool must carry a condition equal, as JSON, to the leaves' age-7
        // condition.
        assertEquals(age7, pools.get(1).getAsJsonObject().getAsJsonArray("conditions").get(0));

        // Tags, the jukebox song and the worldgen bootstraps.
        assertTrue(json(out, "data/minecraft/tags/block/logs_that_burn.json").getAsJsonArray("values").contains(
                JsonParser.parseString("\"" + NS + ":cinnamon_wood\"")));
        assertEquals(NS + ":crusade_of_war_boss", json(out, "data/" + NS + "/jukebox_song/crusade_of_war.json").get("sound_event").getAsString());
        assertEquals(NS + ":peach", json(out, "data/" + NS + "/worldgen/placed_feature/peach_placed.json").get("feature").getAsString());
        assertTrue(Files.exists(out.resolve("data/" + NS + "/worldgen/configured_feature/cinnamon.json")));
        assertTrue(Files.exists(out.resolve("data/" + NS + "/neoforge/biome_modifier/spawn_elf.json")));

        // The committed output is what the providers write now.
        assertEquals(files(out), files(Path.of("src/generated/resources")),
                "src/generated/resources is out of date: run the README's datagen command");
    }

    @Test
    void aServerRunWritesDataButNoAssets(@TempDir Path out) throws IOException {
        // With --server only the data providers run, so the assets folder must not exist.
        DatagenModLoader.main(new String[] {"--output", out.toString(), "--server"});
        assertTrue(Files.exists(out.resolve("data/" + NS + "/loot_table/blocks/peach_log.json")));
        assertFalse(Files.exists(out.resolve("assets")));
    }

    @Test
    void sealAltarMessagesReadThroughTheLanguageFile() {
        MinecraftServer server = TestServer.get();
        ServerPlayer player = TestServer.login("DgSummoner", 0);
        ServerLevel level = player.serverLevel();
        // The rule's current value is saved so finally can put it back for later tests.
        GameRules.IntegerValue limit = server.getGameRules().getRule(ModGameRules.BOSS_SUMMON_LIMIT);
        int before = limit.get();
        limit.set(0, server);
        // toList copies the matches first, so discarding them does not alter the entity collection
        // while it is being streamed.
        Runnable noValerius = () -> level.getAllEntities().stream()
                .filter(e -> e.getType() == ModEntities.VALERIUS.get()).toList().forEach(Entity::discard);
        try {
            // Clearing any leftover Valerius first keeps the first use from being refused as
            // already alive.
            noValerius.run();
            BlockPos altar = new BlockPos(-3000, 64, -3000);
            // The player stands one block up and three blocks off the altar's centre on z, beside
            // the altar when the seal is used on its top face.
            player.teleportTo(altar.getX() + 0.5, altar.getY() + 1, altar.getZ() + 3.5);
            level.setBlockAndUpdate(altar, ModBlocks.SEAL_ALTAR.get().defaultBlockState());

            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SEAL_OF_WAR.get()));
            StandInHost.useItemOn(player, altar, Direction.UP);
            // endsWith allows any prefix the server puts before the announcement.
            assertTrue(TestServer.messages(player).stream().anyMatch(m -> m.endsWith("DgSummoner has summoned Valerius!")),
                    TestServer.messages(player).toString());

            // A fresh seal goes in hand so the second use is refused because Valerius lives, not
            // because the hand is empty.
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SEAL_OF_WAR.get()));
            StandInHost.useItemOn(player, altar, Direction.UP);
            assertEquals("Valerius is already alive", TestServer.messages(player).get(TestServer.messages(player).size() - 1));
        } finally {
            // Runs even when an assertion fails: the summoned boss is discarded and the rule's old
            // value restored.
            noValerius.run();
            limit.set(before, server);
        }
    }
}
