/*
 * Builds the Warden's defensive skill tree as constant data, assembled in one static factory
 * through a SkillTreeBuilder. A single ROOT node at depth 0 anchors three independent six-node
 * branches. Each branch is a linear chain that starts by requiring warden_root and then requires
 * its own previous node, so a branch unlocks strictly in order. The third branch node in each
 * chain's sixth and final slot is the active: Z for branch A, X for B and C for C. The remaining
 * fifteen non-root nodes are PASSIVE.
 */
package com.ralvora.towers_attack.skills;

import static com.ralvora.towers_attack.skills.SkillTree.prereq;

import java.util.List;

/** Tank/defense tree. */
public final class SkillTreeWarden {

    /**
     * Holds no fields and takes no input, so repeated calls feed the same definitions into a new
     * builder each time. Ids share the "warden_" prefix followed by root or a branch letter and
     * depth, such as warden_b3. Each node's last string is that id with "_active" for the three
     * ACTIVE types and "_passive" for ROOT and PASSIVE nodes.
     */
    public static SkillTree create() {
        // Definitions are chained root first, then branch A, B and C, each in depth order, so a
        // node is always declared after the single node it lists in prereq. In every node the
        // second integer picks the branch (0 = A, 1 = B, 2 = C, root at 1) and the third is depth
        // from 0 to 6. The first integer is 1 up to depth 4 and 2 for the two deepest nodes.
        // Warden's Record, for example, passes 2, 1, 6: branch B, depth 6, first value 2. The
        // durations and percentages inside the description strings are plain text that this method
        // never reads.
        return new SkillTreeBuilder("warden", "The Warden's Ledger",
                "Every blow recorded. Every debt collected.")
            .root(SkillTree.node("warden_root", "Ledger",
                "+5% magic damage reduction.", 1, 1, 0, List.of(),
                SkillNode.NodeType.ROOT, "warden_root_passive"))

            // -- Branch A: Armor (foundation + Z) ----------------------------------
            .node(SkillTree.node("warden_a1", "Projectile Ward",
                "-10% projectile damage.", 1, 0, 1,
                prereq("warden_root"), SkillNode.NodeType.PASSIVE, "warden_a1_passive"))
            .node(SkillTree.node("warden_a2", "Spell Ward",
                "-10% magic damage.", 1, 0, 2,
                prereq("warden_a1"), SkillNode.NodeType.PASSIVE, "warden_a2_passive"))
            .node(SkillTree.node("warden_a3", "Warded Blows",
                "-10% melee damage taken.", 1, 0, 3,
                prereq("warden_a2"), SkillNode.NodeType.PASSIVE, "warden_a3_passive"))
            .node(SkillTree.node("warden_a4", "Elemental Ward",
                "-15% fire, ice, and lightning damage taken.", 1, 0, 4,
                prereq("warden_a3"), SkillNode.NodeType.PASSIVE, "warden_a4_passive"))
            .node(SkillTree.node("warden_a5", "Balanced Ledger",
                "All damage reduced by an additional 5%.", 2, 0, 5,
                prereq("warden_a4"), SkillNode.NodeType.PASSIVE, "warden_a5_passive"))
            .node(SkillTree.node("warden_a6", "Warden's Ward",
                "For 6s, immune to projectiles and take 50% reduced magic damage.", 2, 0, 6,
                prereq("warden_a5"), SkillNode.NodeType.ACTIVE_Z, "warden_a6_active"))

            // -- Branch B: Thorns (Debited + Rebuttal + Ledger Mark) -----------------
            .node(SkillTree.node("warden_b1", "Debited",
                "Attackers take 1 damage.", 1, 1, 1,
                prereq("warden_root"), SkillNode.NodeType.PASSIVE, "warden_b1_passive"))
            .node(SkillTree.node("warden_b2", "Rebuttal",
                "Thorns damage +100%.", 1, 1, 2,
                prereq("warden_b1"), SkillNode.NodeType.PASSIVE, "warden_b2_passive"))
            .node(SkillTree.node("warden_b3", "Ledger Mark",
                "Mobs that hit you take +10% damage from all sources for 5s.", 1, 1, 3,
                prereq("warden_b2"), SkillNode.NodeType.PASSIVE, "warden_b3_passive"))
            .node(SkillTree.node("warden_b4", "Counter",
                "After taking damage, your next hit deals +15% damage.", 1, 1, 4,
                prereq("warden_b3"), SkillNode.NodeType.PASSIVE, "warden_b4_passive"))
            .node(SkillTree.node("warden_b5", "Retribution",
                "Every 5 hits taken grants a free crit on your next attack.", 2, 1, 5,
                prereq("warden_b4"), SkillNode.NodeType.PASSIVE, "warden_b5_passive"))
            .node(SkillTree.node("warden_b6", "Warden's Record",
                "For 8s, all damage taken is recorded and returned as a 50% AoE burst at the end.", 2, 1, 6,
                prereq("warden_b5"), SkillNode.NodeType.ACTIVE_X, "warden_b6_active"))

            // -- Branch C: Justice (Warden's Judgment) ------------------------------
            .node(SkillTree.node("warden_c1", "Reckoning",
                "+5% damage to mobs that have damaged you.", 1, 2, 1,
                prereq("warden_root"), SkillNode.NodeType.PASSIVE, "warden_c1_passive"))
            .node(SkillTree.node("warden_c2", "Vengeance",
                "+10% damage while below 50% HP.", 1, 2, 2,
                prereq("warden_c1"), SkillNode.NodeType.PASSIVE, "warden_c2_passive"))
            .node(SkillTree.node("warden_c3", "Ledger's Might",
                "+5% melee damage.", 1, 2, 3,
                prereq("warden_c2"), SkillNode.NodeType.PASSIVE, "warden_c3_passive"))
            .node(SkillTree.node("warden_c4", "Balance",
                "Every 10 damage taken grants +1 armor for 20s (stacks 3x).", 1, 2, 4,
                prereq("warden_c3"), SkillNode.NodeType.PASSIVE, "warden_c4_passive"))
            .node(SkillTree.node("warden_c5", "Warden's Judgment",
                "+20% damage to mobs that have hit you in the last 10s.", 2, 2, 5,
                prereq("warden_c4"), SkillNode.NodeType.PASSIVE, "warden_c5_passive"))
            .node(SkillTree.node("warden_c6", "Verdict",
                "Next attack deals double damage and silences the target's abilities for 5s.", 2, 2, 6,
                prereq("warden_c5"), SkillNode.NodeType.ACTIVE_C, "warden_c6_active"))

            .build();
    }
}
