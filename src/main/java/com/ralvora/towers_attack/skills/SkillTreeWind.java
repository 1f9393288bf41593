/*
 * Builds the Wind mobility skill tree as static data through one factory method that chains node
 * definitions into a SkillTreeBuilder. The tree has one root and three linear branches, each six
 * deep, for nineteen nodes. Each branch's first node requires wind_root, and each later node
 * requires only its immediate predecessor. The deepest node of branches A, B and C carries
 * ACTIVE_Z, ACTIVE_X and ACTIVE_C; all other non-root nodes are PASSIVE.
 */
package com.ralvora.towers_attack.skills;

import static com.ralvora.towers_attack.skills.SkillTree.prereq;

import java.util.List;

/** Mobility tree with Z/X/C actives. */
public final class SkillTreeWind {

    /**
     * Stateless factory: each call rebuilds the same tree from a new builder instead of caching
     * one. Node ids are "wind_" plus root or a branch letter and depth. The trailing string of
     * each node is its id with "_active" on the three ACTIVE nodes and "_passive" on every other
     * node, the root included.
     */
    public static SkillTree create() {
        // Root is declared before any node, and each branch is added from depth 1 to 6, so each
        // prereq id refers to a node that appears earlier in the chain. The integer triple in
        // every node encodes position the same way. The middle value is the branch (0 for A, 1 for
        // B, 2 for C, with the root at 1). The last value is depth, from 0 to 6. The first value
        // is 1 at depths up to 4 and 2 at depths 5 and 6. Lightning Reflexes, for example, is 1,
        // 2, 4: branch C at depth 4, so its first value stays 1.
        return new SkillTreeBuilder("wind", "Protector of Wind",
                "Never get hit. Never stand still.")
            .root(SkillTree.node("wind_root", "Breeze",
                "+3% movement speed.", 1, 1, 0, List.of(),
                SkillNode.NodeType.ROOT, "wind_root_passive"))

            // -- Branch A: Pace (foundation + Z) -----------------------------------
            .node(SkillTree.node("wind_a1", "Fleetfoot", "+5% movement speed.", 1, 0, 1,
                prereq("wind_root"), SkillNode.NodeType.PASSIVE, "wind_a1_passive"))
            .node(SkillTree.node("wind_a2", "Sprinter", "+10% speed while sprinting.", 1, 0, 2,
                prereq("wind_a1"), SkillNode.NodeType.PASSIVE, "wind_a2_passive"))
            .node(SkillTree.node("wind_a3", "Sidestep", "5% dodge chance.", 1, 0, 3,
                prereq("wind_a2"), SkillNode.NodeType.PASSIVE, "wind_a3_passive"))
            .node(SkillTree.node("wind_a4", "Slipstream", "10% dodge chance while below 50% HP.", 1, 0, 4,
                prereq("wind_a3"), SkillNode.NodeType.PASSIVE, "wind_a4_passive"))
            .node(SkillTree.node("wind_a5", "Airwalk", "Gain a double jump.", 2, 0, 5,
                prereq("wind_a4"), SkillNode.NodeType.PASSIVE, "wind_a5_passive"))
            .node(SkillTree.node("wind_a6", "Tailwind",
                "For 8s, +50% movement speed, fall immunity, and 25% dodge.", 2, 0, 6,
                prereq("wind_a5"), SkillNode.NodeType.ACTIVE_Z, "wind_a6_active"))

            // -- Branch B: Gusts (Feather Fall + Silent Step + Whirl) --------------
            .node(SkillTree.node("wind_b1", "Feather Fall", "Fall damage reduced by 50%.", 1, 1, 1,
                prereq("wind_root"), SkillNode.NodeType.PASSIVE, "wind_b1_passive"))
            .node(SkillTree.node("wind_b2", "Silent Step", "Mobs detect you 5 blocks closer.", 1, 1, 2,
                prereq("wind_b1"), SkillNode.NodeType.PASSIVE, "wind_b2_passive"))
            .node(SkillTree.node("wind_b3", "Whirl", "+10% attack speed.", 1, 1, 3,
                prereq("wind_b2"), SkillNode.NodeType.PASSIVE, "wind_b3_passive"))
            .node(SkillTree.node("wind_b4", "Backdraft",
                "When you dodge, your next attack deals +25% damage.", 1, 1, 4,
                prereq("wind_b3"), SkillNode.NodeType.PASSIVE, "wind_b4_passive"))
            .node(SkillTree.node("wind_b5", "Zephyr",
                "+15% movement speed. Stacks with all other speed bonuses.", 2, 1, 5,
                prereq("wind_b4"), SkillNode.NodeType.PASSIVE, "wind_b5_passive"))
            .node(SkillTree.node("wind_b6", "Gale",
                "Knock back all mobs within 5 blocks and gain +30% speed for 5s.", 2, 1, 6,
                prereq("wind_b5"), SkillNode.NodeType.ACTIVE_X, "wind_b6_active"))

            // -- Branch C: Martial (Skirmisher + Needle Thrust + Lightning Reflexes) --
            .node(SkillTree.node("wind_c1", "Skirmisher", "+5% damage while moving.", 1, 2, 1,
                prereq("wind_root"), SkillNode.NodeType.PASSIVE, "wind_c1_passive"))
            .node(SkillTree.node("wind_c2", "Needle Thrust",
                "Attacks while sprinting deal +10% damage.", 1, 2, 2,
                prereq("wind_c1"), SkillNode.NodeType.PASSIVE, "wind_c2_passive"))
            .node(SkillTree.node("wind_c3", "Agility", "+1 attack reach.", 1, 2, 3,
                prereq("wind_c2"), SkillNode.NodeType.PASSIVE, "wind_c3_passive"))
            .node(SkillTree.node("wind_c4", "Lightning Reflexes",
                "25% chance to fully avoid damage from any hit.", 1, 2, 4,
                prereq("wind_c3"), SkillNode.NodeType.PASSIVE, "wind_c4_passive"))
            .node(SkillTree.node("wind_c5", "Unbound",
                "+15% move speed, +10% attack speed, +10% crit rate.", 2, 2, 5,
                prereq("wind_c4"), SkillNode.NodeType.PASSIVE, "wind_c5_passive"))
            .node(SkillTree.node("wind_c6", "Stormwalk",
                "Teleport 8 blocks in the direction you're looking, with a wind burst.", 2, 2, 6,
                prereq("wind_c5"), SkillNode.NodeType.ACTIVE_C, "wind_c6_active"))

            .build();
    }
}
