package com.ralvora.towers_attack.skills.generic;

import com.ralvora.towers_attack.skills.PlayerSkills;
import com.ralvora.towers_attack.skills.SkillNode;
import com.ralvora.towers_attack.skills.SkillTree;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

/**
 * Pure-data registry for generic-template trees. Each tree declares ONE cap multiplier. Nodes of a
 * registered tree contribute the stats registered for them via {@link #passive}. {@link #totals}
 * sums purchased nodes' stats and caps them.
 */
public final class GenericSkillRegistry {

    /**
     * Static, unsynchronized maps shared by every player.
     */
    private static final Map<String, Map<GenericStat, Double>> PASSIVES = new HashMap<>();
    private static final Map<String, ActiveSpec> ACTIVES = new HashMap<>();
    /** treeId → capMultiplier. */
    private static final Map<String, Double> TREES = new HashMap<>();

    private static boolean loaded = false;

    private GenericSkillRegistry() {}

    /**
     * The flag is set before registering, so lookups reached during registration do not trigger it
     * again. Registration methods never call this.
     */
    private static void ensureLoaded() {
        if (!loaded) {
            loaded = true;
            GeneratedSkillEffects.register();
        }
    }

    /**
     * Registering the same tree again replaces its multiplier.
     */
    public static void tree(String treeId, double capMultiplier) {
        TREES.put(treeId, capMultiplier);
    }

    /** Registers a node's stats as alternating stat/amount pairs; totals are capped. */
    public static void passive(String nodeId, Object... statAndAmount) {
        Map<GenericStat, Double> stats = new EnumMap<>(GenericStat.class);
        // A trailing unpaired element is ignored. A non-GenericStat key or non-Number amount
        // throws ClassCastException. A repeated stat keeps its last amount.
        for (int i = 0; i + 1 < statAndAmount.length; i += 2) {
            stats.put((GenericStat) statAndAmount[i], ((Number) statAndAmount[i + 1]).doubleValue());
        }
        PASSIVES.put(nodeId, stats);
    }

    public static void active(String effectId, ActiveSpec spec) {
        ACTIVES.put(effectId, spec);
    }

    public static ActiveSpec getActive(String effectId) {
        ensureLoaded();
        return ACTIVES.get(effectId);
    }

    /** Whether this tree follows the generic template. */
    public static boolean isGenericTree(String treeId) {
        ensureLoaded();
        return treeId != null && TREES.containsKey(treeId);
    }

    public static boolean usesGenericTree(Player player) {
        return isGenericTree(PlayerSkills.getTreeId(player));
    }

    /** The player's capped stat totals from purchased nodes. */
    public static Totals totals(Player player) {
        ensureLoaded();
        SkillTree tree = PlayerSkills.getTree(player);
        // Players on a non-generic tree get EMPTY, so every hook skips them.
        if (tree == null || !TREES.containsKey(tree.id)) return Totals.EMPTY;
        double capMultiplier = TREES.get(tree.id);
        Map<GenericStat, Double> sum = new EnumMap<>(GenericStat.class);
        for (SkillNode node : tree.nodes) {
            Map<GenericStat, Double> node_stats = PASSIVES.get(node.id());
            // Only nodes of the player's current tree count, and only if purchased.
            if (node_stats == null || !PlayerSkills.hasPurchased(player, node.id())) continue;
            for (var e : node_stats.entrySet()) {
                sum.merge(e.getKey(), e.getValue(), Double::sum);
            }
        }
        // Capping happens after summing. CRIT_CHANCE cap 75 with multiplier 0.8 clamps to 60.
        sum.replaceAll((stat, value) -> Math.min(value, stat.cap() * capMultiplier));
        return new Totals(sum);
    }

    public static double total(Player player, GenericStat stat) {
        return totals(player).get(stat);
    }

    /** Capped stat totals; missing stats read as 0. */
    public static final class Totals {
        /**
         * Shared instance; Totals exposes no way to change it.
         */
        public static final Totals EMPTY = new Totals(new EnumMap<>(GenericStat.class));
        private final Map<GenericStat, Double> values;

        private Totals(Map<GenericStat, Double> values) {
            this.values = values;
        }

        public double get(GenericStat stat) {
            return values.getOrDefault(stat, 0.0);
        }

        public boolean isEmpty() {
            // A purchased node whose amounts are all 0 still makes this false.
            return values.isEmpty();
        }
    }
}
