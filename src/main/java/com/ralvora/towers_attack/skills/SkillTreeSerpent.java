/*
 * Declares the "serpent" tree in the same shape as the other tree factories: one ROOT node and
 * three six-node branches. Each branch hangs off serpent_root through its first node and runs
 * strictly downward. Only the depth-6 node of each branch is active. Branch A ends in ACTIVE_Z, B
 * in ACTIVE_X and C in ACTIVE_C, so the tree holds exactly one node of each active type. The
 * builder is filled root first, then branch A top to bottom, then B, then C, and build() closes
 * the chain.
 */
package com.ralvora.towers_attack.skills;

import java.util.List;

/**
 * Serpent of a Thousand Cuts — A flurry of blades, too fast to block.
 * Attack speed scaling, combo hits, bleed/poison application.
 */
public final class SkillTreeSerpent {

    /**
     * A fresh tree is assembled on each call. Every value is a literal, so two calls give trees
     * with the same ids, names, integers and prerequisite links.
     */
    public static SkillTree create() {
        // Trace serpent_c4, called with 1, 2, 4. Its second integer, 2, is shared by every branch
        // C node, just as 0 marks A and 1 marks B, while the root alone pairs 1 with depth 0. Its
        // third integer, 4, is its place in the chain below the root, which is why its
        // prerequisite is serpent_c3 at depth 3. Nodes serpent_a1 and serpent_root carry the same
        // description text. Only their ids tell them apart, and ids are what prerequisites point
        // at.
        return new SkillTreeBuilder("serpent", "Serpent of a Thousand Cuts", "A flurry of blades, too fast to block.")
            .root(SkillTree.node("serpent_root", "Quickblade", "+5% attack speed.", 1, 1, 0, List.of(), SkillNode.NodeType.ROOT, "serpent_root_passive"))

            // Branch A
            .node(SkillTree.node("serpent_a1", "Flow", "+5% attack speed.", 1, 0, 1, SkillTree.prereq("serpent_root"), SkillNode.NodeType.PASSIVE, "serpent_a1_passive"))
            .node(SkillTree.node("serpent_a2", "Momentum", "Each hit on the same target deals +3% damage (stacks 5x).", 1, 0, 2, SkillTree.prereq("serpent_a1"), SkillNode.NodeType.PASSIVE, "serpent_a2_passive"))
            .node(SkillTree.node("serpent_a3", "Second Strike", "15% chance your attack hits twice.", 1, 0, 3, SkillTree.prereq("serpent_a2"), SkillNode.NodeType.PASSIVE, "serpent_a3_passive"))
            .node(SkillTree.node("serpent_a4", "Rapid Assault", "+5% attack speed (stacks).", 1, 0, 4, SkillTree.prereq("serpent_a3"), SkillNode.NodeType.PASSIVE, "serpent_a4_passive"))
            .node(SkillTree.node("serpent_a5", "Whirlwind", "+20% attack speed.", 2, 0, 5, SkillTree.prereq("serpent_a4"), SkillNode.NodeType.PASSIVE, "serpent_a5_passive"))
            .node(SkillTree.node("serpent_a6", "Blade Dance", "For 6s, your attacks hit twice every swing.", 2, 0, 6, SkillTree.prereq("serpent_a5"), SkillNode.NodeType.ACTIVE_Z, "serpent_a6_active"))

            // Branch B
            .node(SkillTree.node("serpent_b1", "Venom Coating", "Melee hits apply Poison I for 3s.", 1, 1, 1, SkillTree.prereq("serpent_root"), SkillNode.NodeType.PASSIVE, "serpent_b1_passive"))
            .node(SkillTree.node("serpent_b2", "Deep Venom", "Poison duration +100%.", 1, 1, 2, SkillTree.prereq("serpent_b1"), SkillNode.NodeType.PASSIVE, "serpent_b2_passive"))
            .node(SkillTree.node("serpent_b3", "Toxic Buildup", "Poison stacks up to level III.", 1, 1, 3, SkillTree.prereq("serpent_b2"), SkillNode.NodeType.PASSIVE, "serpent_b3_passive"))
            .node(SkillTree.node("serpent_b4", "Serpentine", "+5% attack speed while target is poisoned.", 1, 1, 4, SkillTree.prereq("serpent_b3"), SkillNode.NodeType.PASSIVE, "serpent_b4_passive"))
            .node(SkillTree.node("serpent_b5", "Wasting Away", "Poisoned mobs take +20% damage from all sources.", 2, 1, 5, SkillTree.prereq("serpent_b4"), SkillNode.NodeType.PASSIVE, "serpent_b5_passive"))
            .node(SkillTree.node("serpent_b6", "Venom Surge", "Apply Poison III for 8s to all mobs within 4 blocks.", 2, 1, 6, SkillTree.prereq("serpent_b5"), SkillNode.NodeType.ACTIVE_X, "serpent_b6_active"))

            // Branch C
            .node(SkillTree.node("serpent_c1", "Rake", "Melee hits deal +1 damage to bleeding mobs.", 1, 2, 1, SkillTree.prereq("serpent_root"), SkillNode.NodeType.PASSIVE, "serpent_c1_passive"))
            .node(SkillTree.node("serpent_c2", "Slash", "+5% crit rate.", 1, 2, 2, SkillTree.prereq("serpent_c1"), SkillNode.NodeType.PASSIVE, "serpent_c2_passive"))
            .node(SkillTree.node("serpent_c3", "Blood Frenzy", "Every crit grants +1% attack speed for 5s (stacks 10x).", 1, 2, 3, SkillTree.prereq("serpent_c2"), SkillNode.NodeType.PASSIVE, "serpent_c3_passive"))
            .node(SkillTree.node("serpent_c4", "Hundred Hands", "Attack speed cap doubled (up to ~4.0).", 1, 2, 4, SkillTree.prereq("serpent_c3"), SkillNode.NodeType.PASSIVE, "serpent_c4_passive"))
            .node(SkillTree.node("serpent_c5", "Endless Assault", "+15% attack speed while below 50% HP.", 2, 2, 5, SkillTree.prereq("serpent_c4"), SkillNode.NodeType.PASSIVE, "serpent_c5_passive"))
            .node(SkillTree.node("serpent_c6", "Thousand Cuts", "For 4s, every melee hit attacks 3 times (2 extra hits at 40%).", 2, 2, 6, SkillTree.prereq("serpent_c5"), SkillNode.NodeType.ACTIVE_C, "serpent_c6_active"))
            .build();
    }
}
