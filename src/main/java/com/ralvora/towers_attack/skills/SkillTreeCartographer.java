/*
 * Defines the "cartographer" skill tree as one fluent chain. A new SkillTreeBuilder receives 19
 * nodes in order, and build() turns them into a new SkillTree on every call. The nodes form three
 * chains of six that all start at cartographer_root, and each node names the node before it
 * through SkillTree.prereq. Each chain ends in an active node: ACTIVE_Z for the a chain, ACTIVE_X
 * for the b chain and ACTIVE_C for the c chain. Every other node except the root is PASSIVE.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Holds only the static create method. The numbers inside the description strings, such as the
 * +25% view range, are display text; nothing in this class computes them.
 */
public final class SkillTreeCartographer {
    /**
     * Nothing is cached, so each caller gets its own SkillTree built through a fresh builder.
     */
    public static SkillTree create() {
        // In each SkillTree.node call the three numbers follow one pattern. The second is 0, 1 or
        // 2 for the a, b or c chain, and the root also uses 1. The third counts steps from the
        // root. The first is 1, except on the fifth and sixth node of a chain, where it is 2. For
        // example, cartographer_b4 has 1, 1, 4: it is on chain b and is reached through b3, b2, b1
        // and the root. The last string is the id plus _passive, or plus _active on the three
        // active nodes. The root passes List.of() where the others pass SkillTree.prereq.
        return new SkillTreeBuilder("cartographer", "The Cartographer's Grief",
                "The whole world, on one page.")
                .root(SkillTree.node("cartographer_root", "Compass",
                        "You always know your coordinates.", 1, 1, 0,
                        List.of(), SkillNode.NodeType.ROOT, "cartographer_root_passive"))
                .node(SkillTree.node("cartographer_a1", "Keen Eyes",
                        "+25% view range.", 1, 0, 1,
                        SkillTree.prereq("cartographer_root"), SkillNode.NodeType.PASSIVE, "cartographer_a1_passive"))
                .node(SkillTree.node("cartographer_a2", "Night Vision",
                        "Permanent dim Night Vision.", 1, 0, 2,
                        SkillTree.prereq("cartographer_a1"), SkillNode.NodeType.PASSIVE, "cartographer_a2_passive"))
                .node(SkillTree.node("cartographer_a3", "Appraisal",
                        "Mobs have their HP shown above them.", 1, 0, 3,
                        SkillTree.prereq("cartographer_a2"), SkillNode.NodeType.PASSIVE, "cartographer_a3_passive"))
                .node(SkillTree.node("cartographer_a4", "Tracer",
                        "Arrows leave a glowing trail.", 1, 0, 4,
                        SkillTree.prereq("cartographer_a3"), SkillNode.NodeType.PASSIVE, "cartographer_a4_passive"))
                .node(SkillTree.node("cartographer_a5", "True Sight",
                        "See invisible mobs within 15 blocks.", 2, 0, 5,
                        SkillTree.prereq("cartographer_a4"), SkillNode.NodeType.PASSIVE, "cartographer_a5_passive"))
                .node(SkillTree.node("cartographer_a6", "Eye of the Map",
                        "For 20s, all mobs within 30 blocks glow through walls.", 2, 0, 6,
                        SkillTree.prereq("cartographer_a5"), SkillNode.NodeType.ACTIVE_Z, "cartographer_a6_active"))
                .node(SkillTree.node("cartographer_b1", "Scout",
                        "+5% movement speed.", 1, 1, 1,
                        SkillTree.prereq("cartographer_root"), SkillNode.NodeType.PASSIVE, "cartographer_b1_passive"))
                .node(SkillTree.node("cartographer_b2", "Trailblazer",
                        "Breaking blocks grants +5% speed for 3s.", 1, 1, 2,
                        SkillTree.prereq("cartographer_b1"), SkillNode.NodeType.PASSIVE, "cartographer_b2_passive"))
                .node(SkillTree.node("cartographer_b3", "Cartographer",
                        "Maps in your inventory are always fully explored.", 1, 1, 3,
                        SkillTree.prereq("cartographer_b2"), SkillNode.NodeType.PASSIVE, "cartographer_b3_passive"))
                .node(SkillTree.node("cartographer_b4", "Waystone",
                        "Right-click a block to set a personal waypoint (5 min cooldown).", 1, 1, 4,
                        SkillTree.prereq("cartographer_b3"), SkillNode.NodeType.PASSIVE, "cartographer_b4_passive"))
                .node(SkillTree.node("cartographer_b5", "Return",
                        "On death with a waypoint set, respawn 1 block away from it.", 2, 1, 5,
                        SkillTree.prereq("cartographer_b4"), SkillNode.NodeType.PASSIVE, "cartographer_b5_passive"))
                .node(SkillTree.node("cartographer_b6", "Surveyor's Reach",
                        "Reveals every mob in 30 blocks and grants +15% move speed for 15s.", 2, 1, 6,
                        SkillTree.prereq("cartographer_b5"), SkillNode.NodeType.ACTIVE_X, "cartographer_b6_active"))
                .node(SkillTree.node("cartographer_c1", "Legacy",
                        "Every mob killed grants +1 xp (stacks to 100).", 1, 2, 1,
                        SkillTree.prereq("cartographer_root"), SkillNode.NodeType.PASSIVE, "cartographer_c1_passive"))
                .node(SkillTree.node("cartographer_c2", "Wanderer",
                        "+5% xp gain.", 1, 2, 2,
                        SkillTree.prereq("cartographer_c1"), SkillNode.NodeType.PASSIVE, "cartographer_c2_passive"))
                .node(SkillTree.node("cartographer_c3", "Charting",
                        "+1 GP per unique mob type killed (once per type per day).", 1, 2, 3,
                        SkillTree.prereq("cartographer_c2"), SkillNode.NodeType.PASSIVE, "cartographer_c3_passive"))
                .node(SkillTree.node("cartographer_c4", "Record Keeper",
                        "+10% GP from all sources.", 1, 2, 4,
                        SkillTree.prereq("cartographer_c3"), SkillNode.NodeType.PASSIVE, "cartographer_c4_passive"))
                .node(SkillTree.node("cartographer_c5", "Cartographer's End",
                        "Killed mobs drop 1 extra item.", 2, 2, 5,
                        SkillTree.prereq("cartographer_c4"), SkillNode.NodeType.PASSIVE, "cartographer_c5_passive"))
                .node(SkillTree.node("cartographer_c6", "Cartographer's Gambit",
                        "Doubles chip drops and grants +15% move speed for 15s.", 2, 2, 6,
                        SkillTree.prereq("cartographer_c5"), SkillNode.NodeType.ACTIVE_C, "cartographer_c6_active"))
                .build();
    }
}
