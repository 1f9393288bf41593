/*
 * Keeps the server's catalog of player titles and tracks each player's progress toward them. The
 * titles are read from JSON files in a vanilla and a custom subfolder of a titles folder under the
 * server config directory. load seeds example files and a tutorial, parses every .json file into
 * the shared TITLES map, then refreshes every online player; until it has run, every lookup sees
 * an empty catalog. Progress comes from per-player attachments (kill counts, unlocked ids,
 * equipped id) and from vanilla statistics for mining, crafting and custom stats. Calls that
 * change this state follow up with checkUnlocks, applyTitleAttributes, updateTeam or sync, and
 * sync always runs last so the client sees the final state.
 */
package com.ralvora.towers_attack.titles;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.awakening.AwakeningManager;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.network.SyncTitleDataPacket;
import com.ralvora.towers_attack.towers_attack;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * All members are static, so the TITLES map is the one catalog that every caller in the server
 * shares; player-specific state is never kept here but always read from and written back to the
 * player's data attachments.
 */
public final class TitleManager {
    /**
     * Catalog keyed by title id, filled only by load and read by get and all; a concurrent map
     * lets lookups from other threads iterate it without ConcurrentModificationException while a
     * reload replaces its contents.
     */
    private static final Map<String, TitleDefinition> TITLES = new ConcurrentHashMap<>();

    /**
     * Private and empty because the class is only a holder for static methods; nothing ever
     * creates an instance.
     */
    private TitleManager() {
    }

    private static final String TEAM_PREFIX = "gt_";

    /**
     * Reloads the whole catalog from disk and then brings every online player up to date. It can
     * be called again at runtime, because the new set is built aside and swapped in at the end.
     * Any IOException from creating folders, seeding files or listing a folder is thrown before
     * TITLES is touched, so on that path the previous catalog stays in place. Parse errors in
     * single files are caught per file instead.
     */
    public static void load(MinecraftServer server) {
        // The folder layout is fixed: server directory, then config, then the mod's folder, then
        // titles, with vanilla and custom below it; both subfolders are scanned and nothing deeper
        // is.
        Path baseDir = server.getServerDirectory().resolve("config").resolve("gimrstowerattack").resolve("titles");
        Path vanillaDir = baseDir.resolve("vanilla");
        Path customDir = baseDir.resolve("custom");
        try {
            // createDirectories also creates missing parents and does nothing when the folder
            // exists; the folders must exist before the seed files can be written into them.
            Files.createDirectories(vanillaDir);
            Files.createDirectories(customDir);
            // Seeding writes only files that are absent, so edited example files keep their edits
            // across restarts, but a deleted example file is written again and its title returns
            // on the next load.
            createExampleConfigs(vanillaDir);
            createCustomFolderReadme(customDir);

            // Results go into a plain local map first so that TITLES is changed in one step after
            // both folders have been read, rather than file by file.
            Map<String, TitleDefinition> loaded = new HashMap<>();
            // Vanilla is read before custom and put overwrites, so a custom file whose id matches
            // a vanilla title replaces it; for example custom/zombie_basher.json with id
            // "zombie_basher" wins over the seeded file.
            for (Path dir : List.of(vanillaDir, customDir)) {
                // Files.list is shallow and lazy; try-with-resources closes the directory handle
                // even if a later step throws, and an IOException from listing leaves this load
                // without changing TITLES.
                try (Stream<Path> stream = Files.list(dir)) {
                    // The extension test lowercases the file name first, so ".JSON" files are also
                    // read, while the tutorial text file in custom is skipped. Sorting by path
                    // fixes the read order within a folder, so among duplicate ids in one folder
                    // the file that sorts last wins.
                    stream.filter(p -> p.getFileName().toString().toLowerCase().endsWith(".json"))
                            .sorted()
                            .forEach(path -> {
                                // Each file has its own try, so one unreadable or malformed file
                                // is logged and skipped while the remaining files still load.
                                try {
                                    // Fallback to filename if ID is missing
                                    String fallback = path.getFileName().toString()
                                            .replaceFirst("\\.json$", "");
                                    // The fallback id is the file name without its trailing
                                    // ".json"; for example my_title.json gives "my_title", and
                                    // fromJson receives it for files that carry no id of their
                                    // own.
                                    TitleDefinition title = TitleDefinition.fromJson(
                                            Files.readString(path, StandardCharsets.UTF_8), fallback);
                                    // Titles whose resulting id is blank are dropped without a log
                                    // line. This also means no title ever has the empty id that
                                    // unequip stores, so get("") finds nothing.
                                    if (!title.id().isBlank()) {
                                        loaded.put(title.id(), title);
                                    }
                                } catch (Exception e) {
                                    towers_attack.LOGGER.error("Could not load title config {}", path, e);
                                }
                            });
                }
            }
            // The clear and putAll pair replaces the whole catalog; titles whose files were
            // removed since the last load disappear here, though their ids stay in players'
            // unlocked lists.
            TITLES.clear();
            TITLES.putAll(loaded);
            towers_attack.LOGGER.info("Loaded {} title(s) from {} (vanilla + custom)",
                    TITLES.size(), baseDir);
            // Each online player is rechecked against the new catalog in this order. Unlocks come
            // first so that titles newly reachable under the new rules count when attributes are
            // chosen. The awakening refresh follows, and the sync is last so the client gets the
            // final state. These calls run even when checkUnlocks found nothing new, which also
            // covers titles that were removed or whose stats changed.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                checkUnlocks(player);
                applyTitleAttributes(player);
                updateTeam(player);
                sync(player);
            }
        } catch (IOException ex) {
            // This branch covers only folder creation, seeding and listing; per-file read and
            // parse failures were already caught and logged above.
            towers_attack.LOGGER.error("Could not create/load title config directories", ex);
        }
    }

    /**
     * Returns a new unmodifiable list sorted by the declaration order of the TitleRarity
     * constants, then by display name within one rarity. Because it sorts the whole catalog on
     * every call, checkUnlocks and sync pay that cost each time they run. Titles that share a
     * rarity and a name, such as two with the same display name, keep no fixed order relative to
     * each other.
     */
    public static List<TitleDefinition> all() {
        return TITLES.values().stream()
                .sorted(Comparator.<TitleDefinition>comparingInt(title -> title.rarity().ordinal())
                        .thenComparing(TitleDefinition::name))
                .toList();
    }

    /**
     * Returns null for ids that are not in the current catalog, including ids a player still holds
     * after their file was removed; every caller here checks for null.
     */
    public static TitleDefinition get(String id) {
        return TITLES.get(id);
    }

    /**
     * The empty string, written by unequip, means nothing is equipped; load drops blank ids, so an
     * empty or stale equipped id resolves to null through get.
     */
    public static String getEquipped(Player player) {
        return player.getData(ModAttachments.EQUIPPED_TITLE.get());
    }

    /**
     * Returns a mutable copy, so callers may add or remove ids freely; the attachment only changes
     * when a caller writes the copy back with setData.
     */
    public static Set<String> getUnlocked(Player player) {
        return new HashSet<>(player.getData(ModAttachments.UNLOCKED_TITLES.get()));
    }

    /**
     * An id the player holds but that the current catalog lacks reports false here, even though it
     * still sits in the stored unlocked list.
     */
    public static boolean isUnlocked(Player player, String id) {
        TitleDefinition title = get(id);
        if (title == null) {
            return false;
        }
        return getUnlocked(player).contains(id);
    }

    /**
     * Keys are entity registry ids such as "minecraft:zombie" or "#" plus a tag id such as
     * "#minecraft:undead", as written by recordKill; a key never recorded counts as 0.
     */
    public static int getKillCount(Player player, String key) {
        return player.getData(ModAttachments.TITLE_KILL_COUNTS.get()).getOrDefault(key, 0);
    }

    /**
     * Every requirement must pass; the method returns false at the first one that fails. Each raw
     * number from the file goes through title.requiredKills together with the player's level, for
     * every category and not only kills. A title with an empty requirements object, such as
     * first_steps, therefore passes as soon as the level check passes.
     */
    public static boolean requirementsMet(Player player, TitleDefinition title) {
        if (title.commandOnly()) {
            return false;
        }

        // The level is read once and passed to every requiredKills call, so all thresholds of one
        // title are scaled against the same level.
        int level = PlayerLeveling.getLevel(player);
        if (level < title.minimumPlayerLevel()) {
            return false;
        }

        // Entity kills
        for (Map.Entry<String, Integer> e : title.killEntities().entrySet()) {
            // Entity keys in the file must be full registry ids, because recordKill stores the id
            // produced by the entity type registry, for example "minecraft:zombie".
            if (getKillCount(player, e.getKey()) < title.requiredKills(e.getValue(), level)) {
                return false;
            }
        }
        // Tag kills are stored with a # prefix, matching recordKill
        for (Map.Entry<String, Integer> e : title.killTags().entrySet()) {
            // A file entry kill_tag {"minecraft:undead":150} is checked against the stored count
            // under "#minecraft:undead", which grows by one for every kill of any entity type
            // carrying that tag.
            if (getKillCount(player, "#" + e.getKey()) < title.requiredKills(e.getValue(), level)) {
                return false;
            }
        }
        // Mining, read from vanilla statistics
        for (Map.Entry<String, Integer> e : title.mineBlocks().entrySet()) {
            // Mining progress is never recorded by this class; it comes from the player's vanilla
            // block-mined statistic, so blocks broken before the title existed also count.
            if (getVanillaStatValue(player, "mine_block", e.getKey()) < title.requiredKills(e.getValue(), level)) {
                return false;
            }
        }
        // Crafting, read from vanilla statistics
        for (Map.Entry<String, Integer> e : title.craftItems().entrySet()) {
            // Crafting progress likewise comes from the vanilla item-crafted statistic for the
            // named item id.
            if (getVanillaStatValue(player, "craft_item", e.getKey()) < title.requiredKills(e.getValue(), level)) {
                return false;
            }
        }
        // Custom stats (play_time, etc.), read from vanilla statistics
        for (Map.Entry<String, Integer> e : title.customStats().entrySet()) {
            // Custom stat keys are ids from the vanilla custom statistics, for example
            // "minecraft:play_time"; the raw number in the file is compared in the statistic's own
            // units after scaling.
            if (getVanillaStatValue(player, "custom_stat", e.getKey()) < title.requiredKills(e.getValue(), level)) {
                return false;
            }
        }
        // Reached only when every listed requirement passed, or when the title lists none.
        return true;
    }

    /**
     * Only a ServerPlayer has a server-side statistics counter, so any other Player always reads
     * 0. The category selects the statistic family: for example "mine_block" with
     * "minecraft:stone" looks up the block-mined statistic of the stone block and returns its
     * value. An unknown category, an id that fails to parse or any other exception in the lookup
     * also yields 0, so callers never have to handle an error.
     */
    public static int getVanillaStatValue(Player player, String category, String idStr) {
        if (player instanceof ServerPlayer serverPlayer) {
            try {
                // ResourceLocation.parse throws on characters it does not allow, which the catch
                // below turns into 0, and an id given without a namespace is read in the
                // "minecraft" namespace.
                ResourceLocation id = ResourceLocation.parse(idStr);
                Stat<?> stat = switch (category) {
                    case "mine_block" -> {
                        Block block = BuiltInRegistries.BLOCK.get(id);
                        yield block != null ? Stats.BLOCK_MINED.get(block) : null;
                    }
                    case "craft_item" -> {
                        Item item = BuiltInRegistries.ITEM.get(id);
                        yield item != null ? Stats.ITEM_CRAFTED.get(item) : null;
                    }
                    // Custom statistics are keyed directly by their resource id, so no registry
                    // lookup of a block or item is needed for this category.
                    case "custom_stat" -> Stats.CUSTOM.get(id);
                    default -> null;
                };
                // A null statistic, which is what the default branch yields, counts as 0 rather
                // than as an error.
                return stat != null ? serverPlayer.getStats().getValue(stat) : 0;
            } catch (Exception ignored) {
                // Invalid resource location
            }
        }
        return 0;
    }

    /**
     * Called for each kill. It increments the count for the victim's entity type and for every tag
     * that type carries, then rechecks unlocks. For example, killing a zombie adds 1 to
     * "minecraft:zombie" and 1 to each "#" key of its tags, such as "#minecraft:undead" when the
     * type has that tag. A ServerPlayer then gets a sync, and an unlock found here has already
     * sent one, so that case sends two packets.
     */
    public static void recordKill(Player player, LivingEntity entity) {
        String entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
        // The attachment value is copied into a mutable HashMap, changed, and written back whole,
        // so the stored map is never changed in place.
        Map<String, Integer> counts = new HashMap<>(player.getData(ModAttachments.TITLE_KILL_COUNTS.get()));
        counts.merge(entityId, 1, Integer::sum);
        // The tags come from the entity type's built-in registry holder, so the tags counted are
        // those bound at the time of the kill; a tag added to a type later does not count earlier
        // kills.
        entity.getType().builtInRegistryHolder().tags()
                .forEach(tag -> counts.merge("#" + tag.location(), 1, Integer::sum));
        // setData stores a fresh immutable map; writing back a new value rather than editing the
        // old one is how the change reaches the attachment.
        player.setData(ModAttachments.TITLE_KILL_COUNTS.get(), Map.copyOf(counts));

        checkUnlocks(player);
        if (player instanceof ServerPlayer sp) {
            sync(sp);
        }
    }

    /**
     * Scans the catalog in all() order and unlocks every title whose requirements now pass, so
     * lower rarities are granted and announced before higher ones in one pass. Command-only and
     * already unlocked titles are skipped before requirements are checked. Unlocks are collected
     * in a local copy and written once. Attributes are reapplied and a sync is sent only when at
     * least one title was added. It does not refresh the awakening state.
     */
    public static void checkUnlocks(Player player) {
        Set<String> unlocked = getUnlocked(player);
        boolean changed = false;

        for (TitleDefinition title : all()) {
            if (title.commandOnly() || unlocked.contains(title.id())) continue;
            if (requirementsMet(player, title)) {
                unlocked.add(title.id());
                changed = true;

                // With the second argument true the message goes to the action bar instead of
                // chat; each title unlocked in this pass sends its own message.
                player.displayClientMessage(Component.literal("Title unlocked: " + title.name()), true);
                announceIfPrestigious(player, title);
            }
        }

        if (changed) {
            // The stored list is built from a HashSet, so the order of ids in the attachment
            // carries no meaning.
            player.setData(ModAttachments.UNLOCKED_TITLES.get(), List.copyOf(unlocked));
            applyTitleAttributes(player);
            if (player instanceof ServerPlayer sp) sync(sp);
        }
    }

    /**
     * Broadcasts a server-wide chat message when a player earns a high-tier
     * title (MYTHIC or LEGENDARY). Lower tiers get the action-bar message only.
     */
    private static void announceIfPrestigious(Player player, TitleDefinition title) {
        if (title.rarity() != TitleRarity.MYTHIC && title.rarity() != TitleRarity.LEGENDARY) {
            return;
        }
        // getServer returns null when the player is not on a server-side level; no broadcast is
        // possible then, and the title stays unlocked either way.
        net.minecraft.server.MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }
        // The text joins the player's profile name, the rarity constant's name in lower case and
        // the title name; a MYTHIC title "Stormbringer" reads "... has unlocked the mythic title
        // \"Stormbringer\"!", coloured with the rarity's colour.
        Component msg = Component.literal(
                player.getGameProfile().getName()
                        + " has unlocked the " + title.rarity().name().toLowerCase()
                        + " title \"" + title.name() + "\"!"
        ).withStyle(s -> s.withColor(title.rarity().color()));
        // The false argument sends the message to every player's chat rather than to the action
        // bar.
        server.getPlayerList().broadcastSystemMessage(msg, false);
    }

    /**
     * Only a title that exists in the catalog and is in the player's unlocked set can be equipped,
     * which includes command-only titles once granted. The id is stored first so that
     * applyTitleAttributes sees it. Then the awakening state is refreshed, and the sync runs last.
     */
    public static boolean equip(ServerPlayer player, String id) {
        TitleDefinition title = get(id);
        if (title == null) return false;
        if (!getUnlocked(player).contains(id)) return false;
        player.setData(ModAttachments.EQUIPPED_TITLE.get(), id);
        applyTitleAttributes(player);
        updateTeam(player);
        sync(player);
        return true;
    }

    /**
     * Always succeeds and stores the empty string, which get never resolves, so a command-only
     * title stops taking over attribute selection.
     */
    public static boolean unequip(ServerPlayer player) {
        player.setData(ModAttachments.EQUIPPED_TITLE.get(), "");
        applyTitleAttributes(player);
        updateTeam(player);
        sync(player);
        return true;
    }

    /**
     * The only path by which a command-only title enters the unlocked set, since checkUnlocks
     * never adds those. Adding an id the player already has changes nothing, because the ids are
     * held in a Set. Unlike checkUnlocks it shows no message and sends no broadcast. Unlike equip
     * it does not refresh the awakening state.
     */
    public static boolean grant(ServerPlayer player, String id) {
        if (get(id) == null) return false;
        Set<String> unlocked = getUnlocked(player);
        unlocked.add(id);
        player.setData(ModAttachments.UNLOCKED_TITLES.get(), List.copyOf(unlocked));
        applyTitleAttributes(player);
        sync(player);
        return true;
    }

    /**
     * Returns whether the id was held, but always writes the list back and refreshes the player.
     * Ids that are not in the catalog may be removed too, which allows cleaning up ids left behind
     * by removed files.
     */
    public static boolean remove(ServerPlayer player, String id) {
        Set<String> unlocked = getUnlocked(player);
        boolean changed = unlocked.remove(id);
        player.setData(ModAttachments.UNLOCKED_TITLES.get(), List.copyOf(unlocked));

        // If the removed title was equipped, unequip already reapplies attributes, refreshes the
        // awakening state and syncs; otherwise only attributes and sync are needed.
        if (id.equals(getEquipped(player))) {
            unequip(player);
        } else {
            applyTitleAttributes(player);
            sync(player);
        }
        return changed;
    }

    /**
     * Refreshes the awakening state for the whole server through AwakeningManager.forceUpdate
     * rather than only for this player; with no server available it does nothing.
     */
    public static void updateTeam(ServerPlayer player) {
        if (player.getServer() != null) {
            AwakeningManager.forceUpdate(player.getServer());
        }
    }

    /**
     * Chooses exactly one title whose stats are applied, whether or not that title is equipped.
     * Among unlocked titles that are in the catalog and not command-only, a rarity declared later
     * in TitleRarity wins. Within one rarity the larger sum of stat values wins. For two rare
     * titles, horde_breaker (vitality 4, sum 4) loses to guardian_lord (strength 4 and vitality 5,
     * sum 9). Equal sums keep whichever was met first, and that follows HashSet order.
     */
    public static void applyTitleAttributes(Player player) {
        TitleDefinition bestTitle = null;

        // Pick the unlocked title with the highest rarity, then the highest
        // stat sum within the same rarity tier
        for (String id : getUnlocked(player)) {
            // Ids missing from the catalog resolve to null and are skipped.
            TitleDefinition title = get(id);
            if (title != null && !title.commandOnly()) {
                if (bestTitle == null) {
                    bestTitle = title;
                } else if (title.rarity().ordinal() > bestTitle.rarity().ordinal()) {
                    bestTitle = title;
                } else if (title.rarity() == bestTitle.rarity()) {
                    // Stat values are summed regardless of stat name, so a point of strength
                    // weighs the same as a point of vitality; an empty stats object sums to 0.
                    double bestSum = bestTitle.stats().values().stream().mapToDouble(Double::doubleValue).sum();
                    double titleSum = title.stats().values().stream().mapToDouble(Double::doubleValue).sum();
                    if (titleSum > bestSum) {
                        bestTitle = title;
                    }
                }
            }
        }

        // Equipped command-only titles always take priority
        TitleDefinition equipped = get(getEquipped(player));
        // An empty or stale equipped id gives null here, so only an equipped title that exists and
        // is command-only replaces the choice above.
        if (equipped != null && equipped.commandOnly()) {
            bestTitle = equipped;
        }

        // bestTitle is null when the player holds no title in the catalog that qualifies and has
        // no command-only title equipped.
        TitleAttributes.apply(player, bestTitle);
    }

    /**
     * Sends the client the whole catalog as JSON strings, the progress map, the unlocked ids and
     * the equipped id, all in one packet, so the client's view is fully replaced on every call.
     */
    public static void sync(ServerPlayer player) {
        List<String> definitions = all().stream()
                .map(TitleDefinition::toJson)
                .toList();
        // The stored kill counts are copied so that the extra statistic entries added below never
        // reach the attachment.
        Map<String, Integer> counts = new HashMap<>(player.getData(ModAttachments.TITLE_KILL_COUNTS.get()));

        // Inject current vanilla statistic values into the progress map so the client UI can read them
        for (TitleDefinition title : all()) {
            for (String key : title.mineBlocks().keySet()) {
                // Synthetic keys take the form "stat:<category>:<id>", for example
                // "stat:mine_block:minecraft:stone", and cannot clash with kill keys, which are
                // entity ids or start with "#". A statistic named by several titles is simply
                // written again with the same value.
                counts.put("stat:mine_block:" + key, getVanillaStatValue(player, "mine_block", key));
            }
            for (String key : title.craftItems().keySet()) {
                counts.put("stat:craft_item:" + key, getVanillaStatValue(player, "craft_item", key));
            }
            for (String key : title.customStats().keySet()) {
                counts.put("stat:custom_stat:" + key, getVanillaStatValue(player, "custom_stat", key));
            }
        }

        PacketDistributor.sendToPlayer(
                player,
                new SyncTitleDataPacket(
                        definitions,
                        counts,
                        new ArrayList<>(getUnlocked(player)),
                        getEquipped(player)
                )
        );
    }

    /**
     * Writes the file only when nothing exists at that path, so a seed whose text changes later
     * does not replace a file already on disk. An IOException propagates to load and ends that
     * load before the catalog is swapped.
     */
    private static void createIfMissing(Path dir, String name, String contents) throws IOException {
        Path file = dir.resolve(name);
        if (!Files.exists(file)) {
            Files.writeString(file, contents, StandardCharsets.UTF_8);
        }
    }

    /**
     * Writes the default title set into the vanilla folder, grouped by rarity. Each file is one
     * JSON line naming its id, rarity, scaling and requirements by category (kill_entity,
     * kill_tag, mine_block, craft_item or custom_stat), plus stat bonuses, description and colour.
     * File names match the ids, so the file name fallback would give the same id.
     */
    private static void createExampleConfigs(Path dir) throws IOException {

        // ================================================================
        // COMMON - easy to unlock, first steps
        // ================================================================

        createIfMissing(dir, "first_steps.json", """
                {"id":"first_steps","name":"First Steps","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{},"stats":{"vitality":1},"description":"Reached level 5 - the adventure is just starting.","color":"#FF55FF"}
                """);
        // kill_entity keys must match the ids recordKill stores, so this title's threshold is
        // checked against getKillCount with "minecraft:zombie".
        createIfMissing(dir, "zombie_basher.json", """
                {"id":"zombie_basher","name":"Zombie Basher","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"kill_entity":{"minecraft:zombie":20}},"stats":{"strength":1},"description":"Cracked its first skull against the risen dead.","color":"#55FF55"}
                """);
        createIfMissing(dir, "bone_breaker.json", """
                {"id":"bone_breaker","name":"Bone Breaker","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"kill_entity":{"minecraft:skeleton":20}},"stats":{"vitality":1},"description":"Turned a rattling menace back into a pile of bones.","color":"#55FF55"}
                """);
        createIfMissing(dir, "boom_dodger.json", """
                {"id":"boom_dodger","name":"Boom Dodger","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"kill_entity":{"minecraft:creeper":15}},"stats":{"vitality":1},"description":"Survived enough green surprises to stop flinching.","color":"#AAAAFF"}
                """);
        createIfMissing(dir, "web_walker.json", """
                {"id":"web_walker","name":"Web Walker","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"kill_entity":{"minecraft:spider":20}},"stats":{"stamina":1},"description":"No longer flinches at the sight of eight legs.","color":"#AAAAFF"}
                """);
        createIfMissing(dir, "chicken_chaser.json", """
                {"id":"chicken_chaser","name":"Chicken Chaser","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"kill_entity":{"minecraft:chicken":30}},"stats":{"stamina":1},"description":"An easy start, but a start nonetheless.","color":"#AAFF55"}
                """);
        // mine_block entries are read from the vanilla statistic for that exact block only; other
        // log types do not count toward this one.
        createIfMissing(dir, "lumberjack.json", """
                {"id":"lumberjack","name":"Lumberjack","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"mine_block":{"minecraft:oak_log":100}},"stats":{"stamina":1},"description":"A tree fell, then another, then a whole forest.","color":"#55FF55"}
                """);
        createIfMissing(dir, "stone_breaker.json", """
                {"id":"stone_breaker","name":"Stone Breaker","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"mine_block":{"minecraft:stone":200}},"stats":{"strength":1},"description":"Cleared their first real tunnel through the rock.","color":"#55FFFF"}
                """);
        // craft_item entries are checked through the vanilla item-crafted statistic of the named
        // item.
        createIfMissing(dir, "fletcher.json", """
                {"id":"fletcher","name":"Fletcher","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"craft_item":{"minecraft:arrow":50}},"stats":{"stamina":1},"description":"A quiver never stays empty for long.","color":"#55AAFF"}
                """);
        createIfMissing(dir, "baker.json", """
                {"id":"baker","name":"Baker","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"craft_item":{"minecraft:bread":20}},"stats":{"vitality":1},"description":"Kept the pantry stocked, loaf by loaf.","color":"#FF55FF"}
                """);
        createIfMissing(dir, "glassblower.json", """
                {"id":"glassblower","name":"Glassblower","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"craft_item":{"minecraft:glass":30}},"stats":{"vitality":1},"description":"Sand into windows, one furnace run at a time.","color":"#AAAAAA"}
                """);
        createIfMissing(dir, "torchbearer.json", """
                {"id":"torchbearer","name":"Torchbearer","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"craft_item":{"minecraft:torch":100}},"stats":{"vitality":1},"description":"Held back the dark one stick at a time.","color":"#FFAA00"}
                """);
        // custom_stat entries go through Stats.CUSTOM, so the number is compared in the
        // statistic's own units.
        createIfMissing(dir, "night_owl.json", """
                {"id":"night_owl","name":"Night Owl","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"custom_stat":{"minecraft:play_time":36000}},"stats":{"vitality":1},"description":"Spent real hours in this world already.","color":"#55AAFF"}
                """);
        createIfMissing(dir, "wanderer.json", """
                {"id":"wanderer","name":"Wanderer","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"custom_stat":{"minecraft:walk_one_cm":50000}},"stats":{"stamina":1},"description":"Put a lot of ground behind them, on foot.","color":"#55FF55"}
                """);
        createIfMissing(dir, "dirt_digger.json", """
                {"id":"dirt_digger","name":"Dirt Digger","rarity":"common","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"mine_block":{"minecraft:dirt":200}},"stats":{"vitality":1},"description":"Everyone starts here.","color":"#885544"}
                """);

        // ================================================================
        // UNCOMMON - modest milestones
        // ================================================================

        createIfMissing(dir, "angler.json", """
                {"id":"angler","name":"Angler","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"custom_stat":{"minecraft:fish_caught":100}},"stats":{"vitality":1,"stamina":1},"description":"Patience by the water, finally rewarded.","color":"#55FFFF"}
                """);
        createIfMissing(dir, "iron_prospector.json", """
                {"id":"iron_prospector","name":"Iron Prospector","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.005,"requirements":{"mine_block":{"minecraft:iron_ore":60}},"stats":{"strength":1,"vitality":1},"description":"Found the first vein and didn't stop digging.","color":"#55FFFF"}
                """);
        // Shows a different level_scaling value within the same tier; the value is handed to
        // TitleDefinition and takes effect only through requiredKills.
        createIfMissing(dir, "coal_baron.json", """
                {"id":"coal_baron","name":"Coal Baron","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"mine_block":{"minecraft:coal_ore":200}},"stats":{"stamina":2},"description":"Never runs low on fuel, not anymore.","color":"#55AAFF"}
                """);
        createIfMissing(dir, "night_shift.json", """
                {"id":"night_shift","name":"Night Shift","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"custom_stat":{"minecraft:play_time":216000}},"stats":{"stamina":2},"description":"Three hours logged and still going strong.","color":"#AA5500"}
                """);
        createIfMissing(dir, "dedicated_survivor.json", """
                {"id":"dedicated_survivor","name":"Dedicated Survivor","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"custom_stat":{"minecraft:play_time":144000}},"stats":{"vitality":2},"description":"Two full hours in, and just getting started.","color":"#00AA00"}
                """);
        createIfMissing(dir, "marathoner.json", """
                {"id":"marathoner","name":"Marathoner","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"custom_stat":{"minecraft:sprint_one_cm":200000}},"stats":{"stamina":3},"description":"Covered serious ground at a dead sprint.","color":"#5555FF"}
                """);
        createIfMissing(dir, "deep_diver.json", """
                {"id":"deep_diver","name":"Deep Diver","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"custom_stat":{"minecraft:swim_one_cm":50000}},"stats":{"stamina":2,"vitality":1},"description":"The ocean floor is basically a second home now.","color":"#00AAAA"}
                """);
        createIfMissing(dir, "web_burner.json", """
                {"id":"web_burner","name":"Web Burner","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"kill_entity":{"minecraft:cave_spider":40}},"stats":{"strength":2},"description":"The caves had a second spider problem too.","color":"#55FF55"}
                """);
        createIfMissing(dir, "enderman_exile.json", """
                {"id":"enderman_exile","name":"Enderman Exile","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"kill_entity":{"minecraft:enderman":60}},"stats":{"strength":2},"description":"Stared into the void and it blinked first.","color":"#00AAAA"}
                """);
        // A kill_tag entry; every kill of any entity type in this tag adds to "#minecraft:undead",
        // so one kill can advance several tag titles at once.
        createIfMissing(dir, "undead_slayer.json", """
                {"id":"undead_slayer","name":"Undead Slayer","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"kill_tag":{"minecraft:undead":150}},"stats":{"vitality":3},"description":"The dead have learned to fear this name.","color":"#AA00AA"}
                """);
        createIfMissing(dir, "blaze_extinguisher.json", """
                {"id":"blaze_extinguisher","name":"Blaze Extinguisher","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"kill_entity":{"minecraft:blaze":50}},"stats":{"vitality":3},"description":"Put out more fires than a bucket of water.","color":"#00AA00"}
                """);
        createIfMissing(dir, "piglin_bane.json", """
                {"id":"piglin_bane","name":"Piglin Bane","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"kill_entity":{"minecraft:piglin":80}},"stats":{"strength":2,"vitality":1},"description":"Gold wasn't worth their lives.","color":"#00AA00"}
                """);
        createIfMissing(dir, "hoglin_wrangler.json", """
                {"id":"hoglin_wrangler","name":"Hoglin Wrangler","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"kill_entity":{"minecraft:hoglin":40}},"stats":{"strength":3},"description":"Stood their ground against a charging tusk.","color":"#AA5500"}
                """);
        createIfMissing(dir, "guardian_breaker.json", """
                {"id":"guardian_breaker","name":"Guardian Breaker","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"kill_entity":{"minecraft:guardian":50}},"stats":{"strength":2,"stamina":1},"description":"Made the monument a little less hostile.","color":"#5555FF"}
                """);
        createIfMissing(dir, "gold_rusher.json", """
                {"id":"gold_rusher","name":"Gold Rusher","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"mine_block":{"minecraft:gold_ore":100}},"stats":{"strength":1,"vitality":2},"description":"Struck gold often enough to make it a habit.","color":"#00AA00"}
                """);
        // An empty stats object sums to 0, so within its rarity this title is picked for
        // attributes only if no held title of that rarity has a larger stat sum.
        createIfMissing(dir, "redstone_tinkerer.json", """
                {"id":"redstone_tinkerer","name":"Redstone Tinkerer","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"mine_block":{"minecraft:redstone_ore":120}},"stats":{},"description":"Started wiring contraptions nobody asked for.","color":"#FFAA00"}
                """);
        createIfMissing(dir, "deep_miner.json", """
                {"id":"deep_miner","name":"Deep Miner","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"mine_block":{"minecraft:deepslate":300}},"stats":{"strength":2,"vitality":1},"description":"Went past regular stone and kept going.","color":"#5555FF"}
                """);
        createIfMissing(dir, "archer_supreme.json", """
                {"id":"archer_supreme","name":"Archer Supreme","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"craft_item":{"minecraft:bow":10}},"stats":{"stamina":2,"strength":1},"description":"Strings snap before their aim does.","color":"#00AAAA"}
                """);
        createIfMissing(dir, "armorer.json", """
                {"id":"armorer","name":"Armorer","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"craft_item":{"minecraft:shield":15}},"stats":{"vitality":3},"description":"Nobody gets through this guard easily.","color":"#AA00AA"}
                """);
        createIfMissing(dir, "villager_friend.json", """
                {"id":"villager_friend","name":"Villager's Friend","rarity":"uncommon","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"custom_stat":{"minecraft:traded_with_villager":50}},"stats":{"vitality":2},"description":"The village trusts this face at the trading post.","color":"#00AA00"}
                """);

        // ================================================================
        // RARE - serious effort required
        // ================================================================

        createIfMissing(dir, "enchanter.json", """
                {"id":"enchanter","name":"Enchanter","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"craft_item":{"minecraft:enchanting_table":5}},"stats":{},"description":"Built the altar; the real magic came after.","color":"#55AAFF"}
                """);
        createIfMissing(dir, "horde_breaker.json", """
                {"id":"horde_breaker","name":"Horde Breaker","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"kill_entity":{"minecraft:zombie":400}},"stats":{"vitality":4},"description":"An entire horde, and not one left standing.","color":"#AA00AA"}
                """);
        createIfMissing(dir, "shieldsmith.json", """
                {"id":"shieldsmith","name":"Shieldsmith","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"craft_item":{"minecraft:anvil":8}},"stats":{"strength":2,"vitality":1},"description":"Every anvil built is another forge online.","color":"#55AAFF"}
                """);
        createIfMissing(dir, "undying_reaper.json", """
                {"id":"undying_reaper","name":"Undying Reaper","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"kill_tag":{"minecraft:undead":500}},"stats":{"vitality":5,"strength":2},"description":"Word of this hunter has reached the graveyards themselves.","color":"#55FFFF"}
                """);
        createIfMissing(dir, "world_traveler.json", """
                {"id":"world_traveler","name":"World Traveler","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"custom_stat":{"minecraft:walk_one_cm":500000}},"stats":{"stamina":5},"description":"Has walked farther than most players ever will.","color":"#AA00AA"}
                """);
        // Another kill_tag entry; it counts only when the victim's entity type carries the named
        // tag at kill time.
        createIfMissing(dir, "raid_captain_bane.json", """
                {"id":"raid_captain_bane","name":"Raid Captain's Bane","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"kill_tag":{"minecraft:illager":150}},"stats":{"strength":3,"vitality":2},"description":"Broke a raid before it broke a village.","color":"#5555FF"}
                """);
        createIfMissing(dir, "deep_fisher.json", """
                {"id":"deep_fisher","name":"Deep Fisher","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.01,"requirements":{"custom_stat":{"minecraft:fish_caught":300}},"stats":{"vitality":3,"stamina":2},"description":"The depths have yielded their share.","color":"#55FFFF"}
                """);
        createIfMissing(dir, "raid_ender.json", """
                {"id":"raid_ender","name":"Raid Ender","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"custom_stat":{"minecraft:raid_win":10}},"stats":{"strength":4,"vitality":3},"description":"Sent ten full raids back where they came from.","color":"#00AAAA"}
                """);
        createIfMissing(dir, "firework_master.json", """
                {"id":"firework_master","name":"Firework Master","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"craft_item":{"minecraft:firework_rocket":300}},"stats":{"stamina":3,"vitality":3},"description":"The sky answers to this crafter's whims.","color":"#AA5500"}
                """);
        createIfMissing(dir, "guardian_lord.json", """
                {"id":"guardian_lord","name":"Guardian Lord","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"kill_entity":{"minecraft:elder_guardian":8}},"stats":{"strength":4,"vitality":5},"description":"Broke a monument's oldest curse.","color":"#AA5500"}
                """);
        createIfMissing(dir, "master_enchanter.json", """
                {"id":"master_enchanter","name":"Master Enchanter","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"custom_stat":{"minecraft:enchant_item":100}},"stats":{"vitality":5},"description":"Every item that passes through their hands leaves changed.","color":"#AA5500"}
                """);
        createIfMissing(dir, "obsidian_breaker.json", """
                {"id":"obsidian_breaker","name":"Obsidian Breaker","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"mine_block":{"minecraft:obsidian":150}},"stats":{"strength":5,"vitality":2},"description":"Cracked through the hardest stone there is, again and again.","color":"#AA00AA"}
                """);
        createIfMissing(dir, "time_served.json", """
                {"id":"time_served","name":"Time Served","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"custom_stat":{"minecraft:play_time":720000}},"stats":{"vitality":5},"description":"Ten solid hours in this world - a real commitment.","color":"#5555FF"}
                """);
        createIfMissing(dir, "depth_walker.json", """
                {"id":"depth_walker","name":"Depth Walker","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"kill_entity":{"minecraft:warden":3}},"stats":{"stamina":4,"vitality":4},"description":"Made a sound the darkness couldn't ignore - and survived.","color":"#55FFFF"}
                """);
        createIfMissing(dir, "gale_breaker.json", """
                {"id":"gale_breaker","name":"Gale Breaker","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"kill_entity":{"minecraft:breeze":40}},"stats":{"stamina":3,"strength":3},"description":"Outlasted a whirlwind of wind charges.","color":"#FF55FF"}
                """);
        createIfMissing(dir, "beacon_keeper.json", """
                {"id":"beacon_keeper","name":"Beacon Keeper","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"craft_item":{"minecraft:beacon":5}},"stats":{"vitality":8},"description":"Lit a light that the whole base can see.","color":"#AAAA00"}
                """);
        createIfMissing(dir, "diamond_baron.json", """
                {"id":"diamond_baron","name":"Diamond Baron","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"mine_block":{"minecraft:diamond_ore":120}},"stats":{"strength":3,"vitality":3},"description":"Found more diamonds than most see in a lifetime.","color":"#AAAA00"}
                """);
        createIfMissing(dir, "ancient_prospector.json", """
                {"id":"ancient_prospector","name":"Ancient Prospector","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"mine_block":{"minecraft:ancient_debris":60}},"stats":{"strength":4,"stamina":3},"description":"Dug through the deep dark's oldest secrets.","color":"#AA00AA"}
                """);
        createIfMissing(dir, "unbreakable_will.json", """
                {"id":"unbreakable_will","name":"Unbreakable Will","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.015,"requirements":{"custom_stat":{"minecraft:damage_taken":3000}},"stats":{"vitality":8},"description":"Concept by Quiet Heron. Survive enough punishment that giving up simply stopped being an option.","color":"#AA55FF"}
                """);
        // A threshold of a single kill; after scaling through requiredKills the number actually
        // needed can differ at higher levels.
        createIfMissing(dir, "wither_bane.json", """
                {"id":"wither_bane","name":"Wither's Bane","rarity":"rare","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"kill_entity":{"minecraft:wither":1}},"stats":{"strength":5,"vitality":8},"description":"Struck down one of the Overworld's own bosses.","color":"#AA00FF"}
                """);

        // ================================================================
        // EPIC - long-term commitment
        // ================================================================

        createIfMissing(dir, "harbinger_of_undeath.json", """
                {"id":"harbinger_of_undeath","name":"Harbinger of Undeath","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"kill_tag":{"minecraft:undead":1200}},"stats":{"vitality":14,"strength":6},"description":"An army of the dead couldn't stop this one.","color":"#AA00FF"}
                """);
        createIfMissing(dir, "netherite_smith.json", """
                {"id":"netherite_smith","name":"Netherite Smith","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"craft_item":{"minecraft:lodestone":60}},"stats":{"strength":10,"vitality":6},"description":"Marked every corner of the map as their own.","color":"#AA00FF"}
                """);
        createIfMissing(dir, "world_walker.json", """
                {"id":"world_walker","name":"World Walker","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"custom_stat":{"minecraft:walk_one_cm":2000000}},"stats":{"stamina":12,"vitality":4},"description":"Has walked an almost unreasonable distance.","color":"#FF00FF"}
                """);
        createIfMissing(dir, "timeless_wanderer.json", """
                {"id":"timeless_wanderer","name":"Timeless Wanderer","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"custom_stat":{"minecraft:play_time":2160000}},"stats":{"vitality":12,"strength":4},"description":"Thirty hours deep into this world and still going.","color":"#FFAA00"}
                """);
        // Shares its display name with raid_legend_true in the mythic tier; the ids differ, so
        // both load, and all() keeps them apart by rarity first.
        createIfMissing(dir, "raid_legend.json", """
                {"id":"raid_legend","name":"Raid Legend","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"custom_stat":{"minecraft:raid_win":40}},"stats":{"strength":14,"vitality":10},"description":"A hundred raids ended before they began.","color":"#FFA500"}
                """);
        createIfMissing(dir, "village_champion.json", """
                {"id":"village_champion","name":"Village Champion","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"custom_stat":{"minecraft:raid_win":25}},"stats":{"strength":10,"vitality":10},"description":"Villages sleep easier knowing this name.","color":"#FF5555"}
                """);
        createIfMissing(dir, "archmage.json", """
                {"id":"archmage","name":"Archmage","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"custom_stat":{"minecraft:enchant_item":500}},"stats":{"vitality":10},"description":"Enchanted gear has become second nature.","color":"#FFAA00"}
                """);
        createIfMissing(dir, "grand_enchanter.json", """
                {"id":"grand_enchanter","name":"Grand Enchanter","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"custom_stat":{"minecraft:enchant_item":1000}},"stats":{"vitality":12,"stamina":6},"description":"Enchantment tables bow to this level of mastery.","color":"#FF00AA"}
                """);
        createIfMissing(dir, "bedrock_breaker.json", """
                {"id":"bedrock_breaker","name":"Bedrock Breaker","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"mine_block":{"minecraft:ancient_debris":150}},"stats":{"strength":10,"vitality":6},"description":"Went deeper and mined more than most ever attempt.","color":"#00FFFF"}
                """);
        createIfMissing(dir, "depth_dweller.json", """
                {"id":"depth_dweller","name":"Depth Dweller","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"kill_entity":{"minecraft:warden":5}},"stats":{"stamina":8,"vitality":8},"description":"Walked the deep dark and made it flinch.","color":"#00FFAA"}
                """);
        createIfMissing(dir, "dragon_slayer.json", """
                {"id":"dragon_slayer","name":"Dragon Slayer","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"kill_entity":{"minecraft:ender_dragon":1}},"stats":{"strength":12,"vitality":12,"stamina":5},"description":"Ended the ancient guardian of the End.","color":"#FF4500"}
                """);
        createIfMissing(dir, "wither_champion.json", """
                {"id":"wither_champion","name":"Wither Champion","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"kill_entity":{"minecraft:wither":3}},"stats":{"strength":14,"vitality":14},"description":"Made a habit of what most fear to attempt once.","color":"#DC143C"}
                """);
        // Needs fewer kills of the same entity than wither_champion in the same tier, so a player
        // reaching wither_champion has usually met this one as well in an earlier unlock check.
        createIfMissing(dir, "bringer_of_ruin.json", """
                {"id":"bringer_of_ruin","name":"Bringer of Ruin","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"kill_entity":{"minecraft:wither":2}},"stats":{"strength":10,"vitality":12},"description":"The wither storms remember this name.","color":"#AA00FF"}
                """);
        createIfMissing(dir, "enderman_slayer.json", """
                {"id":"enderman_slayer","name":"Enderman Slayer","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"kill_entity":{"minecraft:enderman":300}},"stats":{"strength":6,"vitality":6},"description":"The End's roaming shadows learned fear.","color":"#AA00FF"}
                """);
        createIfMissing(dir, "guardian_conqueror.json", """
                {"id":"guardian_conqueror","name":"Guardian Conqueror","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"kill_entity":{"minecraft:elder_guardian":20}},"stats":{"strength":10,"vitality":10},"description":"The monument's oldest curses mean nothing.","color":"#55AAAA"}
                """);
        createIfMissing(dir, "village_guardian.json", """
                {"id":"village_guardian","name":"Village Guardian","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"custom_stat":{"minecraft:raid_win":15}},"stats":{"vitality":16,"strength":6},"description":"Trade routes stay open because of this.","color":"#00AA00"}
                """);
        createIfMissing(dir, "pillager_bane.json", """
                {"id":"pillager_bane","name":"Pillager's Bane","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"kill_tag":{"minecraft:illager":500}},"stats":{"strength":12,"vitality":6},"description":"The illager banners stopped flying.","color":"#AA0000"}
                """);
        createIfMissing(dir, "obsidian_lord.json", """
                {"id":"obsidian_lord","name":"Obsidian Lord","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"mine_block":{"minecraft:obsidian":500}},"stats":{"strength":10,"vitality":10},"description":"The hardest stone yields to this pick.","color":"#552288"}
                """);
        createIfMissing(dir, "ender_raider.json", """
                {"id":"ender_raider","name":"Ender Raider","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"custom_stat":{"minecraft:play_time":5760000}},"stats":{"vitality":12,"stamina":8},"description":"Fifty hours in the End-tainted world.","color":"#AA00AA"}
                """);
        createIfMissing(dir, "the_unbroken.json", """
                {"id":"the_unbroken","name":"The Unbroken","rarity":"epic","command_only":false,"minimum_player_level":1,"level_scaling":0.02,"requirements":{"custom_stat":{"minecraft:damage_taken":10000}},"stats":{"vitality":20},"description":"Died less than a hundred times. Kept going.","color":"#AA55FF"}
                """);

        // ================================================================
        // MYTHIC - prestige, rare long-term unlocks
        // ================================================================

        createIfMissing(dir, "raid_legend_true.json", """
                {"id":"raid_legend_true","name":"Raid Legend","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"custom_stat":{"minecraft:raid_win":100}},"stats":{"strength":20,"vitality":20},"description":"A hundred raids ended before they began.","color":"#FFA500"}
                """);
        // A mythic title, so unlocking it through checkUnlocks also broadcasts a server-wide chat
        // line in addition to the action-bar message.
        createIfMissing(dir, "undying_sovereign.json", """
                {"id":"undying_sovereign","name":"Undying Sovereign","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_tag":{"minecraft:undead":2500}},"stats":{"vitality":24,"strength":14},"description":"Command of the dead itself bends to this will.","color":"#DC143C"}
                """);
        createIfMissing(dir, "world_ender.json", """
                {"id":"world_ender","name":"World's Edge Walker","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"custom_stat":{"minecraft:walk_one_cm":5000000}},"stats":{"stamina":25,"vitality":10},"description":"Has walked farther than most maps can even render.","color":"#FF4500"}
                """);
        createIfMissing(dir, "eternal_veteran.json", """
                {"id":"eternal_veteran","name":"Eternal Veteran","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"custom_stat":{"minecraft:play_time":7200000}},"stats":{"strength":14,"vitality":20,"stamina":10},"description":"A hundred hours in this world - there's nothing left to prove.","color":"#AA0000"}
                """);
        createIfMissing(dir, "harbinger_of_ruin.json", """
                {"id":"harbinger_of_ruin","name":"Harbinger of Ruin","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_tag":{"minecraft:undead":5000}},"stats":{"vitality":25,"strength":18},"description":"The armies of the dead are tired of losing.","color":"#AA0000"}
                """);
        createIfMissing(dir, "grand_enchanter_true.json", """
                {"id":"grand_enchanter_true","name":"Grand Enchanter","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"custom_stat":{"minecraft:enchant_item":5000}},"stats":{"vitality":20,"stamina":10},"description":"Enchanted gear has become a fundamental law.","color":"#FF00AA"}
                """);
        createIfMissing(dir, "village_champion_true.json", """
                {"id":"village_champion_true","name":"Village Champion","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"custom_stat":{"minecraft:raid_win":200}},"stats":{"strength":20,"vitality":20},"description":"Villages across the world know this name by heart.","color":"#FF5555"}
                """);
        createIfMissing(dir, "dragon_slayer_true.json", """
                {"id":"dragon_slayer_true","name":"Dragon Slayer","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_entity":{"minecraft:ender_dragon":5}},"stats":{"strength":24,"vitality":24},"description":"The End has felt this blade more than once.","color":"#FF4500"}
                """);
        createIfMissing(dir, "wither_champion_true.json", """
                {"id":"wither_champion_true","name":"Wither Champion","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_entity":{"minecraft:wither":20}},"stats":{"strength":22,"vitality":26},"description":"Made a habit of what most fear to attempt once.","color":"#DC143C"}
                """);
        createIfMissing(dir, "the_returned.json", """
                {"id":"the_returned","name":"The Returned","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"custom_stat":{"minecraft:play_time":14400000}},"stats":{"vitality":22,"strength":10,"stamina":10},"description":"Two hundred hours. A different world entirely.","color":"#AA00AA"}
                """);
        createIfMissing(dir, "stormbringer.json", """
                {"id":"stormbringer","name":"Stormbringer","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_entity":{"minecraft:breeze":200}},"stats":{"stamina":20,"strength":14},"description":"The winds obey, and the tempest answers.","color":"#55FFFF"}
                """);
        createIfMissing(dir, "deep_dweller.json", """
                {"id":"deep_dweller","name":"Deep Dweller","rarity":"mythic","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_entity":{"minecraft:warden":30}},"stats":{"stamina":20,"vitality":16,"strength":10},"description":"The deep dark is a familiar road now.","color":"#00FFAA"}
                """);

        // ================================================================
        // LEGENDARY - ultimate long-term unlocks
        // ================================================================

        createIfMissing(dir, "bedrock_lord.json", """
                {"id":"bedrock_lord","name":"Bedrock Lord","rarity":"legendary","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"mine_block":{"minecraft:ancient_debris":600}},"stats":{"strength":30,"vitality":16},"description":"Has mined more of the deep dark than seems physically reasonable.","color":"#FFD700"}
                """);
        // Legendary, so it is also announced server-wide when unlocked; its id differs from the
        // epic and mythic dragon titles, so all three can be held together.
        createIfMissing(dir, "dragon_slayer_legendary.json", """
                {"id":"dragon_slayer_legendary","name":"Dragon Slayer","rarity":"legendary","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_entity":{"minecraft:ender_dragon":10}},"stats":{"strength":28,"vitality":30,"stamina":10},"description":"The dragon remembers being killed. By this person. Multiple times.","color":"#FF4500"}
                """);
        createIfMissing(dir, "end_conqueror.json", """
                {"id":"end_conqueror","name":"End Conqueror","rarity":"legendary","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_entity":{"minecraft:ender_dragon":15}},"stats":{"strength":30,"vitality":40,"stamina":12},"description":"The End itself remembers this name.","color":"#FF0000"}
                """);
        createIfMissing(dir, "warden_bane.json", """
                {"id":"warden_bane","name":"Warden's Bane","rarity":"legendary","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_entity":{"minecraft:warden":75}},"stats":{"stamina":24,"vitality":24,"strength":14},"description":"The deep dark falls silent when they walk.","color":"#AA0000"}
                """);
        createIfMissing(dir, "undying_sovereign_legendary.json", """
                {"id":"undying_sovereign_legendary","name":"Undying Sovereign","rarity":"legendary","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_tag":{"minecraft:undead":8000}},"stats":{"vitality":40,"strength":20},"description":"Command of the dead itself bends to this will.","color":"#DC143C"}
                """);
        createIfMissing(dir, "grand_enchanter_legendary.json", """
                {"id":"grand_enchanter_legendary","name":"Grand Enchanter","rarity":"legendary","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"custom_stat":{"minecraft:enchant_item":15000}},"stats":{"vitality":30,"stamina":16},"description":"Enchantment tables bow to this level of mastery.","color":"#FF00AA"}
                """);
        createIfMissing(dir, "wither_champion_legendary.json", """
                {"id":"wither_champion_legendary","name":"Wither Champion","rarity":"legendary","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"kill_entity":{"minecraft:wither":50}},"stats":{"strength":30,"vitality":50},"description":"The withers have learned to avoid this one.","color":"#DC143C"}
                """);
        createIfMissing(dir, "world_walker_legendary.json", """
                {"id":"world_walker_legendary","name":"World Walker","rarity":"legendary","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"custom_stat":{"minecraft:walk_one_cm":20000000}},"stats":{"stamina":50,"vitality":15},"description":"Has walked across the entire map. Twice.","color":"#FF00FF"}
                """);
        createIfMissing(dir, "eternal_veteran_legendary.json", """
                {"id":"eternal_veteran_legendary","name":"Eternal Veteran","rarity":"legendary","command_only":false,"minimum_player_level":1,"level_scaling":0.025,"requirements":{"custom_stat":{"minecraft:play_time":36000000}},"stats":{"strength":25,"vitality":25,"stamina":20},"description":"Five hundred hours. Every corner of the world knows this name.","color":"#AA0000"}
                """);

        // ================================================================
        // DEMI_GOD AND GOD TITLES
        // Command-only; never unlocked through requirements.
        // ================================================================

        createIfMissing(dir, "game_master.json", """
                {"id":"game_master","name":"Game Master","rarity":"demi_god","command_only":true,"minimum_player_level":1,"level_scaling":0.0,"requirements":{},"stats":{"strength":50,"vitality":50,"stamina":25},"description":"Admin title. Grants strong stat bonuses.","color":"#FF55FF"}
                """);
        // command_only is true, so checkUnlocks skips it and requirementsMet refuses it; only
        // grant adds it. Attribute selection ignores it while merely unlocked and prefers it over
        // every other title once it is equipped.
        createIfMissing(dir, "server_owner.json", """
                {"id":"server_owner","name":"Server Owner","rarity":"demi_god","command_only":true,"minimum_player_level":1,"level_scaling":0.0,"requirements":{},"stats":{"strength":50,"vitality":60,"stamina":30},"description":"Admin title. Grants strong stat bonuses.","color":"#FF55FF"}
                """);
        // Also command-only; when several command-only titles are held, only the equipped one
        // affects attributes, because the priority rule looks at the equipped id alone.
        createIfMissing(dir, "developer.json", """
                {"id":"developer","name":"Developer","rarity":"god","command_only":true,"minimum_player_level":1,"level_scaling":0.0,"requirements":{},"stats":{"strength":75,"vitality":75,"stamina":35},"description":"Admin title. Grants the strongest stat bonuses.","color":"#FFFFFF"}
                """);
        // Its empty requirements object has no effect, because command-only titles are rejected
        // before any requirement is read.
        createIfMissing(dir, "bug_hunter.json", """
                {"id":"bug_hunter","name":"Bug Hunter","rarity":"god","command_only":true,"minimum_player_level":1,"level_scaling":0.0,"requirements":{},"stats":{"strength":60,"vitality":60,"stamina":30},"description":"Admin title. For those who find what others miss.","color":"#FFFFFF"}
                """);

    }

    /**
     * Writes the tutorial text into the custom folder only when no file of that name exists, so a
     * copy a server admin has edited is never replaced. The name ends in .txt, so the JSON filter
     * in load never tries to parse it as a title.
     */
    private static void createCustomFolderReadme(Path customDir) throws IOException {
        Path file = customDir.resolve("_TUTORIAL.txt");
        if (Files.exists(file)) return;

        // Help text for people writing title files; it is only written to disk and is never read
        // back by this class.
        String contents = """
                ================================================================
                 CUSTOM TITLES - TUTORIAL
                ================================================================

                Every .json file in this folder (and the vanilla)
                becomes a title the moment the server loads. Files you write
                here are never overwritten by mod updates.

                ----------------------------------------------------------------
                 HOW TO MAKE A TITLE
                ----------------------------------------------------------------

                Create a new .json file in this folder. The filename doesn't
                matter to the game, but use something readable. it makes
                debugging easier. For example: my_custom_title.json

                The minimum valid file looks like this:

                  {
                    "id": "my_title",
                    "name": "My Title",
                    "rarity": "common",
                    "description": "A short description.",
                    "color": "#FFFFFF"
                  }

                That's it. It'll show up in /gimr titles list with that name.

                ----------------------------------------------------------------
                 FIELD REFERENCE
                ----------------------------------------------------------------

                id                    (required)
                    Internal identifier. Must be unique across all titles.
                    Used with commands like /gimr titles grant <id>.
                    Lowercase, no spaces. Underscores are fine.

                name                  (required)
                    The display name shown in the UI, above your head, and in
                    chat. Can have spaces and capitals.

                rarity                (required)
                    One of:
                      common     - gray
                      uncommon   - green
                      rare       - blue
                      epic       - light purple
                      mythic     - red
                      legendary  - gold
                      demi_god   - pink    (auto command-only)
                      god        - yellow  (auto command-only)
                    Rarity affects the display color AND the difficulty
                    multiplier applied to your requirements.

                description           (optional)
                    A short string shown in the title browser.

                color                 (optional)
                    Hex color used as an accent (currently unused by default
                    rendering, but stored for future use). Format: "#RRGGBB".

                command_only          (optional, default false)
                    If true, the title can ONLY be granted via
                    /gimr titles grant <id> <player>. It will never auto-unlock
                    from requirements.
                    DEMI_GOD and GOD rarities are ALWAYS command-only.

                minimum_player_level  (optional, default 1)
                    Level required to unlock. Combined with rarity scaling.

                level_scaling         (optional, default 0.01)
                    How fast the requirement grows with player level.
                    0.005 = slow growth (common tier)
                    0.025 = steep growth (legendary tier)
                    Scaling stops growing at player level 200, so titles
                    stay reachable at high levels.

                ----------------------------------------------------------------
                 REQUIREMENTS
                ----------------------------------------------------------------

                All requirement types are AND-ed together. If you list kills
                AND mining, both must be satisfied. Inside one map (e.g. two
                entity kills), the requirements are also all required.

                Requirement types:

                  kill_entity     Kills of a specific entity type.
                                  Uses vanilla entity ids.

                  kill_tag        Kills of any entity with a specific tag.
                                  Faster than listing many entities.
                                  Example: "minecraft:undead" covers zombies,
                                  skeletons, wither skeletons, etc.

                  mine_block      Blocks broken of a specific type.

                  craft_item      Items crafted of a specific type.

                  custom_stat     Vanilla player statistics (play_time,
                                  walk_one_cm, fish_caught, raid_win, etc.).

                Example with all five:

                  "requirements": {
                    "kill_entity": {
                      "minecraft:zombie": 100
                    },
                    "kill_tag": {
                      "minecraft:undead": 500
                    },
                    "mine_block": {
                      "minecraft:diamond_ore": 50
                    },
                    "craft_item": {
                      "minecraft:diamond_pickaxe": 3
                    },
                    "custom_stat": {
                      "minecraft:play_time": 720000
                    }
                  }

                Common custom_stat ids:
                  minecraft:play_time            ticks played (20 = 1 second)
                  minecraft:walk_one_cm          centimeters walked (100 = 1 block)
                  minecraft:sprint_one_cm        sprinted
                  minecraft:swim_one_cm          swam
                  minecraft:fish_caught          fish caught
                  minecraft:enchant_item         items enchanted
                  minecraft:raid_win             raids completed
                  minecraft:damage_taken         total damage taken
                  minecraft:traded_with_villager villager trades
                  minecraft:jump                 jumps made

                ----------------------------------------------------------------
                 STAT BONUSES
                ----------------------------------------------------------------

                The "stats" object grants permanent attribute modifiers while
                the title is equipped. Uses the same stat names as player
                allocation.

                  strength   +0.1 attack damage per point
                  vitality   +1 HP AND +0.5 armor per point
                  stamina    +0.5% movement speed per point

                Example:

                  "stats": {
                    "strength": 5,
                    "vitality": 10,
                    "stamina": 3
                  }

                That grants: +0.5 attack damage, +10 HP, +5 armor, +1.5% speed.

                You can leave the stats object empty ("stats": {}) if the
                title is purely cosmetic.

                ----------------------------------------------------------------
                 FULL EXAMPLE
                ----------------------------------------------------------------

                A rare title requiring 100 zombie kills and 30 minutes of
                play time, giving moderate combat bonuses:

                  {
                    "id": "zombie_veteran",
                    "name": "Zombie Veteran",
                    "rarity": "rare",
                    "command_only": false,
                    "minimum_player_level": 5,
                    "level_scaling": 0.01,
                    "description": "Survived more than one night of the horde.",
                    "color": "#55FF55",
                    "requirements": {
                      "kill_entity": {
                        "minecraft:zombie": 100
                      },
                      "custom_stat": {
                        "minecraft:play_time": 36000
                      }
                    },
                    "stats": {
                      "strength": 3,
                      "vitality": 2
                    }
                  }

                ----------------------------------------------------------------
                 RULES OF THUMB
                ----------------------------------------------------------------

                - COMMON      low numbers (10-50), 1 stat point
                - UNCOMMON    modest requirements (50-200), 2-3 stat points
                - RARE        serious effort (200-500), 5-10 stat points
                - EPIC        hundreds of hours, 10-20 stat points
                - MYTHIC      rare prestige, 20-30 stat points
                - LEGENDARY   extreme milestones, 25-50 stat points

                ----------------------------------------------------------------
                 TROUBLESHOOTING
                ----------------------------------------------------------------

                Title doesn't show up?
                  1. Check the server log for "Could not load title config".
                  2. Your JSON is invalid. Use an online JSON validator.
                  3. Run /gimr titles reload to reload all files without a restart.

                Unlock doesn't trigger?
                  - Command-only titles never auto-unlock. Use /gimr titles grant.
                  - Check the requirements are met with /gimr titles list.

                Text is wrong color?
                  - Color comes from rarity, not the "color" field.
                  - Change rarity to change the color.
                """;
        // Reached only when the file was absent, so this write creates it rather than replacing an
        // existing copy; an IOException here ends the load before the catalog is swapped.
        Files.writeString(file, contents, StandardCharsets.UTF_8);
    }
}
