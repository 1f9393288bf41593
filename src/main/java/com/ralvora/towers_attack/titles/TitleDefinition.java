/*
 * An immutable description of a title that fromJson parses from JSON and toJson writes back with
 * the same keys. Parsing fills defaults for missing fields, clamps numbers into range and keeps
 * only numeric requirement and stat entries. It also forces command-only for the two god rarities,
 * and the resulting maps are unmodifiable copies. requiredKills scales a base kill count by the
 * rarity's difficulty multiplier and the player's level, and colorRgb turns the hex color string
 * into an RGB int.
 */
package com.ralvora.towers_attack.titles;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public record TitleDefinition(
        String id,
        String name,
        TitleRarity rarity,
        boolean commandOnly,
        int minimumPlayerLevel,
        double levelScaling,
        Map<String, Integer> killEntities,
        Map<String, Integer> killTags,
        Map<String, Double> stats,
        String description,
        Map<String, Integer> mineBlocks,
        Map<String, Integer> craftItems,
        Map<String, Integer> customStats,
        String color
) {
    public static TitleDefinition fromJson(String json, String fallbackId) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        // The fallbacks chain: a missing id uses fallbackId, and a missing name then uses the
        // resolved id.
        String id = root.has("id") ? root.get("id").getAsString() : fallbackId;
        String name = root.has("name") ? root.get("name").getAsString() : id;
        TitleRarity rarity = TitleRarity.fromString(root.has("rarity") ? root.get("rarity").getAsString() : "common");
        String description = root.has("description") ? root.get("description").getAsString() : "";
        String color = root.has("color") ? root.get("color").getAsString() : "#FFFFFF";
        boolean commandOnly = root.has("command_only") && root.get("command_only").getAsBoolean();
        // A minimum level below 1 becomes 1. A level_scaling below zero becomes 0, and a missing
        // one defaults to 0.01 per level.
        int minimumLevel = root.has("minimum_player_level") ? Math.max(1, root.get("minimum_player_level").getAsInt()) : 1;
        double levelScaling = root.has("level_scaling") ? Math.max(0.0, root.get("level_scaling").getAsDouble()) : 0.01;

        Map<String, Integer> killEntities = new LinkedHashMap<>();
        Map<String, Integer> killTags = new LinkedHashMap<>();
        Map<String, Integer> mineBlocks = new LinkedHashMap<>();
        Map<String, Integer> craftItems = new LinkedHashMap<>();
        Map<String, Integer> customStats = new LinkedHashMap<>();
        if (root.has("requirements") && root.get("requirements").isJsonObject()) {
            JsonObject req = root.getAsJsonObject("requirements");
            readIntMap(req, "kill_entity", killEntities);
            readIntMap(req, "kill_tag", killTags);
            readIntMap(req, "mine_block", mineBlocks);
            readIntMap(req, "craft_item", craftItems);
            readIntMap(req, "custom_stat", customStats);
        }

        Map<String, Double> stats = new LinkedHashMap<>();
        if (root.has("stats") && root.get("stats").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("stats").entrySet()) {
                if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber()) {
                    // Stat names are lower-cased so keys such as Strength match the lookups in
                    // TitleAttributes. Non-numeric values are dropped.
                    stats.put(entry.getKey().toLowerCase(), entry.getValue().getAsDouble());
                }
            }
        }

        // DEMI_GOD and GOD titles become command-only whatever the JSON says, so toJson always
        // writes true for them.
        if (rarity == TitleRarity.DEMI_GOD || rarity == TitleRarity.GOD) {
            commandOnly = true;
        }

        return new TitleDefinition(
                id,
                name,
                rarity,
                commandOnly,
                minimumLevel,
                levelScaling,
                Map.copyOf(killEntities),
                Map.copyOf(killTags),
                Map.copyOf(stats),
                description,
                Map.copyOf(mineBlocks),
                Map.copyOf(craftItems),
                Map.copyOf(customStats),
                color
        );
    }

    private static void readIntMap(JsonObject parent, String key, Map<String, Integer> output) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) return;
        for (Map.Entry<String, JsonElement> entry : parent.getAsJsonObject(key).entrySet()) {
            if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber()) {
                // Counts are floored at 1, and non-numeric entries are skipped. getAsInt truncates
                // decimals, so 0.5 becomes 0 and is then raised to 1.
                output.put(entry.getKey(), Math.max(1, entry.getValue().getAsInt()));
            }
        }
    }

    public String toJson() {
        JsonObject root = new JsonObject();
        root.addProperty("id", id);
        root.addProperty("name", name);
        // The lower-case rarity name parses back through TitleRarity.fromString, so fromJson can
        // read what toJson writes.
        root.addProperty("rarity", rarity.name().toLowerCase());
        root.addProperty("command_only", commandOnly);
        root.addProperty("minimum_player_level", minimumPlayerLevel);
        root.addProperty("level_scaling", levelScaling);
        root.addProperty("description", description);
        root.addProperty("color", color);

        // All five requirement groups are written even when they are empty, as empty objects.
        JsonObject requirements = new JsonObject();
        addIntObj(requirements, "kill_entity", killEntities);
        addIntObj(requirements, "kill_tag", killTags);
        addIntObj(requirements, "mine_block", mineBlocks);
        addIntObj(requirements, "craft_item", craftItems);
        addIntObj(requirements, "custom_stat", customStats);
        root.add("requirements", requirements);

        JsonObject statsObject = new JsonObject();
        stats.forEach(statsObject::addProperty);
        root.add("stats", statsObject);
        return root.toString();
    }

    private static void addIntObj(JsonObject parent, String key, Map<String, Integer> map) {
        JsonObject obj = new JsonObject();
        map.forEach(obj::addProperty);
        parent.add(key, obj);
    }

    /**
     * Only the five requirement maps count here; stats alone do not give a title requirements.
     */
    public boolean hasRequirements() {
        return !killEntities.isEmpty() || !killTags.isEmpty()
                || !mineBlocks.isEmpty() || !craftItems.isEmpty() || !customStats.isEmpty();
    }

    public int colorRgb() {
        try {
            // The color is accepted with or without a leading #, so #FF5555 gives 0xFF5555, with
            // no alpha byte, unlike the TitleRarity colors. Text that is not valid hex falls back
            // to white.
            String hex = color.startsWith("#") ? color.substring(1) : color;
            return Integer.parseInt(hex, 16);
        } catch (Exception ignored) {
            return 0xFFFFFF;
        }
    }

    /**
     * The level is clamped to 1..200, and the multiplier grows linearly from the rarity's default.
     * Example: RARE (2.0) with level_scaling 0.01 at level 51 gives 2.0 * 1.5 = 3.0, so a base of
     * 10 needs 30 kills. The result is rounded up and is never below base.
     */
    public int requiredKills(int base, int playerLevel) {
        int effectiveLevel = Math.min(200, Math.max(1, playerLevel));
        double multiplier = rarity.defaultDifficultyMultiplier()
                * (1.0 + levelScaling * (effectiveLevel - 1));
        return Math.max(base, (int) Math.ceil(base * multiplier));
    }
}
