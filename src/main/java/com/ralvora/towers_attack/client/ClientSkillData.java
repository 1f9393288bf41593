package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.skills.SkillTree;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cliëntzijdige kopie van de skilltree-state van de speler: welke tree is gekozen,
 * hoeveel skillpoints beschikbaar, welke nodes gekocht en cooldowns.
 */
public final class ClientSkillData {

    private static String treeId = "";
    private static int    points = 0;
    /**
     * These collections are final, so update() clears and refills them in place.
     */
    private static final Set<String> purchased = new HashSet<>();
    /** nodeId → resterende ticks */
    private static final Map<String, Integer> cooldowns = new HashMap<>();

    private ClientSkillData() {}

    public static void update(String treeId, int points,
                              List<String> purchased, Map<String, Integer> cooldowns) {
        // A null tree id is stored as empty, so getTree() never sees null.
        ClientSkillData.treeId = treeId == null ? "" : treeId;
        ClientSkillData.points = points;
        ClientSkillData.purchased.clear();
        // A null list or map leaves that part of the state empty.
        if (purchased != null) ClientSkillData.purchased.addAll(purchased);
        ClientSkillData.cooldowns.clear();
        if (cooldowns != null) ClientSkillData.cooldowns.putAll(cooldowns);
    }

    /** Het tree-id dat de speler gekozen heeft, of leeg als er nog geen is. */
    public static String getTreeId() { return treeId; }

    /** Resolveert {@link #getTreeId()} naar een {@link SkillTree}. Null als onbekend of leeg. */
    public static SkillTree getTree() {
        if (treeId.isEmpty()) return null;
        return SkillTree.byId(treeId);
    }

    public static int getPoints() { return points; }

    public static boolean hasPurchased(String nodeId) {
        return purchased.contains(nodeId);
    }

    public static Set<String> getPurchased() {
        // Returns an immutable copy, so callers can't change the stored set.
        return Set.copyOf(purchased);
    }

    /** Resterende cooldown in ticks voor een node (0 = gereed). */
    public static int cooldownRemaining(String nodeId) {
        // A node with no entry counts as ready.
        return cooldowns.getOrDefault(nodeId, 0);
    }
}
