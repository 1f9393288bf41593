/*
 * Defines the fire skill tree purely as data: one root node and three straight branches of six
 * nodes each, 19 nodes in all. A single SkillTreeBuilder chain calls root first, adds every other
 * node with node, and finishes with build. Each branch node lists exactly one prerequisite, the
 * node one step nearer the root, so the tree is three separate chains hanging off fire_root.
 * Within each branch only the last node has an active type (ACTIVE_Z for A, ACTIVE_X for B,
 * ACTIVE_C for C); the rest are PASSIVE.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Has no fields and no instance methods. Its only member is the static factory below, matching the
 * other tree classes in this package.
 */
public final class SkillTreeFire {

    /**
     * Each call runs the whole chain again with a new SkillTreeBuilder, so this class keeps
     * nothing between calls. Edits to any text or number here reach only trees created after the
     * change.
     */
    public static SkillTree create() {
        // The three numbers in every node call follow one pattern. The second is 1 for the root
        // and 0, 1, 2 for branches A, B, C. The third counts from 0 at the root to 6 at each
        // branch end. The first is 1 through depth 4 and 2 at depths 5 and 6, so the first numbers
        // total 1 + 3 × 8 = 25. Each last argument is the node id plus _passive or _active; for
        // example, fire_c6 gives fire_c6_active. Every prerequisite id is added earlier in the
        // chain than the node that names it.
        return new SkillTreeBuilder("fire", "Dragon of Fire", "Set them alight, and walk away.")
            // --- ROOT ---
            .root(SkillTree.node("fire_root", "Spark", "Melee hits set target on fire for 2s.",
                1, 1, 0, List.of(), SkillNode.NodeType.ROOT, "fire_root_passive"))

            // --- BRANCH A (depth 1-6) ---
            .node(SkillTree.node("fire_a1", "Kindling", "+20% fire damage.",
                1, 0, 1, SkillTree.prereq("fire_root"), SkillNode.NodeType.PASSIVE, "fire_a1_passive"))
            .node(SkillTree.node("fire_a2", "Smolder", "Burn duration +50%.",
                1, 0, 2, SkillTree.prereq("fire_a1"), SkillNode.NodeType.PASSIVE, "fire_a2_passive"))
            .node(SkillTree.node("fire_a3", "Flare", "Burning mobs take +10% damage from all sources.",
                1, 0, 3, SkillTree.prereq("fire_a2"), SkillNode.NodeType.PASSIVE, "fire_a3_passive"))
            .node(SkillTree.node("fire_a4", "Wildfire", "Killing a burning mob spreads fire to nearby mobs (2 blocks).",
                1, 0, 4, SkillTree.prereq("fire_a3"), SkillNode.NodeType.PASSIVE, "fire_a4_passive"))
            .node(SkillTree.node("fire_a5", "Pyre", "Burn stacks up to 3 times — 6s, 9s, 12s.",
                2, 0, 5, SkillTree.prereq("fire_a4"), SkillNode.NodeType.PASSIVE, "fire_a5_passive"))
            .node(SkillTree.node("fire_a6", "Immolate", "Ignite every mob within 6 blocks for 10s, dealing 4 fire damage/s.",
                2, 0, 6, SkillTree.prereq("fire_a5"), SkillNode.NodeType.ACTIVE_Z, "fire_a6_active"))

            // --- BRANCH B (depth 1-6) ---
            .node(SkillTree.node("fire_b1", "Cinder", "+5% damage to burning mobs.",
                1, 1, 1, SkillTree.prereq("fire_root"), SkillNode.NodeType.PASSIVE, "fire_b1_passive"))
            .node(SkillTree.node("fire_b2", "Smoke Cloud", "Burning mobs have Blindness for 2s.",
                1, 1, 2, SkillTree.prereq("fire_b1"), SkillNode.NodeType.PASSIVE, "fire_b2_passive"))
            .node(SkillTree.node("fire_b3", "Ember Shield", "While below 50% HP, deal +10% fire damage.",
                1, 1, 3, SkillTree.prereq("fire_b2"), SkillNode.NodeType.PASSIVE, "fire_b3_passive"))
            .node(SkillTree.node("fire_b4", "Ashen Wake", "Killing a burning mob leaves fire on the ground for 5s.",
                1, 1, 4, SkillTree.prereq("fire_b3"), SkillNode.NodeType.PASSIVE, "fire_b4_passive"))
            .node(SkillTree.node("fire_b5", "Scorched Earth", "Fire blocks you place deal double damage.",
                2, 1, 5, SkillTree.prereq("fire_b4"), SkillNode.NodeType.PASSIVE, "fire_b5_passive"))
            .node(SkillTree.node("fire_b6", "Ashveil", "For 10s, melee hits apply Soul Fire (ignores fire resistance).",
                2, 1, 6, SkillTree.prereq("fire_b5"), SkillNode.NodeType.ACTIVE_X, "fire_b6_active"))

            // --- BRANCH C (depth 1-6) ---
            .node(SkillTree.node("fire_c1", "Heat Wave", "Fire spread radius +1 block.",
                1, 2, 1, SkillTree.prereq("fire_root"), SkillNode.NodeType.PASSIVE, "fire_c1_passive"))
            .node(SkillTree.node("fire_c2", "Melt", "Burning mobs have -2 armor.",
                1, 2, 2, SkillTree.prereq("fire_c1"), SkillNode.NodeType.PASSIVE, "fire_c2_passive"))
            .node(SkillTree.node("fire_c3", "Combustion", "Mobs dying while burning explode for 3 fire damage (3 blocks).",
                1, 2, 3, SkillTree.prereq("fire_c2"), SkillNode.NodeType.PASSIVE, "fire_c3_passive"))
            .node(SkillTree.node("fire_c4", "Boiling Blood", "+10% damage while you are on fire.",
                1, 2, 4, SkillTree.prereq("fire_c3"), SkillNode.NodeType.PASSIVE, "fire_c4_passive"))
            .node(SkillTree.node("fire_c5", "Phoenix", "Fire damage you take is reduced by 50%.",
                2, 2, 5, SkillTree.prereq("fire_c4"), SkillNode.NodeType.PASSIVE, "fire_c5_passive"))
            .node(SkillTree.node("fire_c6", "Inferno", "For 6s, mobs within 4 blocks take 3 fire damage/s and ignite.",
                2, 2, 6, SkillTree.prereq("fire_c5"), SkillNode.NodeType.ACTIVE_C, "fire_c6_active"))
            .build();
    }
}
