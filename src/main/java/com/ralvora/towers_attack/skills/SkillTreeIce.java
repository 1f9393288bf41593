/*
 * Builds the "ice" skill tree as nineteen fixed nodes in one chained SkillTreeBuilder call. A root
 * node with an empty prerequisite list heads three branches, A, B and C. Each branch is a chain of
 * six nodes, and every node names only the node just above it as its prerequisite. Each node call
 * passes an id, a display name, a description, three integers, the prerequisite list, a node type
 * and a key string made of the id plus "_passive" or "_active". No state is kept between calls,
 * and the tree comes from build() at the end of the chain.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Lord of Ice — Freeze them, then shatter them.
 * Slows and area control to set up burst damage combos.
 */
public final class SkillTreeIce {

    /**
     * Each call starts a new builder and returns what its build() produces, so a caller that wants
     * one shared tree has to hold on to the result itself. The first integer is 1 for the root and
     * for depths 1 to 4, and 2 for depths 5 and 6, so the nineteen values sum to 1 + 3 × (4 × 1 +
     * 2 × 2) = 25.
     */
    public static SkillTree create() {
        // "ice" is the tree id, and it also prefixes every node id below. Prerequisites refer to
        // nodes by their id text. Renaming a node such as ice_a3 therefore means also editing the
        // prereq of ice_a4. Reaching ice_a4 means passing through the chain ice_root, ice_a1,
        // ice_a2 and ice_a3.
        return new SkillTreeBuilder("ice", "Lord of Ice", "Freeze them, then shatter them.")
            .root(SkillTree.node("ice_root", "Frostbite", "Melee hits apply Slowness I for 2s.", 1, 1, 0, List.of(), SkillNode.NodeType.ROOT, "ice_root_passive"))

            // Branch A
            .node(SkillTree.node("ice_a1", "Deep Freeze", "Slowness duration +50%.", 1, 0, 1, SkillTree.prereq("ice_root"), SkillNode.NodeType.PASSIVE, "ice_a1_passive"))
            .node(SkillTree.node("ice_a2", "Frostbite II", "Slowed mobs take +10% damage from all sources.", 1, 0, 2, SkillTree.prereq("ice_a1"), SkillNode.NodeType.PASSIVE, "ice_a2_passive"))
            .node(SkillTree.node("ice_a3", "Numbing Cold", "Slowed mobs have -10% attack damage.", 1, 0, 3, SkillTree.prereq("ice_a2"), SkillNode.NodeType.PASSIVE, "ice_a3_passive"))
            .node(SkillTree.node("ice_a4", "Permafrost", "Slowed mobs have -2 armor.", 1, 0, 4, SkillTree.prereq("ice_a3"), SkillNode.NodeType.PASSIVE, "ice_a4_passive"))
            .node(SkillTree.node("ice_a5", "Winter's Grasp", "Slowness applied by you is Slowness II.", 2, 0, 5, SkillTree.prereq("ice_a4"), SkillNode.NodeType.PASSIVE, "ice_a5_passive"))
            .node(SkillTree.node("ice_a6", "Glacial Prison", "Freeze the nearest mob in ice for 4s — cannot move, attack, or be damaged.", 2, 0, 6, SkillTree.prereq("ice_a5"), SkillNode.NodeType.ACTIVE_Z, "ice_a6_active"))

            // Branch B
            .node(SkillTree.node("ice_b1", "Cold Snap", "+5% damage to slowed mobs.", 1, 1, 1, SkillTree.prereq("ice_root"), SkillNode.NodeType.PASSIVE, "ice_b1_passive"))
            .node(SkillTree.node("ice_b2", "Winter's Bite", "Slowed mobs have Weakness I.", 1, 1, 2, SkillTree.prereq("ice_b1"), SkillNode.NodeType.PASSIVE, "ice_b2_passive"))
            .node(SkillTree.node("ice_b3", "Frozen Armor", "+3 armor while any mob near you is slowed.", 1, 1, 3, SkillTree.prereq("ice_b2"), SkillNode.NodeType.PASSIVE, "ice_b3_passive"))
            .node(SkillTree.node("ice_b4", "Iceblood", "Slowed mobs killed by you heal you 1 HP.", 1, 1, 4, SkillTree.prereq("ice_b3"), SkillNode.NodeType.PASSIVE, "ice_b4_passive"))
            .node(SkillTree.node("ice_b5", "Hailstorm", "Attacks have a 10% chance to freeze the target in place for 1s.", 2, 1, 5, SkillTree.prereq("ice_b4"), SkillNode.NodeType.PASSIVE, "ice_b5_passive"))
            .node(SkillTree.node("ice_b6", "Frozen Heart", "For 8s, attacks apply Slowness III and immobilize after 3 hits.", 2, 1, 6, SkillTree.prereq("ice_b5"), SkillNode.NodeType.ACTIVE_X, "ice_b6_active"))

            // Branch C
            .node(SkillTree.node("ice_c1", "Brittle", "+15% melee damage to slowed mobs.", 1, 2, 1, SkillTree.prereq("ice_root"), SkillNode.NodeType.PASSIVE, "ice_c1_passive"))
            .node(SkillTree.node("ice_c2", "Ice Shatter", "Killing a frozen mob damages nearby mobs for 3.", 1, 2, 2, SkillTree.prereq("ice_c1"), SkillNode.NodeType.PASSIVE, "ice_c2_passive"))
            .node(SkillTree.node("ice_c3", "Cold Snap II", "+10% melee damage while standing on ice or snow.", 1, 2, 3, SkillTree.prereq("ice_c2"), SkillNode.NodeType.PASSIVE, "ice_c3_passive"))
            .node(SkillTree.node("ice_c4", "Glacier", "+2 armor per slowed mob within 5 blocks (max +6).", 1, 2, 4, SkillTree.prereq("ice_c3"), SkillNode.NodeType.PASSIVE, "ice_c4_passive"))
            .node(SkillTree.node("ice_c5", "Absolute Zero", "Frozen mobs below 15% HP are instantly killed.", 2, 2, 5, SkillTree.prereq("ice_c4"), SkillNode.NodeType.PASSIVE, "ice_c5_passive"))
            .node(SkillTree.node("ice_c6", "Shatter", "All slowed mobs within 8 blocks take 12 damage and are knocked back.", 2, 2, 6, SkillTree.prereq("ice_c5"), SkillNode.NodeType.ACTIVE_C, "ice_c6_active"))
            .build();
    }
}
