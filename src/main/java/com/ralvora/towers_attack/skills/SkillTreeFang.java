/*
 * Builds the "fang" skill tree from 20 nodes, added in order to a new SkillTreeBuilder and turned
 * into a SkillTree by build(). Three chains start at fang_root. The a and b chains have six nodes
 * each and end in ACTIVE_Z and ACTIVE_X nodes. The c chain has seven nodes: fang_c6 is still
 * PASSIVE, and fang_c7 is the ACTIVE_C node. Each node names its predecessor through
 * SkillTree.prereq, so the tree is three straight lines joined at the root.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Only the static create method is defined. The HP thresholds and percentages in the descriptions,
 * such as below 50% or +0.4% per 1% HP, are text only and are not evaluated here.
 */
public final class SkillTreeFang {
    /**
     * No state is kept, so each call returns a newly built SkillTree.
     */
    public static SkillTree create() {
        // The second number gives the chain (0 for a, 1 for b and the root, 2 for c), and the
        // third gives the depth from the root, which reaches 7 only on fang_c7. The first number
        // is 2 on a5, a6, b5 and b6. On the longer c chain it is 1 for c1 to c5 and 2 for c6 and
        // c7. For example, fang_c7 has 2, 2, 7 and sits seven steps from fang_root via c6 down to
        // c1. The final strings add _passive to the root and passive nodes and _active to the
        // three active ones.
        return new SkillTreeBuilder("fang", "Fang of Smoldering Insanity",
                "The lower your HP, the more dangerous you become.")
                .root(SkillTree.node("fang_root", "Marked by the Fang",
                        "While below 50% HP, gain +5% attack damage.", 1, 1, 0,
                        List.of(), SkillNode.NodeType.ROOT, "fang_root_passive"))
                .node(SkillTree.node("fang_a1", "Bleeding Edge",
                        "While below 50% HP, gain +3% movement speed.", 1, 0, 1,
                        SkillTree.prereq("fang_root"), SkillNode.NodeType.PASSIVE, "fang_a1_passive"))
                .node(SkillTree.node("fang_a2", "Crimson Focus",
                        "While below 50% HP, gain +5% crit rate.", 1, 0, 2,
                        SkillTree.prereq("fang_a1"), SkillNode.NodeType.PASSIVE, "fang_a2_passive"))
                .node(SkillTree.node("fang_a3", "Ragekind",
                        "Every 1% HP below 50% grants +0.4% attack damage (caps at +20%).", 1, 0, 3,
                        SkillTree.prereq("fang_a2"), SkillNode.NodeType.PASSIVE, "fang_a3_passive"))
                .node(SkillTree.node("fang_a4", "Reckless Abandon",
                        "While below 30% HP, +10% armor penetration.", 1, 0, 4,
                        SkillTree.prereq("fang_a3"), SkillNode.NodeType.PASSIVE, "fang_a4_passive"))
                .node(SkillTree.node("fang_a5", "Death's Favorite",
                        "While below 25% HP, take 10% less damage from all sources.", 2, 0, 5,
                        SkillTree.prereq("fang_a4"), SkillNode.NodeType.PASSIVE, "fang_a5_passive"))
                .node(SkillTree.node("fang_a6", "Bloodrage",
                        "Consume 30% of your current HP to gain +40% attack damage for 8s.", 2, 0, 6,
                        SkillTree.prereq("fang_a5"), SkillNode.NodeType.ACTIVE_Z, "fang_a6_active"))
                .node(SkillTree.node("fang_b1", "Hunter's Cadence",
                        "+5% attack speed.", 1, 1, 1,
                        SkillTree.prereq("fang_root"), SkillNode.NodeType.PASSIVE, "fang_b1_passive"))
                .node(SkillTree.node("fang_b2", "Pack Tactics",
                        "Three consecutive hits on the same target grant +15% damage on the next hit.", 1, 1, 2,
                        SkillTree.prereq("fang_b1"), SkillNode.NodeType.PASSIVE, "fang_b2_passive"))
                .node(SkillTree.node("fang_b3", "Overflowing Fury",
                        "+10% attack speed while below 50% HP.", 1, 1, 3,
                        SkillTree.prereq("fang_b2"), SkillNode.NodeType.PASSIVE, "fang_b3_passive"))
                .node(SkillTree.node("fang_b4", "Bloodletting",
                        "Melee hits apply Bleed (1 dmg/tick for 3s, stacks 3x).", 1, 1, 4,
                        SkillTree.prereq("fang_b3"), SkillNode.NodeType.PASSIVE, "fang_b4_passive"))
                .node(SkillTree.node("fang_b5", "Frenzied Flurry",
                        "+15% attack speed while below 25% HP. Stacks with Overflowing Fury.", 2, 1, 5,
                        SkillTree.prereq("fang_b4"), SkillNode.NodeType.PASSIVE, "fang_b5_passive"))
                .node(SkillTree.node("fang_b6", "Ravage",
                        "For 6s, every melee hit attacks again immediately for 50% damage.", 2, 1, 6,
                        SkillTree.prereq("fang_b5"), SkillNode.NodeType.ACTIVE_X, "fang_b6_active"))
                .node(SkillTree.node("fang_c1", "Predator's Instinct",
                        "+5% damage to mobs below 50% HP.", 1, 2, 1,
                        SkillTree.prereq("fang_root"), SkillNode.NodeType.PASSIVE, "fang_c1_passive"))
                .node(SkillTree.node("fang_c2", "Goring Strike",
                        "Crits apply Weakness I for 3s.", 1, 2, 2,
                        SkillTree.prereq("fang_c1"), SkillNode.NodeType.PASSIVE, "fang_c2_passive"))
                .node(SkillTree.node("fang_c3", "Festering Wound",
                        "Mobs hit by you take +5% damage from all sources for 2s.", 1, 2, 3,
                        SkillTree.prereq("fang_c2"), SkillNode.NodeType.PASSIVE, "fang_c3_passive"))
                .node(SkillTree.node("fang_c4", "Throat Seeker",
                        "+20% damage to mobs below 25% HP.", 1, 2, 4,
                        SkillTree.prereq("fang_c3"), SkillNode.NodeType.PASSIVE, "fang_c4_passive"))
                .node(SkillTree.node("fang_c5", "Blood in the Water",
                        "On kill, +10% attack damage for 5s (stacks 3x).", 1, 2, 5,
                        SkillTree.prereq("fang_c4"), SkillNode.NodeType.PASSIVE, "fang_c5_passive"))
                .node(SkillTree.node("fang_c6", "Carrion Feast",
                        "On kill, heal 2 HP and gain 1 mana.", 2, 2, 6,
                        SkillTree.prereq("fang_c5"), SkillNode.NodeType.PASSIVE, "fang_c6_passive"))
                .node(SkillTree.node("fang_c7", "Executor's Verdict",
                        "Next melee hit deals double damage and executes mobs below 15% HP.", 2, 2, 7,
                        SkillTree.prereq("fang_c6"), SkillNode.NodeType.ACTIVE_C, "fang_c7_active"))
                .build();
    }
}
