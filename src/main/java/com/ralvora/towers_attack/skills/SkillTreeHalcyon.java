/*
 * Builds the halcyon skill tree as a fixed list of node definitions fed through one
 * SkillTreeBuilder chain. The root goes in first through root, the remaining 18 nodes follow
 * through node, and build ends the chain. The tree has one root and three six-node branches, each
 * node depending on the single node before it, so the branches never join. Only each branch's
 * final node is active: ACTIVE_Z closes A, ACTIVE_X closes B and ACTIVE_C closes C.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Its only member is the static create method. It carries no fields, which is the same shape as
 * the sibling tree classes here.
 */
public final class SkillTreeHalcyon {

    /**
     * Returns the tree produced by a brand-new SkillTreeBuilder. Nothing is cached in this class,
     * so each call rebuilds the chain from these literals.
     */
    public static SkillTree create() {
        // Across all 19 node calls, the second number is 1 at the root and 0, 1, 2 for branches A,
        // B, C. The third goes from 0 at the root to 6 at the tip of each branch. The first is 1
        // through depth 4 and 2 at depths 5 and 6, adding up to 25. Node ids share the halcyon_
        // prefix, and each effect key appends _passive or _active to the id, such as halcyon_b6
        // yielding halcyon_b6_active. Each prerequisite is already added by the time a node names
        // it.
        return new SkillTreeBuilder("halcyon", "Halcyon of the Broken Vow", "The more you hurt, the more you heal.")
            // --- ROOT ---
            .root(SkillTree.node("halcyon_root", "Leech", "Melee hits heal 0.5 HP (rounded up every other hit).",
                1, 1, 0, List.of(), SkillNode.NodeType.ROOT, "halcyon_root_passive"))

            // --- BRANCH A (depth 1-6) ---
            .node(SkillTree.node("halcyon_a1", "Bloodthirst", "Melee hits heal +0.5 HP.",
                1, 0, 1, SkillTree.prereq("halcyon_root"), SkillNode.NodeType.PASSIVE, "halcyon_a1_passive"))
            .node(SkillTree.node("halcyon_a2", "Vampiric Strike", "Crits heal 2 HP.",
                1, 0, 2, SkillTree.prereq("halcyon_a1"), SkillNode.NodeType.PASSIVE, "halcyon_a2_passive"))
            .node(SkillTree.node("halcyon_a3", "Feast", "On kill, heal 3 HP.",
                1, 0, 3, SkillTree.prereq("halcyon_a2"), SkillNode.NodeType.PASSIVE, "halcyon_a3_passive"))
            .node(SkillTree.node("halcyon_a4", "Ravenous", "Every 3rd hit heals 2 HP.",
                1, 0, 4, SkillTree.prereq("halcyon_a3"), SkillNode.NodeType.PASSIVE, "halcyon_a4_passive"))
            .node(SkillTree.node("halcyon_a5", "Consume", "Killing blows heal for 25% of the damage dealt.",
                2, 0, 5, SkillTree.prereq("halcyon_a4"), SkillNode.NodeType.PASSIVE, "halcyon_a5_passive"))
            .node(SkillTree.node("halcyon_a6", "Bloodthirster", "For 10s, all your melee hits heal you for 2 HP each.",
                2, 0, 6, SkillTree.prereq("halcyon_a5"), SkillNode.NodeType.ACTIVE_Z, "halcyon_a6_active"))

            // --- BRANCH B (depth 1-6) ---
            .node(SkillTree.node("halcyon_b1", "Predator", "+5% damage to mobs below 50% HP.",
                1, 1, 1, SkillTree.prereq("halcyon_root"), SkillNode.NodeType.PASSIVE, "halcyon_b1_passive"))
            .node(SkillTree.node("halcyon_b2", "Hunter's Mark", "Attacks against the same target for 3+ hits deal +10% damage.",
                1, 1, 2, SkillTree.prereq("halcyon_b1"), SkillNode.NodeType.PASSIVE, "halcyon_b2_passive"))
            .node(SkillTree.node("halcyon_b3", "Feast or Famine", "+10% damage while below 50% HP.",
                1, 1, 3, SkillTree.prereq("halcyon_b2"), SkillNode.NodeType.PASSIVE, "halcyon_b3_passive"))
            .node(SkillTree.node("halcyon_b4", "Trophy", "On kill, next attack deals +25% damage.",
                1, 1, 4, SkillTree.prereq("halcyon_b3"), SkillNode.NodeType.PASSIVE, "halcyon_b4_passive"))
            .node(SkillTree.node("halcyon_b5", "Relentless", "On kill, gain Speed I for 5s.",
                2, 1, 5, SkillTree.prereq("halcyon_b4"), SkillNode.NodeType.PASSIVE, "halcyon_b5_passive"))
            .node(SkillTree.node("halcyon_b6", "Hunter's Call", "Mark the nearest mob — for 15s, damage against it +50% and heals 1 HP per hit.",
                2, 1, 6, SkillTree.prereq("halcyon_b5"), SkillNode.NodeType.ACTIVE_X, "halcyon_b6_active"))

            // --- BRANCH C (depth 1-6) ---
            .node(SkillTree.node("halcyon_c1", "Bloodied Vow", "+10% damage.",
                1, 2, 1, SkillTree.prereq("halcyon_root"), SkillNode.NodeType.PASSIVE, "halcyon_c1_passive"))
            .node(SkillTree.node("halcyon_c2", "Broken Oath", "Lifesteal amount +50%.",
                1, 2, 2, SkillTree.prereq("halcyon_c1"), SkillNode.NodeType.PASSIVE, "halcyon_c2_passive"))
            .node(SkillTree.node("halcyon_c3", "Ruthless", "Melee hits against mobs below 25% HP heal double.",
                1, 2, 3, SkillTree.prereq("halcyon_c2"), SkillNode.NodeType.PASSIVE, "halcyon_c3_passive"))
            .node(SkillTree.node("halcyon_c4", "Predatory Nature", "Every kill grants +2% damage for 10s (stacks 5x).",
                1, 2, 4, SkillTree.prereq("halcyon_c3"), SkillNode.NodeType.PASSIVE, "halcyon_c4_passive"))
            .node(SkillTree.node("halcyon_c5", "Endless Hunger", "When at full HP, excess healing becomes absorption (up to 4 HP).",
                2, 2, 5, SkillTree.prereq("halcyon_c4"), SkillNode.NodeType.PASSIVE, "halcyon_c5_passive"))
            .node(SkillTree.node("halcyon_c6", "Broken Vow", "For 8s, your melee attacks heal you for 25% of the damage dealt.",
                2, 2, 6, SkillTree.prereq("halcyon_c5"), SkillNode.NodeType.ACTIVE_C, "halcyon_c6_active"))
            .build();
    }
}
