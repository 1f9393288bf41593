/*
 * Builds the "earth" skill tree from 19 nodes, added in order to a new SkillTreeBuilder and turned
 * into a SkillTree by build(). From earth_root three chains of six grow: a1 to a6, b1 to b6 and c1
 * to c6. Each node's SkillTree.prereq names its predecessor in the chain, and the first node of
 * each chain names the root. The sixth node of each chain is active (ACTIVE_Z, ACTIVE_X,
 * ACTIVE_C), and the rest are PASSIVE.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Has no fields or state. The armor, damage and duration numbers in the description strings are
 * plain text here.
 */
public final class SkillTreeEarth {
    /**
     * Every call constructs a new builder and therefore a new SkillTree.
     */
    public static SkillTree create() {
        // Every node is listed after the node it names in SkillTree.prereq, so the list order is
        // root, then the a, b and c chains. The second number is the chain index: 0 for a, 1 for b
        // and the root, 2 for c. The third number is the depth. The first number is 1 at depths 0
        // to 4 and 2 at depths 5 and 6. For example, earth_a5 has 2, 0, 5: chain a, five steps
        // from earth_root, and it carries the value 2. All ids and final strings begin with
        // "earth_", and each final string ends in _passive or _active to match its node type.
        return new SkillTreeBuilder("earth", "King of the Earth",
                "Immovable. Unbreakable. Unyielding.")
                .root(SkillTree.node("earth_root", "Bedrock",
                        "+1 armor.", 1, 1, 0,
                        List.of(), SkillNode.NodeType.ROOT, "earth_root_passive"))
                .node(SkillTree.node("earth_a1", "Tough Hide",
                        "+2 armor.", 1, 0, 1,
                        SkillTree.prereq("earth_root"), SkillNode.NodeType.PASSIVE, "earth_a1_passive"))
                .node(SkillTree.node("earth_a2", "Steadfast",
                        "Knockback resistance +25%.", 1, 0, 2,
                        SkillTree.prereq("earth_a1"), SkillNode.NodeType.PASSIVE, "earth_a2_passive"))
                .node(SkillTree.node("earth_a3", "Fortified",
                        "-5% damage taken.", 1, 0, 3,
                        SkillTree.prereq("earth_a2"), SkillNode.NodeType.PASSIVE, "earth_a3_passive"))
                .node(SkillTree.node("earth_a4", "Iron Will",
                        "Poison and Wither damage reduced by 50%.", 1, 0, 4,
                        SkillTree.prereq("earth_a3"), SkillNode.NodeType.PASSIVE, "earth_a4_passive"))
                .node(SkillTree.node("earth_a5", "Mountain's Stand",
                        "Cannot be knocked back. +5% damage taken from all sources.", 2, 0, 5,
                        SkillTree.prereq("earth_a4"), SkillNode.NodeType.PASSIVE, "earth_a5_passive"))
                .node(SkillTree.node("earth_a6", "Bulwark",
                        "For 8s, gain +10 armor and -40% damage taken. Move speed -30%.", 2, 0, 6,
                        SkillTree.prereq("earth_a5"), SkillNode.NodeType.ACTIVE_Z, "earth_a6_active"))
                .node(SkillTree.node("earth_b1", "Stone Skin",
                        "+1 armor per 10 mobs killed in the last minute (max +4).", 1, 1, 1,
                        SkillTree.prereq("earth_root"), SkillNode.NodeType.PASSIVE, "earth_b1_passive"))
                .node(SkillTree.node("earth_b2", "Thorns",
                        "Attackers take 2 damage.", 1, 1, 2,
                        SkillTree.prereq("earth_b1"), SkillNode.NodeType.PASSIVE, "earth_b2_passive"))
                .node(SkillTree.node("earth_b3", "Grounded",
                        "Immune to fall damage.", 1, 1, 3,
                        SkillTree.prereq("earth_b2"), SkillNode.NodeType.PASSIVE, "earth_b3_passive"))
                .node(SkillTree.node("earth_b4", "Reflection",
                        "Thorns damage doubled.", 1, 1, 4,
                        SkillTree.prereq("earth_b3"), SkillNode.NodeType.PASSIVE, "earth_b4_passive"))
                .node(SkillTree.node("earth_b5", "Aftershock",
                        "When hit, 15% chance to deal 4 damage to all mobs within 3 blocks.", 2, 1, 5,
                        SkillTree.prereq("earth_b4"), SkillNode.NodeType.PASSIVE, "earth_b5_passive"))
                .node(SkillTree.node("earth_b6", "Stoneward",
                        "For 10s, thorns damage tripled and applies Slowness I.", 2, 1, 6,
                        SkillTree.prereq("earth_b5"), SkillNode.NodeType.ACTIVE_X, "earth_b6_active"))
                .node(SkillTree.node("earth_c1", "Heavy Steps",
                        "Your attacks knock mobs back further.", 1, 2, 1,
                        SkillTree.prereq("earth_root"), SkillNode.NodeType.PASSIVE, "earth_c1_passive"))
                .node(SkillTree.node("earth_c2", "Pressure",
                        "+5% damage while below 50% HP.", 1, 2, 2,
                        SkillTree.prereq("earth_c1"), SkillNode.NodeType.PASSIVE, "earth_c2_passive"))
                .node(SkillTree.node("earth_c3", "Landfall",
                        "Landing from a fall >3 blocks deals damage to nearby mobs.", 1, 2, 3,
                        SkillTree.prereq("earth_c2"), SkillNode.NodeType.PASSIVE, "earth_c3_passive"))
                .node(SkillTree.node("earth_c4", "Crush",
                        "Mobs knocked back take +25% damage.", 1, 2, 4,
                        SkillTree.prereq("earth_c3"), SkillNode.NodeType.PASSIVE, "earth_c4_passive"))
                .node(SkillTree.node("earth_c5", "Unbreakable",
                        "At 0 HP, if no damage taken in 5s, heal to 30% HP once per 60s.", 2, 2, 5,
                        SkillTree.prereq("earth_c4"), SkillNode.NodeType.PASSIVE, "earth_c5_passive"))
                .node(SkillTree.node("earth_c6", "Quake",
                        "Slam the ground — 10 damage to all mobs within 6 blocks and stun for 2s.", 2, 2, 6,
                        SkillTree.prereq("earth_c5"), SkillNode.NodeType.ACTIVE_C, "earth_c6_active"))
                .build();
    }
}
