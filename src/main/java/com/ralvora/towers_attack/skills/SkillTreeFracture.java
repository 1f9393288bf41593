/*
 * Defines the fracture skill tree as data in one SkillTreeBuilder chain: a root, two branches of
 * six nodes, and a third branch of seven, 20 nodes in all. The chain calls root first, adds every
 * node with node, and finishes with build. Each non-root node names exactly one prerequisite, the
 * node just before it in its own branch, so every branch is a single path from fracture_root. Each
 * branch ends in its one active node (ACTIVE_Z, ACTIVE_X, ACTIVE_C for A, B, C). In branch C the
 * active node sits at depth 7 rather than 6, behind a passive node at depth 6.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Holds only the static factory below and no state. It follows the same layout as the other tree
 * classes shown in this package.
 */
public final class SkillTreeFracture {

    /**
     * Starts a new builder on every call, so repeated calls never share a builder. Anything
     * changed in this chain affects only trees created afterwards.
     */
    public static SkillTree create() {
        // The second number is 1 for the root and 0, 1, 2 for branches A, B, C. The third rises by
        // one per step from 0 at the root. The first number does not follow the fire tree's
        // pattern in branch C. In A and B it is 1 through depth 4 and 2 at depths 5 and 6, giving
        // 8 per branch. In C it stays 1 through depth 5 and is 2 only at depths 6 and 7, giving 9.
        // The total is therefore 1 + 8 + 8 + 9 = 26. Every effect key is the node id plus _passive
        // or _active, as in fracture_c7 giving fracture_c7_active.
        return new SkillTreeBuilder("fracture", "The Anatomy of a Fracture", "Broken things mend stronger — if you know how.")
            .root(SkillTree.node("fracture_root", "First Suture", "Regenerate 1 HP every 8 seconds passively.",
                1, 1, 0, List.of(), SkillNode.NodeType.ROOT, "fracture_root_passive"))

            // --- Branch A (depth 1-6) ---
            .node(SkillTree.node("fracture_a1", "Slow Knit", "+10% healing received from all sources.",
                1, 0, 1, SkillTree.prereq("fracture_root"), SkillNode.NodeType.PASSIVE, "fracture_a1_passive"))
            .node(SkillTree.node("fracture_a2", "Clean Wound", "After 5s with no damage taken, gain Regeneration I for 5s.",
                1, 0, 2, SkillTree.prereq("fracture_a1"), SkillNode.NodeType.PASSIVE, "fracture_a2_passive"))
            .node(SkillTree.node("fracture_a3", "Set the Bone", "+15% max HP.",
                1, 0, 3, SkillTree.prereq("fracture_a2"), SkillNode.NodeType.PASSIVE, "fracture_a3_passive"))
            .node(SkillTree.node("fracture_a4", "Persistent Care", "Below 50% HP, regen ticks twice as fast.",
                1, 0, 4, SkillTree.prereq("fracture_a3"), SkillNode.NodeType.PASSIVE, "fracture_a4_passive"))
            .node(SkillTree.node("fracture_a5", "Stitched Soul", "Every 30s, if below 30% HP, heal 4 HP automatically.",
                2, 0, 5, SkillTree.prereq("fracture_a4"), SkillNode.NodeType.PASSIVE, "fracture_a5_passive"))
            .node(SkillTree.node("fracture_a6", "Renewal", "Over 5s, heal 4 HP/s. Damage taken during Renewal is reduced 30%.",
                2, 0, 6, SkillTree.prereq("fracture_a5"), SkillNode.NodeType.ACTIVE_Z, "fracture_a6_active"))

            // --- Branch B (depth 1-6) ---
            .node(SkillTree.node("fracture_b1", "Pressure", "When you take 8+ damage in a single hit, heal 2 HP.",
                1, 1, 1, SkillTree.prereq("fracture_root"), SkillNode.NodeType.PASSIVE, "fracture_b1_passive"))
            .node(SkillTree.node("fracture_b2", "Quick Stitch", "On kill, heal 2 HP.",
                1, 1, 2, SkillTree.prereq("fracture_b1"), SkillNode.NodeType.PASSIVE, "fracture_b2_passive"))
            .node(SkillTree.node("fracture_b3", "Coagulate", "+25% healing received while below 30% HP.",
                1, 1, 3, SkillTree.prereq("fracture_b2"), SkillNode.NodeType.PASSIVE, "fracture_b3_passive"))
            .node(SkillTree.node("fracture_b4", "Grit", "-15% damage taken while below 30% HP.",
                1, 1, 4, SkillTree.prereq("fracture_b3"), SkillNode.NodeType.PASSIVE, "fracture_b4_passive"))
            .node(SkillTree.node("fracture_b5", "Second Wind", "Dropping below 20% HP grants Regeneration II for 6s (once per 45s).",
                2, 1, 5, SkillTree.prereq("fracture_b4"), SkillNode.NodeType.PASSIVE, "fracture_b5_passive"))
            .node(SkillTree.node("fracture_b6", "Emergency Clot", "Instantly heal 12 HP and gain Resistance II for 4s.",
                2, 1, 6, SkillTree.prereq("fracture_b5"), SkillNode.NodeType.ACTIVE_X, "fracture_b6_active"))

            // --- Branch C (depth 1-7) ---
            .node(SkillTree.node("fracture_c1", "Thick Skin", "+2 armor.",
                1, 2, 1, SkillTree.prereq("fracture_root"), SkillNode.NodeType.PASSIVE, "fracture_c1_passive"))
            .node(SkillTree.node("fracture_c2", "Scar Tissue", "Every 50 damage taken grants +1% damage reduction (max +10%).",
                1, 2, 2, SkillTree.prereq("fracture_c1"), SkillNode.NodeType.PASSIVE, "fracture_c2_passive"))
            .node(SkillTree.node("fracture_c3", "Wound Memory", "After taking damage, your next attack within 3s deals +10% damage.",
                1, 2, 3, SkillTree.prereq("fracture_c2"), SkillNode.NodeType.PASSIVE, "fracture_c3_passive"))
            .node(SkillTree.node("fracture_c4", "Reforged", "On kill, +1 armor for 10s (stacks 3x).",
                1, 2, 4, SkillTree.prereq("fracture_c3"), SkillNode.NodeType.PASSIVE, "fracture_c4_passive"))
            .node(SkillTree.node("fracture_c5", "Blood Price", "+5% damage per 10% missing HP (caps at +50%).",
                1, 2, 5, SkillTree.prereq("fracture_c4"), SkillNode.NodeType.PASSIVE, "fracture_c5_passive"))
            .node(SkillTree.node("fracture_c6", "Deathless", "If you would die, survive at 1 HP with 2s invulnerability (once / 5 min).",
                2, 2, 6, SkillTree.prereq("fracture_c5"), SkillNode.NodeType.PASSIVE, "fracture_c6_passive"))
            .node(SkillTree.node("fracture_c7", "Reforge", "Sacrifice 30% of max HP for +30% damage and +30% armor for 10s.",
                2, 2, 7, SkillTree.prereq("fracture_c6"), SkillNode.NodeType.ACTIVE_C, "fracture_c7_active"))

            .build();
    }
}
