/*
 * Creates the "silent_tide" tree: a root plus branches A, B and C of six nodes each. Each node's
 * prerequisite list holds the single id one step up its branch. Branches link to each other only
 * through silent_tide_root. Every key string is the node id with a suffix taken from its type,
 * "_active" on the three depth-6 nodes and "_passive" on all others, the ROOT node included. The
 * three integers follow the same layout as the sibling trees: 1 or 2 first, then branch index 0 to
 * 2 (1 for the root), then depth 0 to 6.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Whisper of the Silent Tide — They never see you coming. They never see you leave.
 * Stealth, critical hits, ambush mechanics.
 */
public final class SkillTreeSilentTide {

    /**
     * Builds a new SkillTree from literals on every call. No arguments are read and no fields are
     * touched, so the output depends only on this method body.
     */
    public static SkillTree create() {
        // Trace silent_tide_c6. Its prerequisite is silent_tide_c5, whose prerequisite is
        // silent_tide_c4, and so on back to silent_tide_c1 and then silent_tide_root. That makes a
        // line of seven nodes including c6 itself. The descriptions of silent_tide_c3 and
        // silent_tide_c4 mention Vanish, which is silent_tide_a6 in branch A. Their prerequisite
        // lists still stay inside branch C, so description text creates no link between branches.
        // The key for silent_tide_b6 is "silent_tide_b6_active" because its type is ACTIVE_X.
        return new SkillTreeBuilder("silent_tide", "Whisper of the Silent Tide", "They never see you coming. They never see you leave.")
            .root(SkillTree.node("silent_tide_root", "Quietude", "Mobs detect you 3 blocks closer.", 1, 1, 0, List.of(), SkillNode.NodeType.ROOT, "silent_tide_root_passive"))

            // Branch A
            .node(SkillTree.node("silent_tide_a1", "Muffle", "Your footsteps make no sound.", 1, 0, 1, SkillTree.prereq("silent_tide_root"), SkillNode.NodeType.PASSIVE, "silent_tide_a1_passive"))
            .node(SkillTree.node("silent_tide_a2", "Veil", "+10% damage while sneaking.", 1, 0, 2, SkillTree.prereq("silent_tide_a1"), SkillNode.NodeType.PASSIVE, "silent_tide_a2_passive"))
            .node(SkillTree.node("silent_tide_a3", "Ambush", "Attacks from behind deal +30% damage.", 1, 0, 3, SkillTree.prereq("silent_tide_a2"), SkillNode.NodeType.PASSIVE, "silent_tide_a3_passive"))
            .node(SkillTree.node("silent_tide_a4", "Slip Away", "+5% dodge while sneaking.", 1, 0, 4, SkillTree.prereq("silent_tide_a3"), SkillNode.NodeType.PASSIVE, "silent_tide_a4_passive"))
            .node(SkillTree.node("silent_tide_a5", "Vanishing Act", "Breaking line of sight for 2s causes mobs to lose track of you.", 2, 0, 5, SkillTree.prereq("silent_tide_a4"), SkillNode.NodeType.PASSIVE, "silent_tide_a5_passive"))
            .node(SkillTree.node("silent_tide_a6", "Vanish", "Become invisible for 6s. Attacking does not break invisibility for the first hit.", 2, 0, 6, SkillTree.prereq("silent_tide_a5"), SkillNode.NodeType.ACTIVE_Z, "silent_tide_a6_active"))

            // Branch B
            .node(SkillTree.node("silent_tide_b1", "Precise Cut", "+5% crit rate.", 1, 1, 1, SkillTree.prereq("silent_tide_root"), SkillNode.NodeType.PASSIVE, "silent_tide_b1_passive"))
            .node(SkillTree.node("silent_tide_b2", "Silent Edge", "Sneak attacks always crit.", 1, 1, 2, SkillTree.prereq("silent_tide_b1"), SkillNode.NodeType.PASSIVE, "silent_tide_b2_passive"))
            .node(SkillTree.node("silent_tide_b3", "Backstab Master", "Backstabs ignore 25% armor.", 1, 1, 3, SkillTree.prereq("silent_tide_b2"), SkillNode.NodeType.PASSIVE, "silent_tide_b3_passive"))
            .node(SkillTree.node("silent_tide_b4", "Poison Knife", "Sneak attacks apply Poison I for 5s.", 1, 1, 4, SkillTree.prereq("silent_tide_b3"), SkillNode.NodeType.PASSIVE, "silent_tide_b4_passive"))
            .node(SkillTree.node("silent_tide_b5", "Predator", "+20% damage against mobs that haven't damaged you yet.", 2, 1, 5, SkillTree.prereq("silent_tide_b4"), SkillNode.NodeType.PASSIVE, "silent_tide_b5_passive"))
            .node(SkillTree.node("silent_tide_b6", "Shadowstrike", "Teleport behind the nearest mob within 6 blocks and land a +100% crit attack.", 2, 1, 6, SkillTree.prereq("silent_tide_b5"), SkillNode.NodeType.ACTIVE_X, "silent_tide_b6_active"))

            // Branch C
            .node(SkillTree.node("silent_tide_c1", "Ghostwalk", "+5% movement speed while sneaking.", 1, 2, 1, SkillTree.prereq("silent_tide_root"), SkillNode.NodeType.PASSIVE, "silent_tide_c1_passive"))
            .node(SkillTree.node("silent_tide_c2", "Cold Blood", "Sneak attacks slow the target by 30% for 3s.", 1, 2, 2, SkillTree.prereq("silent_tide_c1"), SkillNode.NodeType.PASSIVE, "silent_tide_c2_passive"))
            .node(SkillTree.node("silent_tide_c3", "Empty Step", "Vanish duration +50%.", 1, 2, 3, SkillTree.prereq("silent_tide_c2"), SkillNode.NodeType.PASSIVE, "silent_tide_c3_passive"))
            .node(SkillTree.node("silent_tide_c4", "Silent Killer", "A sneak-attack kill instantly refreshes Vanish cooldown.", 1, 2, 4, SkillTree.prereq("silent_tide_c3"), SkillNode.NodeType.PASSIVE, "silent_tide_c4_passive"))
            .node(SkillTree.node("silent_tide_c5", "Phantom", "All damage you deal while invisible is increased by 25%.", 2, 2, 5, SkillTree.prereq("silent_tide_c4"), SkillNode.NodeType.PASSIVE, "silent_tide_c5_passive"))
            .node(SkillTree.node("silent_tide_c6", "Tidal Shift", "Become invisible for 4s and gain +100% damage on your next attack.", 2, 2, 6, SkillTree.prereq("silent_tide_c5"), SkillNode.NodeType.ACTIVE_C, "silent_tide_c6_active"))
            .build();
    }
}
