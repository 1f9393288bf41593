/*
 * Declares the hollow crown skill tree as data: one root node plus three branches of six nodes, 19
 * in all, assembled by a single SkillTreeBuilder chain. Calling order in the chain is root first,
 * then node for every other entry, then build. Each node past the root depends on just the node
 * before it in its branch, making three independent paths out of hollow_crown_root. The last node
 * of a branch is its only active one (ACTIVE_Z for A, ACTIVE_X for B, ACTIVE_C for C); all others
 * are PASSIVE.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Only the static factory lives here, with no fields. It follows the same layout as the other tree
 * classes in this package.
 */
public final class SkillTreeHollowCrown {

    /**
     * A new SkillTreeBuilder is made on each call. This class therefore holds no tree between
     * calls, and any edit here shows up in later calls only.
     */
    public static SkillTree create() {
        // The tree id here contains an underscore, and every node id and effect key starts with
        // the same hollow_crown_ text. For example, hollow_crown_a6 maps to
        // hollow_crown_a6_active. The numbers keep the shared pattern: the second is 1 for the
        // root and 0, 1, 2 for branches A, B, C. The third runs 0 at the root up to 6 at each
        // branch end. The first is 1 through depth 4 and 2 at depths 5 and 6, for a total of 25.
        // Each prerequisite id appears earlier in the chain than the node that cites it.
        return new SkillTreeBuilder("hollow_crown", "The Hollow Crown", "Mastery of mana, mastery of self.")
            // --- ROOT ---
            .root(SkillTree.node("hollow_crown_root", "Crowned", "+5 max mana.",
                1, 1, 0, List.of(), SkillNode.NodeType.ROOT, "hollow_crown_root_passive"))

            // --- BRANCH A (depth 1-6) ---
            .node(SkillTree.node("hollow_crown_a1", "Deep Well", "+10 max mana.",
                1, 0, 1, SkillTree.prereq("hollow_crown_root"), SkillNode.NodeType.PASSIVE, "hollow_crown_a1_passive"))
            .node(SkillTree.node("hollow_crown_a2", "Efficient Casting", "Ability mana costs -15%.",
                1, 0, 2, SkillTree.prereq("hollow_crown_a1"), SkillNode.NodeType.PASSIVE, "hollow_crown_a2_passive"))
            .node(SkillTree.node("hollow_crown_a3", "Mana Font", "Mana regen +50% faster.",
                1, 0, 3, SkillTree.prereq("hollow_crown_a2"), SkillNode.NodeType.PASSIVE, "hollow_crown_a3_passive"))
            .node(SkillTree.node("hollow_crown_a4", "Overflow", "+15 max mana.",
                1, 0, 4, SkillTree.prereq("hollow_crown_a3"), SkillNode.NodeType.PASSIVE, "hollow_crown_a4_passive"))
            .node(SkillTree.node("hollow_crown_a5", "Reinforced Cast", "Abilities deal +20% damage.",
                2, 0, 5, SkillTree.prereq("hollow_crown_a4"), SkillNode.NodeType.PASSIVE, "hollow_crown_a5_passive"))
            .node(SkillTree.node("hollow_crown_a6", "Crown of Power", "Instantly restore 40 mana and gain +50% ability damage for 10s.",
                2, 0, 6, SkillTree.prereq("hollow_crown_a5"), SkillNode.NodeType.ACTIVE_Z, "hollow_crown_a6_active"))

            // --- BRANCH B (depth 1-6) ---
            .node(SkillTree.node("hollow_crown_b1", "Quickened", "Ability cooldowns -10%.",
                1, 1, 1, SkillTree.prereq("hollow_crown_root"), SkillNode.NodeType.PASSIVE, "hollow_crown_b1_passive"))
            .node(SkillTree.node("hollow_crown_b2", "Reflex Cast", "Ability cooldowns -10% (stacks).",
                1, 1, 2, SkillTree.prereq("hollow_crown_b1"), SkillNode.NodeType.PASSIVE, "hollow_crown_b2_passive"))
            .node(SkillTree.node("hollow_crown_b3", "Rapid Recovery", "Ability cooldowns -1s per kill.",
                1, 1, 3, SkillTree.prereq("hollow_crown_b2"), SkillNode.NodeType.PASSIVE, "hollow_crown_b3_passive"))
            .node(SkillTree.node("hollow_crown_b4", "Chain Reaction", "One extra ability use before cooldown triggers (once per 60s).",
                1, 1, 4, SkillTree.prereq("hollow_crown_b3"), SkillNode.NodeType.PASSIVE, "hollow_crown_b4_passive"))
            .node(SkillTree.node("hollow_crown_b5", "Archmage", "Total ability cooldowns -25%.",
                2, 1, 5, SkillTree.prereq("hollow_crown_b4"), SkillNode.NodeType.PASSIVE, "hollow_crown_b5_passive"))
            .node(SkillTree.node("hollow_crown_b6", "Time Warp", "Immediately reset all ability cooldowns.",
                2, 1, 6, SkillTree.prereq("hollow_crown_b5"), SkillNode.NodeType.ACTIVE_X, "hollow_crown_b6_active"))

            // --- BRANCH C (depth 1-6) ---
            .node(SkillTree.node("hollow_crown_c1", "Ruby Spark", "+1 mana per hit.",
                1, 2, 1, SkillTree.prereq("hollow_crown_root"), SkillNode.NodeType.PASSIVE, "hollow_crown_c1_passive"))
            .node(SkillTree.node("hollow_crown_c2", "Gem Focus", "+5 max mana.",
                1, 2, 2, SkillTree.prereq("hollow_crown_c1"), SkillNode.NodeType.PASSIVE, "hollow_crown_c2_passive"))
            .node(SkillTree.node("hollow_crown_c3", "Crystalize", "Mana regen +25% faster.",
                1, 2, 3, SkillTree.prereq("hollow_crown_c2"), SkillNode.NodeType.PASSIVE, "hollow_crown_c3_passive"))
            .node(SkillTree.node("hollow_crown_c4", "Ruby Core", "+20 max mana.",
                1, 2, 4, SkillTree.prereq("hollow_crown_c3"), SkillNode.NodeType.PASSIVE, "hollow_crown_c4_passive"))
            .node(SkillTree.node("hollow_crown_c5", "Overflowing Heart", "At max mana, your next ability deals +50% damage.",
                2, 2, 5, SkillTree.prereq("hollow_crown_c4"), SkillNode.NodeType.PASSIVE, "hollow_crown_c5_passive"))
            .node(SkillTree.node("hollow_crown_c6", "Ruby Lance", "Fire a beam of concentrated mana for 8 blocks, dealing 15 damage.",
                2, 2, 6, SkillTree.prereq("hollow_crown_c5"), SkillNode.NodeType.ACTIVE_C, "hollow_crown_c6_active"))
            .build();
    }
}
