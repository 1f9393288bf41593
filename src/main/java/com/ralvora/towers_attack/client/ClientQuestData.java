/*
 * Keeps the client's quest list, per-slot progress and claimed slots, all replaced at once by
 * update.
 */
package com.ralvora.towers_attack.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ClientQuestData {

    private static List<String>          quests   = new ArrayList<>();
    private static Map<String, Integer>  progress = new HashMap<>();
    private static Set<String>           claimed  = new HashSet<>();

    private ClientQuestData() {}

    /**
     * Each argument is copied into a new collection, so later changes to the caller's collections
     * do not show up here; a null argument makes the copy constructor throw.
     */
    public static void update(List<String> q, Map<String, Integer> p, List<String> c) {
        quests   = new ArrayList<>(q);
        progress = new HashMap<>(p);
        claimed  = new HashSet<>(c);
    }

    /**
     * getQuests hands out the internal list itself, while the lookups fall back to progress 0 and
     * unclaimed for unknown slots.
     */
    public static List<String>   getQuests()                    { return quests; }
    public static int            getProgress(String slot)       { return progress.getOrDefault(slot, 0); }
    public static boolean        isClaimed(String slot)         { return claimed.contains(slot); }
}
