/*
 * Defines the "unmade_sun" tree as nineteen nodes built in one fluent chain. The shape matches the
 * other trees: a ROOT node with no prerequisites, then three branches that each start at the root
 * and run six nodes deep. Every node lists exactly one prerequisite, the node above it. The
 * branch's last node is its only active one, typed ACTIVE_Z, ACTIVE_X or ACTIVE_C for A, B or C.
 * Nodes are handed to the builder root first and then one branch at a time from top to bottom.
 * That order puts each prerequisite in before the node that names it.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Prayer of the Unmade Sun — Stand as the light others rally behind.
 * Support and area buffs; protect allies.
 */
public final class SkillTreeUnmadeSun {

    /**
     * Static factory with no inputs that returns the tree from build(). A new builder is created
     * each time, so nothing carries over from one call to the next.
     */
    public static SkillTree create() {
        // The three strings are the tree id, display title and tagline, and the id also prefixes
        // every node id and key string. unmade_sun_a1, unmade_sun_b1 and unmade_sun_c1 all name
        // unmade_sun_root, and that shared prerequisite is the only place the branches meet. Per
        // branch, the first integers run 1, 1, 1, 1, 2, 2, totalling 8. With the root's 1 the tree
        // totals 25. Figures inside descriptions, such as the 8 blocks or 10 damage of
        // unmade_sun_c6, are text only and are separate from these integer arguments.
        return new SkillTreeBuilder("unmade_sun", "Prayer of the Unmade Sun", "Stand as the light others rally behind.")
            .root(SkillTree.node("unmade_sun_root", "Prayer", "Allies within 5 blocks gain Regen I for 3s every 20s.", 1, 1, 0, List.of(), SkillNode.NodeType.ROOT, "unmade_sun_root_passive"))

            // Branch A
            .node(SkillTree.node("unmade_sun_a1", "Aura of Faith", "Allies within 8 blocks gain +1 armor.", 1, 0, 1, SkillTree.prereq("unmade_sun_root"), SkillNode.NodeType.PASSIVE, "unmade_sun_a1_passive"))
            .node(SkillTree.node("unmade_sun_a2", "Aura of Focus", "Allies within 8 blocks gain +5% crit rate.", 1, 0, 2, SkillTree.prereq("unmade_sun_a1"), SkillNode.NodeType.PASSIVE, "unmade_sun_a2_passive"))
            .node(SkillTree.node("unmade_sun_a3", "Aura of Speed", "Allies within 8 blocks gain +5% movement speed.", 1, 0, 3, SkillTree.prereq("unmade_sun_a2"), SkillNode.NodeType.PASSIVE, "unmade_sun_a3_passive"))
            .node(SkillTree.node("unmade_sun_a4", "Aura of Might", "Allies within 8 blocks gain +5% attack damage.", 1, 0, 4, SkillTree.prereq("unmade_sun_a3"), SkillNode.NodeType.PASSIVE, "unmade_sun_a4_passive"))
            .node(SkillTree.node("unmade_sun_a5", "Blessed Ground", "Aura range +50%.", 2, 0, 5, SkillTree.prereq("unmade_sun_a4"), SkillNode.NodeType.PASSIVE, "unmade_sun_a5_passive"))
            .node(SkillTree.node("unmade_sun_a6", "Blessing of the Sun", "For 10s, all allies within 10 blocks gain +15% to all stats and Regen II.", 2, 0, 6, SkillTree.prereq("unmade_sun_a5"), SkillNode.NodeType.ACTIVE_Z, "unmade_sun_a6_active"))

            // Branch B
            .node(SkillTree.node("unmade_sun_b1", "Chorus", "Allies regenerate mana 25% faster.", 1, 1, 1, SkillTree.prereq("unmade_sun_root"), SkillNode.NodeType.PASSIVE, "unmade_sun_b1_passive"))
            .node(SkillTree.node("unmade_sun_b2", "Anthem", "Allies gain +10% ability damage.", 1, 1, 2, SkillTree.prereq("unmade_sun_b1"), SkillNode.NodeType.PASSIVE, "unmade_sun_b2_passive"))
            .node(SkillTree.node("unmade_sun_b3", "Lullaby", "Allies take -5% damage.", 1, 1, 3, SkillTree.prereq("unmade_sun_b2"), SkillNode.NodeType.PASSIVE, "unmade_sun_b3_passive"))
            .node(SkillTree.node("unmade_sun_b4", "Refrain", "When any ally drops below 30% HP, they gain Regen I for 3s (once per 30s each).", 1, 1, 4, SkillTree.prereq("unmade_sun_b3"), SkillNode.NodeType.PASSIVE, "unmade_sun_b4_passive"))
            .node(SkillTree.node("unmade_sun_b5", "Harmony", "All aura effects +50% potency.", 2, 1, 5, SkillTree.prereq("unmade_sun_b4"), SkillNode.NodeType.PASSIVE, "unmade_sun_b5_passive"))
            .node(SkillTree.node("unmade_sun_b6", "Hymn of Dawn", "All allies within 12 blocks heal to at least 50% HP and gain Regen II for 8s.", 2, 1, 6, SkillTree.prereq("unmade_sun_b5"), SkillNode.NodeType.ACTIVE_X, "unmade_sun_b6_active"))

            // Branch C
            .node(SkillTree.node("unmade_sun_c1", "Radiant", "Your melee hits heal nearby allies 1 HP.", 1, 2, 1, SkillTree.prereq("unmade_sun_root"), SkillNode.NodeType.PASSIVE, "unmade_sun_c1_passive"))
            .node(SkillTree.node("unmade_sun_c2", "Beacon", "Allies within 15 blocks see your direction on their HUD.", 1, 2, 2, SkillTree.prereq("unmade_sun_c1"), SkillNode.NodeType.PASSIVE, "unmade_sun_c2_passive"))
            .node(SkillTree.node("unmade_sun_c3", "Warding Light", "Allies within 5 blocks take -10% magic damage.", 1, 2, 3, SkillTree.prereq("unmade_sun_c2"), SkillNode.NodeType.PASSIVE, "unmade_sun_c3_passive"))
            .node(SkillTree.node("unmade_sun_c4", "Glow", "Mobs that damage an ally within 8 blocks of you are marked (glowing).", 1, 2, 4, SkillTree.prereq("unmade_sun_c3"), SkillNode.NodeType.PASSIVE, "unmade_sun_c4_passive"))
            .node(SkillTree.node("unmade_sun_c5", "Unmade Sun", "When you die, all allies within 15 blocks gain Strength II and Resistance II for 15s.", 2, 2, 5, SkillTree.prereq("unmade_sun_c4"), SkillNode.NodeType.PASSIVE, "unmade_sun_c5_passive"))
            .node(SkillTree.node("unmade_sun_c6", "Sunfall", "Call a pillar of light — 10 damage to mobs within 8 blocks, heals allies 8 HP.", 2, 2, 6, SkillTree.prereq("unmade_sun_c5"), SkillNode.NodeType.ACTIVE_C, "unmade_sun_c6_active"))
            .build();
    }
}
