/*
 * Builds the "edge" skill tree from 19 nodes, passed in order to a new SkillTreeBuilder whose
 * build() returns a new SkillTree. The root, edge_root, heads three linear chains of six nodes
 * each. Inside a chain, each node points back to the previous one with SkillTree.prereq. Each
 * chain's sixth node is active, typed ACTIVE_Z, ACTIVE_X or ACTIVE_C for a, b and c, and all other
 * non-root nodes are PASSIVE.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Only a static create method lives here. Bleed ticks, crit bonuses and arc sizes appear only as
 * text in the descriptions.
 */
public final class SkillTreeEdge {
    /**
     * Holds no state, so repeated calls yield separate SkillTree objects with the same content.
     */
    public static SkillTree create() {
        // The numeric arguments line up with the ids. The second number is 0 for a nodes, 1 for b
        // nodes and the root, and 2 for c nodes. The third number equals the digit in the id, or 0
        // for the root. The first number is 2 only on the fifth and sixth node of each chain. For
        // example, edge_c4 has 1, 2, 4: chain c, depth 4, reached via c3, c2, c1 and edge_root.
        // The root alone passes List.of() in the requirement position. Every final string is the
        // id with _passive or _active added according to the node type.
        return new SkillTreeBuilder("edge", "Edge of the Netherite",
                "Every swing, sharper than the last.")
                .root(SkillTree.node("edge_root", "Honed Edge",
                        "+5% melee damage.", 1, 1, 0,
                        List.of(), SkillNode.NodeType.ROOT, "edge_root_passive"))
                .node(SkillTree.node("edge_a1", "Whetstone",
                        "+1 attack damage.", 1, 0, 1,
                        SkillTree.prereq("edge_root"), SkillNode.NodeType.PASSIVE, "edge_a1_passive"))
                .node(SkillTree.node("edge_a2", "Keen Sight",
                        "+5% crit rate.", 1, 0, 2,
                        SkillTree.prereq("edge_a1"), SkillNode.NodeType.PASSIVE, "edge_a2_passive"))
                .node(SkillTree.node("edge_a3", "Severing Cut",
                        "Melee hits apply Bleed (1 dmg/tick for 2s).", 1, 0, 3,
                        SkillTree.prereq("edge_a2"), SkillNode.NodeType.PASSIVE, "edge_a3_passive"))
                .node(SkillTree.node("edge_a4", "Deep Cuts",
                        "Bleed damage doubled and stacks up to 2x.", 1, 0, 4,
                        SkillTree.prereq("edge_a3"), SkillNode.NodeType.PASSIVE, "edge_a4_passive"))
                .node(SkillTree.node("edge_a5", "Edge Mastery",
                        "+15% melee damage.", 2, 0, 5,
                        SkillTree.prereq("edge_a4"), SkillNode.NodeType.PASSIVE, "edge_a5_passive"))
                .node(SkillTree.node("edge_a6", "Rend",
                        "Your next 3 melee hits within 8s deal +50% damage and ignore 25% armor.", 2, 0, 6,
                        SkillTree.prereq("edge_a5"), SkillNode.NodeType.ACTIVE_Z, "edge_a6_active"))
                .node(SkillTree.node("edge_b1", "Focused Strike",
                        "+5% crit chance.", 1, 1, 1,
                        SkillTree.prereq("edge_root"), SkillNode.NodeType.PASSIVE, "edge_b1_passive"))
                .node(SkillTree.node("edge_b2", "Executioner's Eye",
                        "Crits deal +25% additional damage.", 1, 1, 2,
                        SkillTree.prereq("edge_b1"), SkillNode.NodeType.PASSIVE, "edge_b2_passive"))
                .node(SkillTree.node("edge_b3", "Weakpoint",
                        "Crits apply Weakness I for 3s.", 1, 1, 3,
                        SkillTree.prereq("edge_b2"), SkillNode.NodeType.PASSIVE, "edge_b3_passive"))
                .node(SkillTree.node("edge_b4", "Backstab",
                        "+20% damage to mobs facing away from you.", 1, 1, 4,
                        SkillTree.prereq("edge_b3"), SkillNode.NodeType.PASSIVE, "edge_b4_passive"))
                .node(SkillTree.node("edge_b5", "Perfect Timing",
                        "After a crit, your next hit also crits.", 2, 1, 5,
                        SkillTree.prereq("edge_b4"), SkillNode.NodeType.PASSIVE, "edge_b5_passive"))
                .node(SkillTree.node("edge_b6", "True Cut",
                        "For 5s, all your melee attacks always crit.", 2, 1, 6,
                        SkillTree.prereq("edge_b5"), SkillNode.NodeType.ACTIVE_X, "edge_b6_active"))
                .node(SkillTree.node("edge_c1", "Heavy Grip",
                        "+1 attack damage, -5% attack speed.", 1, 2, 1,
                        SkillTree.prereq("edge_root"), SkillNode.NodeType.PASSIVE, "edge_c1_passive"))
                .node(SkillTree.node("edge_c2", "Momentum",
                        "Consecutive hits on the same target deal +5% damage (stacks 5x).", 1, 2, 2,
                        SkillTree.prereq("edge_c1"), SkillNode.NodeType.PASSIVE, "edge_c2_passive"))
                .node(SkillTree.node("edge_c3", "Crushing Blow",
                        "Melee hits have a 10% chance to knock the target back.", 1, 2, 3,
                        SkillTree.prereq("edge_c2"), SkillNode.NodeType.PASSIVE, "edge_c3_passive"))
                .node(SkillTree.node("edge_c4", "Impact",
                        "Crits deal AoE damage to nearby mobs (2 blocks).", 1, 2, 4,
                        SkillTree.prereq("edge_c3"), SkillNode.NodeType.PASSIVE, "edge_c4_passive"))
                .node(SkillTree.node("edge_c5", "Titan's Swing",
                        "+20% melee damage while below 50% HP.", 2, 2, 5,
                        SkillTree.prereq("edge_c4"), SkillNode.NodeType.PASSIVE, "edge_c5_passive"))
                .node(SkillTree.node("edge_c6", "Cleave",
                        "Next swing hits every mob in a 5-block 180° arc.", 2, 2, 6,
                        SkillTree.prereq("edge_c5"), SkillNode.NodeType.ACTIVE_C, "edge_c6_active"))
                .build();
    }
}
