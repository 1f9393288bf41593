package com.ralvora.towers_attack.skills;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static skill-tree registry. Each tree is an instance of {@link SkillTree}
 * with a flat list of {@link SkillNode}s.
 *
 * Trees are built lazily on first lookup and cached by id.
 */
public final class SkillTree {

    /**
     * Filled once by bootstrap(). Registering the same id again replaces the earlier tree.
     */
    private static final Map<String, SkillTree> REGISTRY = new HashMap<>();

    public final String id;
    public final String displayName;
    public final String description;
    public final List<SkillNode> nodes;

    SkillTree(String id, String displayName, String description, List<SkillNode> nodes) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        // Makes an immutable copy. A null node in the input makes construction throw.
        this.nodes = List.copyOf(nodes);
    }

    /** Register a built tree. Called from {@link #bootstrap()}. */
    private static void register(SkillTree tree) {
        // A duplicate id replaces the earlier tree, so generated trees, which are registered last,
        // win over hand-written ones.
        REGISTRY.put(tree.id, tree);
    }

    /** Builds and registers all trees once; later calls return immediately. */
    public static void bootstrap() {
        if (!REGISTRY.isEmpty()) return;
        register(SkillTreeFang.create());
        register(SkillTreeFracture.create());
        register(SkillTreeEdge.create());
        register(SkillTreeFire.create());
        register(SkillTreeIce.create());
        register(SkillTreeEarth.create());
        register(SkillTreeWind.create());
        register(SkillTreeSilentTide.create());
        register(SkillTreeHollowCrown.create());
        register(SkillTreeVoidDrake.create());
        register(SkillTreeSerpent.create());
        register(SkillTreeCartographer.create());
        register(SkillTreeHalcyon.create());
        register(SkillTreeWarden.create());
        register(SkillTreeUnmadeSun.create());
        GeneratedSkillTrees.createAll().forEach(SkillTree::register);
    }

    public static SkillTree byId(String id) {
        bootstrap();
        return REGISTRY.get(id);
    }

    public static List<SkillTree> all() {
        bootstrap();
        // Returns a new list in HashMap order, which is unspecified. Callers may modify it.
        return new ArrayList<>(REGISTRY.values());
    }

    /**
     * Maps a book item id of the form "&lt;tree id&gt;_book" to its tree;
     * returns null for any other id.
     */
    public static SkillTree byBookItemId(String itemId) {
        // Example: "fire_book" looks up id "fire". A null itemId throws here.
        if (itemId.endsWith("_book")) {
            return byId(itemId.substring(0, itemId.length() - "_book".length()));
        }
        return null;
    }

    /** Look up a single node by its id. */
    public SkillNode getNode(String nodeId) {
        // Linear scan. The first node with a matching id wins, and null is returned if there is
        // none.
        for (SkillNode n : nodes) if (n.id().equals(nodeId)) return n;
        return null;
    }

    /** All nodes in a branch, in list order. */
    public List<SkillNode> nodesInBranch(int column) {
        List<SkillNode> out = new ArrayList<>();
        for (SkillNode n : nodes) if (n.column() == column) out.add(n);
        return out;
    }

    public SkillNode getActive(SkillNode.NodeType type) {
        // Returns the first node of that type in list order, or null.
        for (SkillNode n : nodes) if (n.type() == type) return n;
        return null;
    }

    /** Shortcut for concise node() constructions in the tree classes. */
    public static SkillNode node(String id, String name, String description,
                                  int cost, int column, int row,
                                  List<String> prereqs, SkillNode.NodeType type, String effectId) {
        return new SkillNode(id, name, description, cost, column, row, prereqs, type, effectId);
    }

    /** Shortcut for prereq lists. */
    public static List<String> prereq(String... ids) {
        // The list is immutable, and a null id throws.
        return List.of(ids);
    }
}
