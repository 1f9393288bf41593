/*
 * Builds the mod's data attachment types through one deferred register in the gimrstowerattack
 * namespace, each made by the private register helper from a name, a default supplier and a codec.
 * The static fields only queue suppliers; nothing is built until register(IEventBus) hooks the
 * deferred register to the mod event bus, after which each holder resolves to its AttachmentType.
 * A holder that has never had a value set reads back its supplier's default, such as 0, false, an
 * empty list or map, Race.HUMAN or AwakeningType.NONE.
 */
package com.ralvora.towers_attack.attachment;

import com.mojang.serialization.Codec;
import com.ralvora.towers_attack.awakening.AwakeningType;
import com.ralvora.towers_attack.race.Race;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Every piece of per-player state the mod keeps. Each attachment is saved with its codec and
 * copied on death, so a respawn keeps race, GP, stats and progress. Lists and maps are treated as
 * read-only by their callers, who copy, change and set them back.
 */
public final class ModAttachments {
    /**
     * Holds every type below; the namespace string and each entry name together form the id an
     * attachment is registered under, so renaming either changes that id.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "gimrstowerattack");

    /**
     * Shared by every list attachment, whose entries are plain strings.
     */
    private static final Codec<List<String>> STRING_LIST = Codec.STRING.listOf();
    /**
     * unboundedMap accepts any string key, so the set of keys does not have to be fixed ahead of
     * time.
     */
    private static final Codec<Map<String, Integer>> INT_MAP = Codec.unboundedMap(Codec.STRING, Codec.INT);
    /**
     * Same shape as INT_MAP but with long values; only QUEST_REFRESH_TIMES uses it.
     */
    private static final Codec<Map<String, Long>> LONG_MAP = Codec.unboundedMap(Codec.STRING, Codec.LONG);

    // ── Money and leveling ───────────────────────────────────────────────────
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> CHIPS = register("chips", () -> 0, Codec.INT);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> RECEIVED_CARD = register("received_card", () -> false, Codec.BOOL);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> GRAND_POINTS = register("grand_points", () -> 0, Codec.INT);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> SKILL_POINTS = register("skill_points", () -> 0, Codec.INT);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> RESET_POINTS = register("reset_points", () -> 0, Codec.INT);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> PRESTIGE_LEVEL = register("prestige_level", () -> 0, Codec.INT);
    /**
     * Unlike the int counters above it is stored as a long, and it starts at 0.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Long>> DEATH_PENALTY_END = register("death_penalty_end", () -> 0L, Codec.LONG);

    // ── Stats ────────────────────────────────────────────────────────────────
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> STRENGTH = register("strength", () -> 0, Codec.INT);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> VITALITY = register("vitality", () -> 0, Codec.INT);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> STAMINA = register("stamina", () -> 0, Codec.INT);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> MANA_STAT = register("mana_stat", () -> 0, Codec.INT);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> CRIT = register("crit", () -> 0, Codec.INT);
    /** Current mana, not the MANA stat. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> MANA = register("mana", () -> 0, Codec.INT);

    // ── Race, class and awakening ────────────────────────────────────────────
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Race>> RACE = register("race", () -> Race.HUMAN, Race.CODEC);
    /**
     * RACE already defaults to HUMAN, so only this flag tells a race that was never chosen apart
     * from a chosen HUMAN.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> RACE_CHOSEN = register("race_chosen", () -> false, Codec.BOOL);
    /**
     * Defaults to the text "none", not an empty string as CURRENT_SKILL_TREE and EQUIPPED_TITLE
     * do, so a test for no class has to compare against that text.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<String>> PLAYER_CLASS = register("player_class", () -> "none", Codec.STRING);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> CLASS_TRIAL_COMPLETE = register("class_trial_complete", () -> false, Codec.BOOL);
    /**
     * Map::of gives an immutable empty map, so calling put on the default throws; copy it into a
     * mutable map before changing it.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Map<String, Integer>>> CLASS_TRIAL_PROGRESS = register("class_trial_progress", Map::of, INT_MAP);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Map<String, Integer>>> CLASS_QUEST_PROGRESS = register("class_quest_progress", Map::of, INT_MAP);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<AwakeningType>> AWAKENING_TYPE = register("awakening_type", () -> AwakeningType.NONE, AwakeningType.CODEC);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Map<String, Integer>>> AWAKENING_PROGRESS = register("awakening_progress", Map::of, INT_MAP);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> KILLED_WITHER = register("killed_wither", () -> false, Codec.BOOL);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> KILLED_ENDER_DRAGON = register("killed_ender_dragon", () -> false, Codec.BOOL);

    // ── Quests ───────────────────────────────────────────────────────────────
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<List<String>>> ACTIVE_QUESTS = register("active_quests", List::of, STRING_LIST);
    /**
     * List::of likewise gives an immutable empty list.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<List<String>>> CLAIMED_QUESTS = register("claimed_quests", List::of, STRING_LIST);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Map<String, Integer>>> QUEST_PROGRESS = register("quest_progress", Map::of, INT_MAP);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Map<String, Long>>> QUEST_REFRESH_TIMES = register("quest_refresh_times", Map::of, LONG_MAP);

    // ── Skills ───────────────────────────────────────────────────────────────
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<String>> CURRENT_SKILL_TREE = register("current_skill_tree", () -> "", Codec.STRING);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<List<String>>> PURCHASED_SKILL_NODES = register("purchased_skill_nodes", List::of, STRING_LIST);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Map<String, Integer>>> SKILL_COOLDOWNS = register("skill_cooldowns", Map::of, INT_MAP);

    // ── Titles ───────────────────────────────────────────────────────────────
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<String>> EQUIPPED_TITLE = register("equipped_title", () -> "", Codec.STRING);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<List<String>>> UNLOCKED_TITLES = register("unlocked_titles", List::of, STRING_LIST);
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Map<String, Integer>>> TITLE_KILL_COUNTS = register("title_kill_counts", Map::of, INT_MAP);

    /**
     * Never instantiated; every member is static.
     */
    private ModAttachments() {
    }

    /**
     * Each call only queues a supplier in ATTACHMENT_TYPES and returns its holder at once; the
     * builder inside runs later, when the register fires. This overload is separate from the
     * public register(IEventBus) below.
     */
    private static <T> DeferredHolder<AttachmentType<?>, AttachmentType<T>> register(String name, Supplier<T> defaultValue, Codec<T> codec) {
        // The default supplier is passed in without being called, so it runs each time a default
        // value is needed rather than once here.
        return ATTACHMENT_TYPES.register(name, () -> AttachmentType.builder(defaultValue).serialize(codec).copyOnDeath().build());
    }

    /**
     * Call once with the mod event bus while the mod is being constructed; until the register
     * event has run, the holders above are unbound and cannot return their types.
     */
    public static void register(IEventBus modEventBus) {
        ATTACHMENT_TYPES.register(modEventBus);
    }
}
