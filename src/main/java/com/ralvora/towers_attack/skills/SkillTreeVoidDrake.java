/*
 * Builds the Void Drake skill tree as fixed data and returns it from a single static factory. The
 * factory feeds a chain of node definitions into a SkillTreeBuilder and returns whatever build()
 * produces. The tree has one root and three branches of six nodes each, nineteen nodes in all.
 * Each branch is a straight line in which every node names only the node before it as its
 * prerequisite. The last node of branches A, B and C is typed ACTIVE_Z, ACTIVE_X and ACTIVE_C, and
 * every other branch node is PASSIVE.
 */
package com.ralvora.towers_attack.skills;

import static com.ralvora.towers_attack.skills.SkillTree.prereq;

import java.util.List;

/** Ranged tree with Z/X/C actives. */
public final class SkillTreeVoidDrake {

    /**
     * Takes no arguments and reads no shared state, so every call starts a fresh SkillTreeBuilder
     * with identical ids, text and numbers. Every node id begins with the tree id "void_drake".
     * The final string of each node repeats its id plus a suffix: "_active" for exactly the three
     * ACTIVE nodes, and "_passive" for all the others, the root included.
     */
    public static SkillTree create() {
        // The chain calls root first and then adds each branch from its shallowest node to its
        // deepest, so every id handed to prereq has already been declared by an earlier call. The
        // three integers in each node follow one pattern. The second is 0, 1 or 2 for branch A, B
        // or C, and the root sits at 1. The third counts depth from 0 at the root to 6 at the
        // branch's active node. The first is 1 through depth 4 and 2 at depths 5 and 6. Sniper,
        // for example, is 2, 0, 5: branch A, depth 5, so the first value is 2. Only the root
        // passes List.of(), an empty prerequisite list.
        return new SkillTreeBuilder("void_drake", "Scales of the Void Drake",
                "Ranged devastation from beyond the veil.")
            .root(SkillTree.node("void_drake_root", "Focused Aim",
                "+5% ranged damage.", 1, 1, 0, List.of(),
                SkillNode.NodeType.ROOT, "void_drake_root_passive"))

            // -- Branch A: Mastery (foundation + Z) --------------------------------
            .node(SkillTree.node("void_drake_a1", "Steady Hand",
                "+10% projectile speed.", 1, 0, 1,
                prereq("void_drake_root"), SkillNode.NodeType.PASSIVE, "void_drake_a1_passive"))
            .node(SkillTree.node("void_drake_a2", "Marksman",
                "+10% ranged damage.", 1, 0, 2,
                prereq("void_drake_a1"), SkillNode.NodeType.PASSIVE, "void_drake_a2_passive"))
            .node(SkillTree.node("void_drake_a3", "Piercing Shot",
                "Projectiles pierce one mob.", 1, 0, 3,
                prereq("void_drake_a2"), SkillNode.NodeType.PASSIVE, "void_drake_a3_passive"))
            .node(SkillTree.node("void_drake_a4", "True Flight",
                "Projectiles ignore gravity.", 1, 0, 4,
                prereq("void_drake_a3"), SkillNode.NodeType.PASSIVE, "void_drake_a4_passive"))
            .node(SkillTree.node("void_drake_a5", "Sniper",
                "+15% ranged damage at long range (>15 blocks).", 2, 0, 5,
                prereq("void_drake_a4"), SkillNode.NodeType.PASSIVE, "void_drake_a5_passive"))
            .node(SkillTree.node("void_drake_a6", "Marksman's Call",
                "For 6s, all ranged attacks always crit and pierce.", 2, 0, 6,
                prereq("void_drake_a5"), SkillNode.NodeType.ACTIVE_Z, "void_drake_a6_active"))

            // -- Branch B: Volley (Multishot) ---------------------------------------
            .node(SkillTree.node("void_drake_b1", "Fletching",
                "+5% ranged damage.", 1, 1, 1,
                prereq("void_drake_root"), SkillNode.NodeType.PASSIVE, "void_drake_b1_passive"))
            .node(SkillTree.node("void_drake_b2", "Multishot",
                "Bows fire 1 extra arrow at 50% damage.", 1, 1, 2,
                prereq("void_drake_b1"), SkillNode.NodeType.PASSIVE, "void_drake_b2_passive"))
            .node(SkillTree.node("void_drake_b3", "Explosive Tip",
                "Arrows deal 2 AoE damage.", 1, 1, 3,
                prereq("void_drake_b2"), SkillNode.NodeType.PASSIVE, "void_drake_b3_passive"))
            .node(SkillTree.node("void_drake_b4", "Rapid Fire",
                "Bow draw speed +15%.", 1, 1, 4,
                prereq("void_drake_b3"), SkillNode.NodeType.PASSIVE, "void_drake_b4_passive"))
            .node(SkillTree.node("void_drake_b5", "Volley",
                "Bows fire 2 extra arrows at 50% damage (stacks).", 2, 1, 5,
                prereq("void_drake_b4"), SkillNode.NodeType.PASSIVE, "void_drake_b5_passive"))
            .node(SkillTree.node("void_drake_b6", "Rain of Arrows",
                "Fire 8 arrows in a spread arc in front of you.", 2, 1, 6,
                prereq("void_drake_b5"), SkillNode.NodeType.ACTIVE_X, "void_drake_b6_active"))

            // -- Branch C: Guile ----------------------------------------------------
            .node(SkillTree.node("void_drake_c1", "Ethereal Shot",
                "+15% ranged damage to armored mobs.", 1, 2, 1,
                prereq("void_drake_root"), SkillNode.NodeType.PASSIVE, "void_drake_c1_passive"))
            .node(SkillTree.node("void_drake_c2", "Draining Arrow",
                "Ranged hits restore 1 mana.", 1, 2, 2,
                prereq("void_drake_c1"), SkillNode.NodeType.PASSIVE, "void_drake_c2_passive"))
            .node(SkillTree.node("void_drake_c3", "Void Piercing",
                "+10% ranged damage.", 1, 2, 3,
                prereq("void_drake_c2"), SkillNode.NodeType.PASSIVE, "void_drake_c3_passive"))
            .node(SkillTree.node("void_drake_c4", "Rupture",
                "Ranged crits apply Bleed.", 1, 2, 4,
                prereq("void_drake_c3"), SkillNode.NodeType.PASSIVE, "void_drake_c4_passive"))
            .node(SkillTree.node("void_drake_c5", "Voidborne",
                "+20% ranged damage while below 50% HP.", 2, 2, 5,
                prereq("void_drake_c4"), SkillNode.NodeType.PASSIVE, "void_drake_c5_passive"))
            .node(SkillTree.node("void_drake_c6", "Void Shot",
                "Fire a piercing void bolt for 12 damage that applies Weakness II.", 2, 2, 6,
                prereq("void_drake_c5"), SkillNode.NodeType.ACTIVE_C, "void_drake_c6_active"))

            .build();
    }
}
