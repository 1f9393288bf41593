/*
 * Mirrors title state on the client: update parses each definition string with
 * TitleDefinition.fromJson, then replaces the kill counts, unlocked ids and equipped id. The
 * getters read that state back. getEquippedTitle links the equipped id to the parsed list by a
 * linear search, so an equipped id whose definition did not parse resolves to null.
 */
package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.titles.TitleDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cliëntzijdige kopie van de titles-state: definities, kill-tellingen,
 * unlocked-set en actief-equipped id.
 */
public final class ClientTitleData {

    /**
     * These collections are final and are cleared and refilled in place by update rather than
     * reassigned.
     */
    private static final List<TitleDefinition> titles = new ArrayList<>();
    private static final Map<String, Integer>  killCounts = new HashMap<>();
    private static final Set<String>           unlocked  = new HashSet<>();
    private static String equipped = "";

    private ClientTitleData() {}

    /**
     * Vult de state met serialized definitions (JSON-strings), kill-counts,
     * unlocked-ids en het equipped-id. Onleesbare definities worden overgeslagen.
     */
    public static void update(List<String> definitionsJson,
                              Map<String, Integer> kills,
                              List<String> unlockedIds,
                              String equippedId) {
        titles.clear();
        for (String json : definitionsJson) {
            try {
                // Every parsed definition receives the same second argument, "unknown".
                titles.add(TitleDefinition.fromJson(json, "unknown"));
            } catch (Exception ignored) {}
        }
        // The old kill counts and unlocked ids are dropped entirely, so keys that are absent from
        // the new input read as 0 or locked.
        killCounts.clear();
        killCounts.putAll(kills);
        unlocked.clear();
        unlocked.addAll(unlockedIds);
        equipped = equippedId == null ? "" : equippedId;
    }

    /**
     * getTitles returns an unmodifiable copy, so callers cannot change the cached list.
     */
    public static List<TitleDefinition> getTitles() { return List.copyOf(titles); }
    public static int getKillCount(String key) { return killCounts.getOrDefault(key, 0); }
    public static boolean isUnlocked(String id) { return unlocked.contains(id); }
    public static String getEquipped() { return equipped; }

    /** Resoluteerde {@link TitleDefinition} van de actieve equipped-id. Null als niets gekozen. */
    public static TitleDefinition getEquippedTitle() {
        if (equipped.isEmpty()) return null;
        for (TitleDefinition t : titles) {
            // If two definitions share an id, the first one in list order wins.
            if (t.id().equals(equipped)) return t;
        }
        return null;
    }
}
