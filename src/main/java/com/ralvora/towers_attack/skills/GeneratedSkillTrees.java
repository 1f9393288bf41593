/*
 * Builds the fixed catalogue of skill trees from hard-coded data. createAll calls twenty-five
 * private factory methods in a set order and collects their results into one list. Each factory
 * opens a SkillTreeBuilder with a tree id, a title and a tagline, passes one root node and then
 * eighteen more nodes made by SkillTree.node, and finishes with build. Every tree has the same
 * shape: a root with an empty prerequisite list and three chains of six nodes. Each chain starts
 * from the root and each later node requires the one before it. No state is kept between calls,
 * and each call to createAll runs every factory again.
 */
package com.ralvora.towers_attack.skills;

import com.ralvora.towers_attack.skills.SkillNode.NodeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and cannot be subclassed. All node data is written here as constant
 * arguments, so changing a value means editing the matching SkillTree.node call. Node ids follow
 * one pattern: the tree id followed by _root, or the tree id followed by a branch letter a, b or c
 * and a depth from 1 to 6. The last argument of each node is its id plus _passive for the root and
 * depths 1 to 5, and its id plus _active for depth 6. Keeping a new node's id and key in line with
 * this pattern keeps it consistent with the other nodes in the file.
 */
public final class GeneratedSkillTrees {
    /**
     * Private and empty, so the class cannot be instantiated and callers reach the trees only
     * through createAll.
     */
    private GeneratedSkillTrees() {
    }

    /**
     * Returns a new ArrayList holding all twenty-five trees in the order they are added below.
     * Index 0 is the storm tree, index 19 is starborn, index 20 is war and index 24 is
     * divine_creation. Each call makes a fresh list, so a caller may sort or trim its own copy
     * without touching the list another call returned. If any builder throws, the exception
     * propagates out of this method and no partial list is returned.
     */
    public static List<SkillTree> createAll() {
        // Starts empty. The add calls that follow are the only thing that decides the order of the
        // trees in the result.
        List<SkillTree> trees = new ArrayList<>();
        // Adds storm, blood, shadow and radiance at indexes 0 to 3. Java evaluates each argument
        // before its add runs, so each tree is fully built before it enters the list and before
        // the next factory starts. Judged by their node texts, these four trees centre on attack
        // speed and crit, lifesteal and health, dodge, and regeneration.
        trees.add(storm()); trees.add(blood()); trees.add(shadow()); trees.add(radiance());
        // Adds wildheart, venom, oath and berserker at indexes 4 to 7. By their node texts they
        // centre on mixed damage and health, poison on hit, armor and damage reduction, and raw
        // damage.
        trees.add(wildheart()); trees.add(venom()); trees.add(oath()); trees.add(berserker());
        // Adds phantom, arcane, fortune and hawkeye at indexes 8 to 11. By their node texts they
        // centre on dodge and attack speed, ability cooldowns, crit and kill rewards, and
        // projectile damage.
        trees.add(phantom()); trees.add(arcane()); trees.add(fortune()); trees.add(hawkeye());
        // Adds siege, executioner, bonecaller and briar at indexes 12 to 15. By their node texts
        // they centre on damage to enemies above 70% HP, damage to enemies below 35% HP, wither on
        // hit, and reflecting damage taken.
        trees.add(siege()); trees.add(executioner()); trees.add(bonecaller()); trees.add(briar());
        // Adds chrono, pilgrim, titan and starborn at indexes 16 to 19, which completes the twenty
        // trees whose roots quote the smaller figures, such as +4% damage or 0.25 HP/s.
        trees.add(chrono()); trees.add(pilgrim()); trees.add(titan()); trees.add(starborn());
        // Adds war at index 20. Its figures sit above those of the twenty trees before it: its
        // root quotes +6% damage, where berserker and starborn quote +4%.
        trees.add(war());
        // Adds divine_ruin at index 21, the first of four trees whose ids start with divine_.
        // Their node texts quote figures about three times those of similar earlier nodes. For
        // example, this root's +12% damage compares with berserker's +4%.
        trees.add(divine_ruin());
        // Adds divine_aegis at index 22. Its root quotes -9% damage taken, against -3% at
        // pilgrim_root.
        trees.add(divine_aegis());
        // Adds divine_eternity at index 23. Its root quotes -9% ability cooldowns, against -3% at
        // arcane_root and chrono_root.
        trees.add(divine_eternity());
        // Adds divine_creation last, at index 24. Its root quotes regeneration of 0.75 HP/s,
        // against 0.25 HP/s at radiance_root.
        trees.add(divine_creation());
        // Hands back the same list instance that was filled above. It is not wrapped, so the
        // caller receives a mutable list of size 25.
        return trees;
    }

    /**
     * Builds the storm tree. The a chain quotes attack speed, damage, movement and crit, and ends
     * in a 5-block burst as its ACTIVE_Z node. The b chain stacks crit chance and crit damage and
     * ends in a 14-block piercing strike as ACTIVE_X. The c chain stacks damage reduction,
     * movement and reflection and ends in a 9-block dash as ACTIVE_C. The method takes no
     * arguments and reads no state, so it passes the same constant arguments to the builder on
     * every call.
     */
    private static SkillTree storm() {
        // In every node call, the values after the description follow a fixed pattern. First comes
        // 1, or 2 at depths 5 and 6. Next is a number that is 0 on each a node, 1 on the root and
        // each b node, and 2 on each c node. Then come the depth, the prerequisite list, the node
        // type and the key string. Summed, the first integers of a tree come to 1 + 3 ×
        // (1+1+1+1+2+2) = 25. The root's text matches storm_a1. Read as text, the root, a1 and a5
        // together quote 4 + 4 + 12 = 20% attack speed.
        return new SkillTreeBuilder("storm", "Herald of Thunder", "Strike fast. Strike twice. Leave nothing standing.")
                .root(SkillTree.node("storm_root", "Static Spark", "+4% attack speed.", 1, 1, 0, List.of(), NodeType.ROOT, "storm_root_passive"))
                .node(SkillTree.node("storm_a1", "Static Charge", "+4% attack speed.", 1, 0, 1, SkillTree.prereq("storm_root"), NodeType.PASSIVE, "storm_a1_passive"))
                .node(SkillTree.node("storm_a2", "Crackling Blows", "+4% damage.", 1, 0, 2, SkillTree.prereq("storm_a1"), NodeType.PASSIVE, "storm_a2_passive"))
                .node(SkillTree.node("storm_a3", "Fleet of Lightning", "+6% movement speed.", 1, 0, 3, SkillTree.prereq("storm_a2"), NodeType.PASSIVE, "storm_a3_passive"))
                .node(SkillTree.node("storm_a4", "Arc Flash", "+6% crit chance.", 1, 0, 4, SkillTree.prereq("storm_a3"), NodeType.PASSIVE, "storm_a4_passive"))
                .node(SkillTree.node("storm_a5", "Stormfront", "+12% attack speed, +7% damage.", 2, 0, 5, SkillTree.prereq("storm_a4"), NodeType.PASSIVE, "storm_a5_passive"))
                .node(SkillTree.node("storm_a6", "Thunderclap", "Burst (5 blocks): 9 damage and knockback. Slowness 3s, Glowing 5s.", 2, 0, 6, SkillTree.prereq("storm_a5"), NodeType.ACTIVE_Z, "storm_a6_active"))
                .node(SkillTree.node("storm_b1", "Conductor", "+3% crit chance.", 1, 1, 1, SkillTree.prereq("storm_root"), NodeType.PASSIVE, "storm_b1_passive"))
                .node(SkillTree.node("storm_b2", "Overload", "+10% crit damage.", 1, 1, 2, SkillTree.prereq("storm_b1"), NodeType.PASSIVE, "storm_b2_passive"))
                .node(SkillTree.node("storm_b3", "Live Wire", "8% chance to ignite on hit.", 1, 1, 3, SkillTree.prereq("storm_b2"), NodeType.PASSIVE, "storm_b3_passive"))
                .node(SkillTree.node("storm_b4", "Surge", "+8% damage.", 1, 1, 4, SkillTree.prereq("storm_b3"), NodeType.PASSIVE, "storm_b4_passive"))
                .node(SkillTree.node("storm_b5", "Ball Lightning", "+9% crit chance, +20% crit damage.", 2, 1, 5, SkillTree.prereq("storm_b4"), NodeType.PASSIVE, "storm_b5_passive"))
                .node(SkillTree.node("storm_b6", "Chain Spark", "Strike up to 14 blocks: 11 damage, pierces. Weakness 4s.", 2, 1, 6, SkillTree.prereq("storm_b5"), NodeType.ACTIVE_X, "storm_b6_active"))
                .node(SkillTree.node("storm_c1", "Updraft", "-10% fall damage.", 1, 2, 1, SkillTree.prereq("storm_root"), NodeType.PASSIVE, "storm_c1_passive"))
                .node(SkillTree.node("storm_c2", "Ground Wire", "-3% damage taken.", 1, 2, 2, SkillTree.prereq("storm_c1"), NodeType.PASSIVE, "storm_c2_passive"))
                .node(SkillTree.node("storm_c3", "Quickstep", "+6% movement speed.", 1, 2, 3, SkillTree.prereq("storm_c2"), NodeType.PASSIVE, "storm_c3_passive"))
                .node(SkillTree.node("storm_c4", "Static Shield", "Reflect 16% of damage taken.", 1, 2, 4, SkillTree.prereq("storm_c3"), NodeType.PASSIVE, "storm_c4_passive"))
                .node(SkillTree.node("storm_c5", "Eye of the Storm", "-9% damage taken, +7% movement speed.", 2, 2, 5, SkillTree.prereq("storm_c4"), NodeType.PASSIVE, "storm_c5_passive"))
                .node(SkillTree.node("storm_c6", "Lightning Step", "Dash 9 blocks, hitting enemies for 8 damage.", 2, 2, 6, SkillTree.prereq("storm_c5"), NodeType.ACTIVE_C, "storm_c6_active"))
                .build();
    }

    /**
     * Builds the blood tree. The a chain quotes lifesteal and damage and ends in a 5-block drain
     * as ACTIVE_Z. The b chain quotes max health, armor and regeneration and ends in a 12-second
     * buff as ACTIVE_X. The c chain quotes damage tied to health thresholds and attack speed and
     * ends in an 8-block strike with Wither as ACTIVE_C. As in every tree, the root is passed
     * through root and the rest through node.
     */
    private static SkillTree blood() {
        // Several texts here name health thresholds. blood_c1 speaks of enemies below 35% HP and
        // blood_c2 of enemies above 70% HP. blood_c4 and blood_c5 say below 40% HP without naming
        // whose health. These thresholds exist only inside the description strings; no separate
        // number in this file carries them. By the a6 text's own figures, a drain of 8 damage per
        // enemy that heals 60% of it gives 3 × 8 × 0.6 = 14.4 HP against three enemies.
        return new SkillTreeBuilder("blood", "Crimson Covenant", "Spill theirs. Keep yours.")
                .root(SkillTree.node("blood_root", "First Drop", "3% lifesteal.", 1, 1, 0, List.of(), NodeType.ROOT, "blood_root_passive"))
                .node(SkillTree.node("blood_a1", "Thirst", "3% lifesteal.", 1, 0, 1, SkillTree.prereq("blood_root"), NodeType.PASSIVE, "blood_a1_passive"))
                .node(SkillTree.node("blood_a2", "Ravenous", "+4% damage.", 1, 0, 2, SkillTree.prereq("blood_a1"), NodeType.PASSIVE, "blood_a2_passive"))
                .node(SkillTree.node("blood_a3", "Open Wounds", "8% chance to poison on hit.", 1, 0, 3, SkillTree.prereq("blood_a2"), NodeType.PASSIVE, "blood_a3_passive"))
                .node(SkillTree.node("blood_a4", "Gorge", "Heal 2 HP on kill.", 1, 0, 4, SkillTree.prereq("blood_a3"), NodeType.PASSIVE, "blood_a4_passive"))
                .node(SkillTree.node("blood_a5", "Crimson Feast", "9% lifesteal, +7% damage.", 2, 0, 5, SkillTree.prereq("blood_a4"), NodeType.PASSIVE, "blood_a5_passive"))
                .node(SkillTree.node("blood_a6", "Sanguine Burst", "Drain enemies within 5 blocks: 8 damage each, heal 60% of it.", 2, 0, 6, SkillTree.prereq("blood_a5"), NodeType.ACTIVE_Z, "blood_a6_active"))
                .node(SkillTree.node("blood_b1", "Thick Blood", "+2 max health.", 1, 1, 1, SkillTree.prereq("blood_root"), NodeType.PASSIVE, "blood_b1_passive"))
                .node(SkillTree.node("blood_b2", "Clotting", "-3% damage taken.", 1, 1, 2, SkillTree.prereq("blood_b1"), NodeType.PASSIVE, "blood_b2_passive"))
                .node(SkillTree.node("blood_b3", "Iron Veins", "+1.5 armor.", 1, 1, 3, SkillTree.prereq("blood_b2"), NodeType.PASSIVE, "blood_b3_passive"))
                .node(SkillTree.node("blood_b4", "Heart of the Pact", "+4 max health.", 1, 1, 4, SkillTree.prereq("blood_b3"), NodeType.PASSIVE, "blood_b4_passive"))
                .node(SkillTree.node("blood_b5", "Undying Pulse", "Regenerate 0.75 HP/s, +4 max health.", 2, 1, 5, SkillTree.prereq("blood_b4"), NodeType.PASSIVE, "blood_b5_passive"))
                .node(SkillTree.node("blood_b6", "Blood Pact", "Strength II, Resistance, Regeneration for 12s.", 2, 1, 6, SkillTree.prereq("blood_b5"), NodeType.ACTIVE_X, "blood_b6_active"))
                .node(SkillTree.node("blood_c1", "Bloodletting", "+6% damage to enemies below 35% HP.", 1, 2, 1, SkillTree.prereq("blood_root"), NodeType.PASSIVE, "blood_c1_passive"))
                .node(SkillTree.node("blood_c2", "Scent of Fear", "+5% damage to enemies above 70% HP.", 1, 2, 2, SkillTree.prereq("blood_c1"), NodeType.PASSIVE, "blood_c2_passive"))
                .node(SkillTree.node("blood_c3", "Frenzy", "+6% attack speed.", 1, 2, 3, SkillTree.prereq("blood_c2"), NodeType.PASSIVE, "blood_c3_passive"))
                .node(SkillTree.node("blood_c4", "Last Drop", "+16% damage below 40% HP.", 1, 2, 4, SkillTree.prereq("blood_c3"), NodeType.PASSIVE, "blood_c4_passive"))
                .node(SkillTree.node("blood_c5", "Crimson Moon", "+24% damage below 40% HP, 5% lifesteal.", 2, 2, 5, SkillTree.prereq("blood_c4"), NodeType.PASSIVE, "blood_c5_passive"))
                .node(SkillTree.node("blood_c6", "Crimson Rend", "Strike up to 8 blocks: 14 damage. Wither 4s.", 2, 2, 6, SkillTree.prereq("blood_c5"), NodeType.ACTIVE_C, "blood_c6_active"))
                .build();
    }

    /**
     * Builds the shadow tree. The a chain quotes dodge, movement and damage reduction and ends in
     * an 8-second Invisibility and Speed II buff as ACTIVE_Z. The b chain quotes damage to healthy
     * enemies, attack speed and crit and ends in a 7-block dash as ACTIVE_X. The c chain quotes
     * movement, absorption on kill and slows and ends in a 6-block area that applies Blindness and
     * Slowness as ACTIVE_C.
     */
    private static SkillTree shadow() {
        // The root's text, 2% dodge chance, matches shadow_a2 rather than shadow_a1, which quotes
        // movement speed. Dodge appears in five texts in this tree: root 2, a2 2, a4 4, a5 6 and
        // c5 6, which is 20% if added. The c6 text gives no damage figure, only effect durations,
        // unlike the b6 dash, which quotes 12 damage.
        return new SkillTreeBuilder("shadow", "Dancer of Shadows", "You never see the blade. You only see the dark.")
                .root(SkillTree.node("shadow_root", "Dusk", "2% dodge chance.", 1, 1, 0, List.of(), NodeType.ROOT, "shadow_root_passive"))
                .node(SkillTree.node("shadow_a1", "Dusk Step", "+4% movement speed.", 1, 0, 1, SkillTree.prereq("shadow_root"), NodeType.PASSIVE, "shadow_a1_passive"))
                .node(SkillTree.node("shadow_a2", "Fade", "2% dodge chance.", 1, 0, 2, SkillTree.prereq("shadow_a1"), NodeType.PASSIVE, "shadow_a2_passive"))
                .node(SkillTree.node("shadow_a3", "Cloak of Night", "-4% damage taken.", 1, 0, 3, SkillTree.prereq("shadow_a2"), NodeType.PASSIVE, "shadow_a3_passive"))
                .node(SkillTree.node("shadow_a4", "Slip Away", "4% dodge chance.", 1, 0, 4, SkillTree.prereq("shadow_a3"), NodeType.PASSIVE, "shadow_a4_passive"))
                .node(SkillTree.node("shadow_a5", "Phantom Veil", "6% dodge chance, +7% movement speed.", 2, 0, 5, SkillTree.prereq("shadow_a4"), NodeType.PASSIVE, "shadow_a5_passive"))
                .node(SkillTree.node("shadow_a6", "Shadow Cloak", "Invisibility, Speed II for 8s.", 2, 0, 6, SkillTree.prereq("shadow_a5"), NodeType.ACTIVE_Z, "shadow_a6_active"))
                .node(SkillTree.node("shadow_b1", "Backstab", "+5% damage to enemies above 70% HP.", 1, 1, 1, SkillTree.prereq("shadow_root"), NodeType.PASSIVE, "shadow_b1_passive"))
                .node(SkillTree.node("shadow_b2", "Quick Hands", "+4% attack speed.", 1, 1, 2, SkillTree.prereq("shadow_b1"), NodeType.PASSIVE, "shadow_b2_passive"))
                .node(SkillTree.node("shadow_b3", "Twin Fangs", "+4% crit chance.", 1, 1, 3, SkillTree.prereq("shadow_b2"), NodeType.PASSIVE, "shadow_b3_passive"))
                .node(SkillTree.node("shadow_b4", "Lethal Edge", "+20% crit damage.", 1, 1, 4, SkillTree.prereq("shadow_b3"), NodeType.PASSIVE, "shadow_b4_passive"))
                .node(SkillTree.node("shadow_b5", "Death by Dusk", "+9% crit chance, +20% crit damage.", 2, 1, 5, SkillTree.prereq("shadow_b4"), NodeType.PASSIVE, "shadow_b5_passive"))
                .node(SkillTree.node("shadow_b6", "Umbral Strike", "Dash 7 blocks, hitting enemies for 12 damage.", 2, 1, 6, SkillTree.prereq("shadow_b5"), NodeType.ACTIVE_X, "shadow_b6_active"))
                .node(SkillTree.node("shadow_c1", "Nightsight", "+4% movement speed.", 1, 2, 1, SkillTree.prereq("shadow_root"), NodeType.PASSIVE, "shadow_c1_passive"))
                .node(SkillTree.node("shadow_c2", "Shade", "-3% damage taken.", 1, 2, 2, SkillTree.prereq("shadow_c1"), NodeType.PASSIVE, "shadow_c2_passive"))
                .node(SkillTree.node("shadow_c3", "Murmur", "Gain 1.5 absorption on kill.", 1, 2, 3, SkillTree.prereq("shadow_c2"), NodeType.PASSIVE, "shadow_c3_passive"))
                .node(SkillTree.node("shadow_c4", "Black Mist", "12% chance to slow on hit.", 1, 2, 4, SkillTree.prereq("shadow_c3"), NodeType.PASSIVE, "shadow_c4_passive"))
                .node(SkillTree.node("shadow_c5", "Eclipse Walker", "6% dodge chance, -5% damage taken.", 2, 2, 5, SkillTree.prereq("shadow_c4"), NodeType.PASSIVE, "shadow_c5_passive"))
                .node(SkillTree.node("shadow_c6", "Smoke Bomb", "Enemies within 6 blocks gain: Blindness 5s, Slowness 4s.", 2, 2, 6, SkillTree.prereq("shadow_c5"), NodeType.ACTIVE_C, "shadow_c6_active"))
                .build();
    }

    /**
     * Builds the radiance tree. The a chain quotes regeneration, max health and healing on kill
     * and ends in a heal of 10 HP with Regeneration II as ACTIVE_Z. The b chain quotes damage,
     * weakening on hit, armor and damage reduction and ends in a 6-block burst as ACTIVE_X. The c
     * chain quotes health, movement and absorption on kill and ends in three timed effects lasting
     * 15 seconds as ACTIVE_C.
     */
    private static SkillTree radiance() {
        // The root's text matches radiance_a1 at 0.25 HP/s. Read along the a chain with the root,
        // the regeneration figures are 0.25, 0.25, 0.5 and 0.75 HP/s, 1.75 HP/s together, and
        // radiance_c5 quotes another 0.45. radiance_c2 is one of several nodes in the file whose
        // reduction applies only below 40% HP by its text. Here it quotes -6%, the same as
        // berserker_c2 and fortune_b2.
        return new SkillTreeBuilder("radiance", "Dawnbringer", "Where the light falls, the wounded stand.")
                .root(SkillTree.node("radiance_root", "Ember of Dawn", "Regenerate 0.25 HP/s.", 1, 1, 0, List.of(), NodeType.ROOT, "radiance_root_passive"))
                .node(SkillTree.node("radiance_a1", "First Light", "Regenerate 0.25 HP/s.", 1, 0, 1, SkillTree.prereq("radiance_root"), NodeType.PASSIVE, "radiance_a1_passive"))
                .node(SkillTree.node("radiance_a2", "Gentle Glow", "+2 max health.", 1, 0, 2, SkillTree.prereq("radiance_a1"), NodeType.PASSIVE, "radiance_a2_passive"))
                .node(SkillTree.node("radiance_a3", "Morning Dew", "Heal 1.5 HP on kill.", 1, 0, 3, SkillTree.prereq("radiance_a2"), NodeType.PASSIVE, "radiance_a3_passive"))
                .node(SkillTree.node("radiance_a4", "Warm Rays", "Regenerate 0.5 HP/s.", 1, 0, 4, SkillTree.prereq("radiance_a3"), NodeType.PASSIVE, "radiance_a4_passive"))
                .node(SkillTree.node("radiance_a5", "Daybreak", "Regenerate 0.75 HP/s, +4 max health.", 2, 0, 5, SkillTree.prereq("radiance_a4"), NodeType.PASSIVE, "radiance_a5_passive"))
                .node(SkillTree.node("radiance_a6", "Healing Light", "Heal 10 HP. Regeneration II 6s.", 2, 0, 6, SkillTree.prereq("radiance_a5"), NodeType.ACTIVE_Z, "radiance_a6_active"))
                .node(SkillTree.node("radiance_b1", "Righteous", "+4% damage.", 1, 1, 1, SkillTree.prereq("radiance_root"), NodeType.PASSIVE, "radiance_b1_passive"))
                .node(SkillTree.node("radiance_b2", "Smiting Strikes", "6% chance to weaken on hit.", 1, 1, 2, SkillTree.prereq("radiance_b1"), NodeType.PASSIVE, "radiance_b2_passive"))
                .node(SkillTree.node("radiance_b3", "Sunforged", "+1.5 armor.", 1, 1, 3, SkillTree.prereq("radiance_b2"), NodeType.PASSIVE, "radiance_b3_passive"))
                .node(SkillTree.node("radiance_b4", "Bright Banner", "-6% damage taken.", 1, 1, 4, SkillTree.prereq("radiance_b3"), NodeType.PASSIVE, "radiance_b4_passive"))
                .node(SkillTree.node("radiance_b5", "Radiant Aegis", "-9% damage taken, +2 armor.", 2, 1, 5, SkillTree.prereq("radiance_b4"), NodeType.PASSIVE, "radiance_b5_passive"))
                .node(SkillTree.node("radiance_b6", "Smite", "Burst (6 blocks): 10 damage and knockback. Weakness 5s, Glowing 6s.", 2, 1, 6, SkillTree.prereq("radiance_b5"), NodeType.ACTIVE_X, "radiance_b6_active"))
                .node(SkillTree.node("radiance_c1", "Pure Heart", "+2 max health.", 1, 2, 1, SkillTree.prereq("radiance_root"), NodeType.PASSIVE, "radiance_c1_passive"))
                .node(SkillTree.node("radiance_c2", "Solace", "-6% damage taken below 40% HP.", 1, 2, 2, SkillTree.prereq("radiance_c1"), NodeType.PASSIVE, "radiance_c2_passive"))
                .node(SkillTree.node("radiance_c3", "Guiding Star", "+6% movement speed.", 1, 2, 3, SkillTree.prereq("radiance_c2"), NodeType.PASSIVE, "radiance_c3_passive"))
                .node(SkillTree.node("radiance_c4", "Beacon", "Gain 2 absorption on kill.", 1, 2, 4, SkillTree.prereq("radiance_c3"), NodeType.PASSIVE, "radiance_c4_passive"))
                .node(SkillTree.node("radiance_c5", "Halo of Dawn", "+6 max health, regenerate 0.45 HP/s.", 2, 2, 5, SkillTree.prereq("radiance_c4"), NodeType.PASSIVE, "radiance_c5_passive"))
                .node(SkillTree.node("radiance_c6", "Dawn's Blessing", "Regeneration II, Resistance, Speed for 15s.", 2, 2, 6, SkillTree.prereq("radiance_c5"), NodeType.ACTIVE_C, "radiance_c6_active"))
                .build();
    }

    /**
     * Builds the wildheart tree. The a chain quotes damage, sprint damage, poison and damage to
     * healthy enemies and ends in an 8-block dash as ACTIVE_Z. The b chain quotes armor, health,
     * knockback resistance and regeneration and ends in a 12-second Resistance II buff as
     * ACTIVE_X. The c chain quotes movement, crit, healing on kill and weakening and ends in an
     * 8-block area as ACTIVE_C.
     */
    private static SkillTree wildheart() {
        // wildheart_b2 is named Bark Skin and wildheart_b6 is named Barkskin. These are distinct
        // strings, and the ids, not the names, tell the two nodes apart. The root's text, +2 max
        // health, matches wildheart_b2 rather than wildheart_a1. The dash is ACTIVE_Z here, while
        // storm's dash is ACTIVE_C. The node type follows the branch letter, not the kind of
        // effect the text describes.
        return new SkillTreeBuilder("wildheart", "Heart of the Wild", "The forest does not forgive. It adapts.")
                .root(SkillTree.node("wildheart_root", "Wild Spirit", "+2 max health.", 1, 1, 0, List.of(), NodeType.ROOT, "wildheart_root_passive"))
                .node(SkillTree.node("wildheart_a1", "Sharp Claws", "+4% damage.", 1, 0, 1, SkillTree.prereq("wildheart_root"), NodeType.PASSIVE, "wildheart_a1_passive"))
                .node(SkillTree.node("wildheart_a2", "Pounce", "+5% damage while sprinting.", 1, 0, 2, SkillTree.prereq("wildheart_a1"), NodeType.PASSIVE, "wildheart_a2_passive"))
                .node(SkillTree.node("wildheart_a3", "Rending", "8% chance to poison on hit.", 1, 0, 3, SkillTree.prereq("wildheart_a2"), NodeType.PASSIVE, "wildheart_a3_passive"))
                .node(SkillTree.node("wildheart_a4", "Predator", "+10% damage to enemies above 70% HP.", 1, 0, 4, SkillTree.prereq("wildheart_a3"), NodeType.PASSIVE, "wildheart_a4_passive"))
                .node(SkillTree.node("wildheart_a5", "Alpha", "+12% damage, +7% attack speed.", 2, 0, 5, SkillTree.prereq("wildheart_a4"), NodeType.PASSIVE, "wildheart_a5_passive"))
                .node(SkillTree.node("wildheart_a6", "Savage Pounce", "Dash 8 blocks, hitting enemies for 10 damage.", 2, 0, 6, SkillTree.prereq("wildheart_a5"), NodeType.ACTIVE_Z, "wildheart_a6_active"))
                .node(SkillTree.node("wildheart_b1", "Thick Hide", "+1 armor.", 1, 1, 1, SkillTree.prereq("wildheart_root"), NodeType.PASSIVE, "wildheart_b1_passive"))
                .node(SkillTree.node("wildheart_b2", "Bark Skin", "+2 max health.", 1, 1, 2, SkillTree.prereq("wildheart_b1"), NodeType.PASSIVE, "wildheart_b2_passive"))
                .node(SkillTree.node("wildheart_b3", "Resolve", "+15% knockback resistance.", 1, 1, 3, SkillTree.prereq("wildheart_b2"), NodeType.PASSIVE, "wildheart_b3_passive"))
                .node(SkillTree.node("wildheart_b4", "Hardy", "Regenerate 0.5 HP/s.", 1, 1, 4, SkillTree.prereq("wildheart_b3"), NodeType.PASSIVE, "wildheart_b4_passive"))
                .node(SkillTree.node("wildheart_b5", "Ancient Oak", "+3 armor, +4 max health.", 2, 1, 5, SkillTree.prereq("wildheart_b4"), NodeType.PASSIVE, "wildheart_b5_passive"))
                .node(SkillTree.node("wildheart_b6", "Barkskin", "Resistance II, Regeneration for 12s.", 2, 1, 6, SkillTree.prereq("wildheart_b5"), NodeType.ACTIVE_X, "wildheart_b6_active"))
                .node(SkillTree.node("wildheart_c1", "Swift Paws", "+4% movement speed.", 1, 2, 1, SkillTree.prereq("wildheart_root"), NodeType.PASSIVE, "wildheart_c1_passive"))
                .node(SkillTree.node("wildheart_c2", "Keen Nose", "+3% crit chance.", 1, 2, 2, SkillTree.prereq("wildheart_c1"), NodeType.PASSIVE, "wildheart_c2_passive"))
                .node(SkillTree.node("wildheart_c3", "Pack Tactics", "Heal 1.5 HP on kill.", 1, 2, 3, SkillTree.prereq("wildheart_c2"), NodeType.PASSIVE, "wildheart_c3_passive"))
                .node(SkillTree.node("wildheart_c4", "Primal Cry", "12% chance to weaken on hit.", 1, 2, 4, SkillTree.prereq("wildheart_c3"), NodeType.PASSIVE, "wildheart_c4_passive"))
                .node(SkillTree.node("wildheart_c5", "Call of the Wild", "+12% movement speed, +7% attack speed.", 2, 2, 5, SkillTree.prereq("wildheart_c4"), NodeType.PASSIVE, "wildheart_c5_passive"))
                .node(SkillTree.node("wildheart_c6", "Wild Howl", "Enemies within 8 blocks take 4 damage and gain: Weakness 6s, Slowness 4s.", 2, 2, 6, SkillTree.prereq("wildheart_c5"), NodeType.ACTIVE_C, "wildheart_c6_active"))
                .build();
    }

    /**
     * Builds the venom tree. The a chain quotes poison, damage, wither and slow on hit and ends in
     * a 5-block cloud with Poison II as ACTIVE_Z. The b chain quotes damage reduction, health and
     * reflection and ends in a heal of 8 HP with Regeneration II as ACTIVE_X. The c chain quotes
     * attack speed, crit and wither and ends in a 20-block dart as ACTIVE_C.
     */
    private static SkillTree venom() {
        // venom_a3 and venom_c3 carry identical descriptions, 8% chance to wither on hit, under
        // different ids and names. The data allows the same text on two nodes, and only the id and
        // key differ between them. Poison on hit is quoted at 6% on the root and a1, 18% on a5 and
        // 10% on c5, which adds to 40% as text. The c6 dart's quoted reach, 20 blocks, is four
        // times the a6 cloud's 5.
        return new SkillTreeBuilder("venom", "Venomcraft", "Every wound is a slow goodbye.")
                .root(SkillTree.node("venom_root", "Venom Gland", "6% chance to poison on hit.", 1, 1, 0, List.of(), NodeType.ROOT, "venom_root_passive"))
                .node(SkillTree.node("venom_a1", "Fang Oil", "6% chance to poison on hit.", 1, 0, 1, SkillTree.prereq("venom_root"), NodeType.PASSIVE, "venom_a1_passive"))
                .node(SkillTree.node("venom_a2", "Potent Dose", "+4% damage.", 1, 0, 2, SkillTree.prereq("venom_a1"), NodeType.PASSIVE, "venom_a2_passive"))
                .node(SkillTree.node("venom_a3", "Lingering", "8% chance to wither on hit.", 1, 0, 3, SkillTree.prereq("venom_a2"), NodeType.PASSIVE, "venom_a3_passive"))
                .node(SkillTree.node("venom_a4", "Neurotoxin", "12% chance to slow on hit.", 1, 0, 4, SkillTree.prereq("venom_a3"), NodeType.PASSIVE, "venom_a4_passive"))
                .node(SkillTree.node("venom_a5", "Black Mamba", "18% chance to poison on hit, +7% damage.", 2, 0, 5, SkillTree.prereq("venom_a4"), NodeType.PASSIVE, "venom_a5_passive"))
                .node(SkillTree.node("venom_a6", "Toxic Cloud", "Enemies within 5 blocks take 3 damage and gain: Poison II 8s, Slowness 5s.", 2, 0, 6, SkillTree.prereq("venom_a5"), NodeType.ACTIVE_Z, "venom_a6_active"))
                .node(SkillTree.node("venom_b1", "Antivenom", "-3% damage taken.", 1, 1, 1, SkillTree.prereq("venom_root"), NodeType.PASSIVE, "venom_b1_passive"))
                .node(SkillTree.node("venom_b2", "Iron Gut", "+2 max health.", 1, 1, 2, SkillTree.prereq("venom_b1"), NodeType.PASSIVE, "venom_b2_passive"))
                .node(SkillTree.node("venom_b3", "Toxic Blood", "Reflect 12% of damage taken.", 1, 1, 3, SkillTree.prereq("venom_b2"), NodeType.PASSIVE, "venom_b3_passive"))
                .node(SkillTree.node("venom_b4", "Numbing", "-12% damage taken below 40% HP.", 1, 1, 4, SkillTree.prereq("venom_b3"), NodeType.PASSIVE, "venom_b4_passive"))
                .node(SkillTree.node("venom_b5", "Immune", "-9% damage taken, +4 max health.", 2, 1, 5, SkillTree.prereq("venom_b4"), NodeType.PASSIVE, "venom_b5_passive"))
                .node(SkillTree.node("venom_b6", "Antidote", "Heal 8 HP. Regeneration II 5s.", 2, 1, 6, SkillTree.prereq("venom_b5"), NodeType.ACTIVE_X, "venom_b6_active"))
                .node(SkillTree.node("venom_c1", "Poison Needle", "+4% attack speed.", 1, 2, 1, SkillTree.prereq("venom_root"), NodeType.PASSIVE, "venom_c1_passive"))
                .node(SkillTree.node("venom_c2", "Silent Death", "+5% damage to enemies above 70% HP.", 1, 2, 2, SkillTree.prereq("venom_c1"), NodeType.PASSIVE, "venom_c2_passive"))
                .node(SkillTree.node("venom_c3", "Wither Touch", "8% chance to wither on hit.", 1, 2, 3, SkillTree.prereq("venom_c2"), NodeType.PASSIVE, "venom_c3_passive"))
                .node(SkillTree.node("venom_c4", "Coated Blades", "+6% crit chance.", 1, 2, 4, SkillTree.prereq("venom_c3"), NodeType.PASSIVE, "venom_c4_passive"))
                .node(SkillTree.node("venom_c5", "Widow's Kiss", "+9% crit chance, 10% chance to poison on hit.", 2, 2, 5, SkillTree.prereq("venom_c4"), NodeType.PASSIVE, "venom_c5_passive"))
                .node(SkillTree.node("venom_c6", "Poison Dart", "Strike up to 20 blocks: 9 damage. Poison II 10s, Slowness 3s.", 2, 2, 6, SkillTree.prereq("venom_c5"), NodeType.ACTIVE_C, "venom_c6_active"))
                .build();
    }

    /**
     * Builds the oath tree. The a chain quotes armor, knockback resistance and damage reduction
     * and ends in a 10-second Resistance III and Absorption III buff as ACTIVE_Z. The b chain
     * quotes damage, reflection and weakening and ends in a 7-block area as ACTIVE_X. The c chain
     * quotes health, regeneration and healing on kill and ends in a heal of 12 HP with
     * Regeneration as ACTIVE_C.
     */
    private static SkillTree oath() {
        // Armor is quoted at +1 on the root, +1 on a1 and +3 on a5, 5 in total. Two texts apply
        // only below 40% HP: oath_a4 quotes -12% damage taken and oath_c5 quotes -18%. oath_b3 is
        // named Judgement, and oath_c3 Rally and oath_c5 Last Stand; divine_aegis reuses all three
        // names. Any lookup by display name would therefore match more than one node, while the
        // ids stay distinct.
        return new SkillTreeBuilder("oath", "Oathkeeper", "A promise made in steel is a promise kept.")
                .root(SkillTree.node("oath_root", "Oath Sworn", "+1 armor.", 1, 1, 0, List.of(), NodeType.ROOT, "oath_root_passive"))
                .node(SkillTree.node("oath_a1", "Raised Shield", "+1 armor.", 1, 0, 1, SkillTree.prereq("oath_root"), NodeType.PASSIVE, "oath_a1_passive"))
                .node(SkillTree.node("oath_a2", "Stalwart", "+10% knockback resistance.", 1, 0, 2, SkillTree.prereq("oath_a1"), NodeType.PASSIVE, "oath_a2_passive"))
                .node(SkillTree.node("oath_a3", "Bulwark", "-4% damage taken.", 1, 0, 3, SkillTree.prereq("oath_a2"), NodeType.PASSIVE, "oath_a3_passive"))
                .node(SkillTree.node("oath_a4", "Unyielding", "-12% damage taken below 40% HP.", 1, 0, 4, SkillTree.prereq("oath_a3"), NodeType.PASSIVE, "oath_a4_passive"))
                .node(SkillTree.node("oath_a5", "Wall of Oaths", "+3 armor, -5% damage taken.", 2, 0, 5, SkillTree.prereq("oath_a4"), NodeType.PASSIVE, "oath_a5_passive"))
                .node(SkillTree.node("oath_a6", "Shield Wall", "Resistance III, Absorption III for 10s.", 2, 0, 6, SkillTree.prereq("oath_a5"), NodeType.ACTIVE_Z, "oath_a6_active"))
                .node(SkillTree.node("oath_b1", "Sworn Blade", "+4% damage.", 1, 1, 1, SkillTree.prereq("oath_root"), NodeType.PASSIVE, "oath_b1_passive"))
                .node(SkillTree.node("oath_b2", "Retribution", "Reflect 8% of damage taken.", 1, 1, 2, SkillTree.prereq("oath_b1"), NodeType.PASSIVE, "oath_b2_passive"))
                .node(SkillTree.node("oath_b3", "Judgement", "8% chance to weaken on hit.", 1, 1, 3, SkillTree.prereq("oath_b2"), NodeType.PASSIVE, "oath_b3_passive"))
                .node(SkillTree.node("oath_b4", "Righteous Fury", "+16% damage below 40% HP.", 1, 1, 4, SkillTree.prereq("oath_b3"), NodeType.PASSIVE, "oath_b4_passive"))
                .node(SkillTree.node("oath_b5", "Oathbreaker's Bane", "+12% damage, reflect 14% of damage taken.", 2, 1, 5, SkillTree.prereq("oath_b4"), NodeType.PASSIVE, "oath_b5_passive"))
                .node(SkillTree.node("oath_b6", "Challenge", "Enemies within 7 blocks take 3 damage and gain: Weakness 6s, Glowing 8s.", 2, 1, 6, SkillTree.prereq("oath_b5"), NodeType.ACTIVE_X, "oath_b6_active"))
                .node(SkillTree.node("oath_c1", "Vigil", "+2 max health.", 1, 2, 1, SkillTree.prereq("oath_root"), NodeType.PASSIVE, "oath_c1_passive"))
                .node(SkillTree.node("oath_c2", "Second Wind", "Regenerate 0.25 HP/s.", 1, 2, 2, SkillTree.prereq("oath_c1"), NodeType.PASSIVE, "oath_c2_passive"))
                .node(SkillTree.node("oath_c3", "Rally", "Heal 1.5 HP on kill.", 1, 2, 3, SkillTree.prereq("oath_c2"), NodeType.PASSIVE, "oath_c3_passive"))
                .node(SkillTree.node("oath_c4", "Hold the Line", "-6% damage taken.", 1, 2, 4, SkillTree.prereq("oath_c3"), NodeType.PASSIVE, "oath_c4_passive"))
                .node(SkillTree.node("oath_c5", "Last Stand", "-18% damage taken below 40% HP, +4 max health.", 2, 2, 5, SkillTree.prereq("oath_c4"), NodeType.PASSIVE, "oath_c5_passive"))
                .node(SkillTree.node("oath_c6", "Rallying Cry", "Heal 12 HP. Regeneration 8s.", 2, 2, 6, SkillTree.prereq("oath_c5"), NodeType.ACTIVE_C, "oath_c6_active"))
                .build();
    }

    /**
     * Builds the berserker tree. The a chain quotes damage and attack speed and ends in a
     * 10-second Strength III and Speed II buff as ACTIVE_Z. The b chain quotes crit damage, damage
     * to healthy enemies, healing on kill and sprint damage and ends in a 5-block burst as
     * ACTIVE_X. The c chain quotes knockback resistance, conditional damage reduction, health and
     * armor and ends in a 6-block dash as ACTIVE_C.
     */
    private static SkillTree berserker() {
        // Plain damage is quoted at 4 on the root, 4 on a1, 8 on a4 and 12 on a5, 28% as text.
        // berserker_a3 adds 12% more that applies below 40% HP. berserker_c5 combines two
        // unrelated effects in one text, conditional damage reduction and absorption on kill. Like
        // every depth-5 node, it still passes 2 as its first integer and PASSIVE as its type.
        return new SkillTreeBuilder("berserker", "Ragebound", "Pain is only the beginning of the swing.")
                .root(SkillTree.node("berserker_root", "Rising Fury", "+4% damage.", 1, 1, 0, List.of(), NodeType.ROOT, "berserker_root_passive"))
                .node(SkillTree.node("berserker_a1", "Short Fuse", "+4% damage.", 1, 0, 1, SkillTree.prereq("berserker_root"), NodeType.PASSIVE, "berserker_a1_passive"))
                .node(SkillTree.node("berserker_a2", "Blood Rage", "+4% attack speed.", 1, 0, 2, SkillTree.prereq("berserker_a1"), NodeType.PASSIVE, "berserker_a2_passive"))
                .node(SkillTree.node("berserker_a3", "Red Mist", "+12% damage below 40% HP.", 1, 0, 3, SkillTree.prereq("berserker_a2"), NodeType.PASSIVE, "berserker_a3_passive"))
                .node(SkillTree.node("berserker_a4", "Reckless", "+8% damage.", 1, 0, 4, SkillTree.prereq("berserker_a3"), NodeType.PASSIVE, "berserker_a4_passive"))
                .node(SkillTree.node("berserker_a5", "Unchained", "+12% damage, +7% attack speed.", 2, 0, 5, SkillTree.prereq("berserker_a4"), NodeType.PASSIVE, "berserker_a5_passive"))
                .node(SkillTree.node("berserker_a6", "Berserk", "Strength III, Speed II for 10s.", 2, 0, 6, SkillTree.prereq("berserker_a5"), NodeType.ACTIVE_Z, "berserker_a6_active"))
                .node(SkillTree.node("berserker_b1", "Cleaver", "+10% crit damage.", 1, 1, 1, SkillTree.prereq("berserker_root"), NodeType.PASSIVE, "berserker_b1_passive"))
                .node(SkillTree.node("berserker_b2", "Overwhelm", "+5% damage to enemies above 70% HP.", 1, 1, 2, SkillTree.prereq("berserker_b1"), NodeType.PASSIVE, "berserker_b2_passive"))
                .node(SkillTree.node("berserker_b3", "Bloodlust", "Heal 1.5 HP on kill.", 1, 1, 3, SkillTree.prereq("berserker_b2"), NodeType.PASSIVE, "berserker_b3_passive"))
                .node(SkillTree.node("berserker_b4", "Rampage", "+10% damage while sprinting.", 1, 1, 4, SkillTree.prereq("berserker_b3"), NodeType.PASSIVE, "berserker_b4_passive"))
                .node(SkillTree.node("berserker_b5", "Warpath", "+12% damage, +20% crit damage.", 2, 1, 5, SkillTree.prereq("berserker_b4"), NodeType.PASSIVE, "berserker_b5_passive"))
                .node(SkillTree.node("berserker_b6", "Ground Slam", "Burst (5 blocks): 12 damage and knockback. Slowness 3s.", 2, 1, 6, SkillTree.prereq("berserker_b5"), NodeType.ACTIVE_X, "berserker_b6_active"))
                .node(SkillTree.node("berserker_c1", "Thick Skull", "+10% knockback resistance.", 1, 2, 1, SkillTree.prereq("berserker_root"), NodeType.PASSIVE, "berserker_c1_passive"))
                .node(SkillTree.node("berserker_c2", "Pain Tolerance", "-6% damage taken below 40% HP.", 1, 2, 2, SkillTree.prereq("berserker_c1"), NodeType.PASSIVE, "berserker_c2_passive"))
                .node(SkillTree.node("berserker_c3", "Battle Cry", "+3 max health.", 1, 2, 3, SkillTree.prereq("berserker_c2"), NodeType.PASSIVE, "berserker_c3_passive"))
                .node(SkillTree.node("berserker_c4", "Scars", "+2 armor.", 1, 2, 4, SkillTree.prereq("berserker_c3"), NodeType.PASSIVE, "berserker_c4_passive"))
                .node(SkillTree.node("berserker_c5", "Undying Rage", "-18% damage taken below 40% HP, gain 2 absorption on kill.", 2, 2, 5, SkillTree.prereq("berserker_c4"), NodeType.PASSIVE, "berserker_c5_passive"))
                .node(SkillTree.node("berserker_c6", "Savage Leap", "Dash 6 blocks, hitting enemies for 10 damage.", 2, 2, 6, SkillTree.prereq("berserker_c5"), NodeType.ACTIVE_C, "berserker_c6_active"))
                .build();
    }

    /**
     * Builds the phantom tree. The a chain quotes dodge, reflection and crit and ends in a
     * 6-second Speed III and Resistance II buff as ACTIVE_Z. The b chain quotes attack speed,
     * reach and crit damage and ends in a 7-block piercing strike as ACTIVE_X. The c chain quotes
     * movement, dodge, damage reduction and absorption on kill and ends in an 11-block dash as
     * ACTIVE_C.
     */
    private static SkillTree phantom() {
        // Reach appears in three texts in the file: phantom_b2 at +0.3, titan_c1 at +0.3 and
        // titan_c5 at +0.9. Dodge is quoted six times here, root 2, a1 2, a4 4, a5 6, c2 2 and c5
        // 4, 20% as text. phantom_c4 is named Echo, the same name as chrono_c1. The c6 dash text,
        // passing through danger, gives no damage figure, like hawkeye_c6 and divine_eternity_b6.
        return new SkillTreeBuilder("phantom", "Phantom Duelist", "Fight like a ghost. Leave like one.")
                .root(SkillTree.node("phantom_root", "Duelist's Stance", "2% dodge chance.", 1, 1, 0, List.of(), NodeType.ROOT, "phantom_root_passive"))
                .node(SkillTree.node("phantom_a1", "En Garde", "2% dodge chance.", 1, 0, 1, SkillTree.prereq("phantom_root"), NodeType.PASSIVE, "phantom_a1_passive"))
                .node(SkillTree.node("phantom_a2", "Riposte", "Reflect 8% of damage taken.", 1, 0, 2, SkillTree.prereq("phantom_a1"), NodeType.PASSIVE, "phantom_a2_passive"))
                .node(SkillTree.node("phantom_a3", "Counter", "+4% crit chance.", 1, 0, 3, SkillTree.prereq("phantom_a2"), NodeType.PASSIVE, "phantom_a3_passive"))
                .node(SkillTree.node("phantom_a4", "Perfect Form", "4% dodge chance.", 1, 0, 4, SkillTree.prereq("phantom_a3"), NodeType.PASSIVE, "phantom_a4_passive"))
                .node(SkillTree.node("phantom_a5", "Duelist's Grace", "6% dodge chance, +5% crit chance.", 2, 0, 5, SkillTree.prereq("phantom_a4"), NodeType.PASSIVE, "phantom_a5_passive"))
                .node(SkillTree.node("phantom_a6", "Spectral Step", "Speed III, Resistance II for 6s.", 2, 0, 6, SkillTree.prereq("phantom_a5"), NodeType.ACTIVE_Z, "phantom_a6_active"))
                .node(SkillTree.node("phantom_b1", "Rapier Wit", "+4% attack speed.", 1, 1, 1, SkillTree.prereq("phantom_root"), NodeType.PASSIVE, "phantom_b1_passive"))
                .node(SkillTree.node("phantom_b2", "Thrust", "+0.3 reach.", 1, 1, 2, SkillTree.prereq("phantom_b1"), NodeType.PASSIVE, "phantom_b2_passive"))
                .node(SkillTree.node("phantom_b3", "Flurry", "+6% attack speed.", 1, 1, 3, SkillTree.prereq("phantom_b2"), NodeType.PASSIVE, "phantom_b3_passive"))
                .node(SkillTree.node("phantom_b4", "Finesse", "+20% crit damage.", 1, 1, 4, SkillTree.prereq("phantom_b3"), NodeType.PASSIVE, "phantom_b4_passive"))
                .node(SkillTree.node("phantom_b5", "Dancing Steel", "+12% attack speed, +20% crit damage.", 2, 1, 5, SkillTree.prereq("phantom_b4"), NodeType.PASSIVE, "phantom_b5_passive"))
                .node(SkillTree.node("phantom_b6", "Flurry Strike", "Strike up to 7 blocks: 13 damage, pierces.", 2, 1, 6, SkillTree.prereq("phantom_b5"), NodeType.ACTIVE_X, "phantom_b6_active"))
                .node(SkillTree.node("phantom_c1", "Afterimage", "+4% movement speed.", 1, 2, 1, SkillTree.prereq("phantom_root"), NodeType.PASSIVE, "phantom_c1_passive"))
                .node(SkillTree.node("phantom_c2", "Blur", "2% dodge chance.", 1, 2, 2, SkillTree.prereq("phantom_c1"), NodeType.PASSIVE, "phantom_c2_passive"))
                .node(SkillTree.node("phantom_c3", "Mirage", "-4% damage taken.", 1, 2, 3, SkillTree.prereq("phantom_c2"), NodeType.PASSIVE, "phantom_c3_passive"))
                .node(SkillTree.node("phantom_c4", "Echo", "Gain 2 absorption on kill.", 1, 2, 4, SkillTree.prereq("phantom_c3"), NodeType.PASSIVE, "phantom_c4_passive"))
                .node(SkillTree.node("phantom_c5", "Ghost Step", "+12% movement speed, 4% dodge chance.", 2, 2, 5, SkillTree.prereq("phantom_c4"), NodeType.PASSIVE, "phantom_c5_passive"))
                .node(SkillTree.node("phantom_c6", "Phase Dash", "Dash 11 blocks, passing through danger.", 2, 2, 6, SkillTree.prereq("phantom_c5"), NodeType.ACTIVE_C, "phantom_c6_active"))
                .build();
    }

    /**
     * Builds the arcane tree. The a chain quotes ability cooldown reduction, regeneration and
     * damage and ends in a 6-block burst as ACTIVE_Z. The b chain quotes armor, damage reduction,
     * reflection and health and ends in a 10-second Absorption IV and Resistance buff as ACTIVE_X.
     * The c chain quotes crit, projectile damage and weakening and ends in a 24-block strike as
     * ACTIVE_C.
     */
    private static SkillTree arcane() {
        // Cooldown reduction is quoted at 3 on the root, 3 on a1, 4 on a3 and 9 on a5, 19% if
        // added. arcane_b3 is named Reflect, a name divine_aegis_b2 also uses, so the name alone
        // does not identify a node. At 24 blocks and 16 damage, the c6 text quotes the longest
        // reach of any non-divine, non-war strike except hawkeye_a6's 30 blocks.
        return new SkillTreeBuilder("arcane", "Arcane Scholar", "Knowledge is the sharpest weapon.")
                .root(SkillTree.node("arcane_root", "Spark of Insight", "-3% ability cooldowns.", 1, 1, 0, List.of(), NodeType.ROOT, "arcane_root_passive"))
                .node(SkillTree.node("arcane_a1", "Focus", "-3% ability cooldowns.", 1, 0, 1, SkillTree.prereq("arcane_root"), NodeType.PASSIVE, "arcane_a1_passive"))
                .node(SkillTree.node("arcane_a2", "Mana Flow", "Regenerate 0.25 HP/s.", 1, 0, 2, SkillTree.prereq("arcane_a1"), NodeType.PASSIVE, "arcane_a2_passive"))
                .node(SkillTree.node("arcane_a3", "Spell Echo", "-4% ability cooldowns.", 1, 0, 3, SkillTree.prereq("arcane_a2"), NodeType.PASSIVE, "arcane_a3_passive"))
                .node(SkillTree.node("arcane_a4", "Overchannel", "+8% damage.", 1, 0, 4, SkillTree.prereq("arcane_a3"), NodeType.PASSIVE, "arcane_a4_passive"))
                .node(SkillTree.node("arcane_a5", "Archmage's Mind", "-9% ability cooldowns, +7% damage.", 2, 0, 5, SkillTree.prereq("arcane_a4"), NodeType.PASSIVE, "arcane_a5_passive"))
                .node(SkillTree.node("arcane_a6", "Arcane Nova", "Burst (6 blocks): 11 damage and knockback. Glowing 6s.", 2, 0, 6, SkillTree.prereq("arcane_a5"), NodeType.ACTIVE_Z, "arcane_a6_active"))
                .node(SkillTree.node("arcane_b1", "Ward", "+1 armor.", 1, 1, 1, SkillTree.prereq("arcane_root"), NodeType.PASSIVE, "arcane_b1_passive"))
                .node(SkillTree.node("arcane_b2", "Spell Shield", "-3% damage taken.", 1, 1, 2, SkillTree.prereq("arcane_b1"), NodeType.PASSIVE, "arcane_b2_passive"))
                .node(SkillTree.node("arcane_b3", "Reflect", "Reflect 12% of damage taken.", 1, 1, 3, SkillTree.prereq("arcane_b2"), NodeType.PASSIVE, "arcane_b3_passive"))
                .node(SkillTree.node("arcane_b4", "Rune Skin", "+4 max health.", 1, 1, 4, SkillTree.prereq("arcane_b3"), NodeType.PASSIVE, "arcane_b4_passive"))
                .node(SkillTree.node("arcane_b5", "Aegis of Runes", "-9% damage taken, +2 armor.", 2, 1, 5, SkillTree.prereq("arcane_b4"), NodeType.PASSIVE, "arcane_b5_passive"))
                .node(SkillTree.node("arcane_b6", "Mana Shield", "Absorption IV, Resistance for 10s.", 2, 1, 6, SkillTree.prereq("arcane_b5"), NodeType.ACTIVE_X, "arcane_b6_active"))
                .node(SkillTree.node("arcane_c1", "Sharp Mind", "+3% crit chance.", 1, 2, 1, SkillTree.prereq("arcane_root"), NodeType.PASSIVE, "arcane_c1_passive"))
                .node(SkillTree.node("arcane_c2", "Piercing Bolt", "+5% projectile damage.", 1, 2, 2, SkillTree.prereq("arcane_c1"), NodeType.PASSIVE, "arcane_c2_passive"))
                .node(SkillTree.node("arcane_c3", "Hex", "8% chance to weaken on hit.", 1, 2, 3, SkillTree.prereq("arcane_c2"), NodeType.PASSIVE, "arcane_c3_passive"))
                .node(SkillTree.node("arcane_c4", "Arcane Surge", "+20% crit damage.", 1, 2, 4, SkillTree.prereq("arcane_c3"), NodeType.PASSIVE, "arcane_c4_passive"))
                .node(SkillTree.node("arcane_c5", "Spellbreaker", "+9% crit chance, +20% crit damage.", 2, 2, 5, SkillTree.prereq("arcane_c4"), NodeType.PASSIVE, "arcane_c5_passive"))
                .node(SkillTree.node("arcane_c6", "Arcane Bolt", "Strike up to 24 blocks: 16 damage. Weakness 5s.", 2, 2, 6, SkillTree.prereq("arcane_c5"), NodeType.ACTIVE_C, "arcane_c6_active"))
                .build();
    }

    /**
     * Builds the fortune tree. The a chain quotes crit chance, crit damage and damage and ends in
     * an 8-second buff that includes Luck III as ACTIVE_Z. The b chain quotes dodge, conditional
     * damage reduction, movement and damage to healthy enemies and ends in a 6-block area that
     * applies Blindness and Slowness as ACTIVE_X. The c chain quotes healing, absorption, health
     * and regeneration and ends in a plain heal as ACTIVE_C.
     */
    private static SkillTree fortune() {
        // Crit chance is quoted at 3 on the root, 3 on a1, 6 on a4 and 9 on a5, 21% as text.
        // fortune_c5's description, heal 3 HP and gain 2 absorption on kill, is character for
        // character the same as executioner_b5's. fortune_c6 quotes a heal of 14 HP with no
        // duration or follow-up effect, the only active in the file whose text is a bare heal.
        return new SkillTreeBuilder("fortune", "Fortune's Fool", "Luck is just skill nobody has named yet.")
                .root(SkillTree.node("fortune_root", "Lucky Coin", "+3% crit chance.", 1, 1, 0, List.of(), NodeType.ROOT, "fortune_root_passive"))
                .node(SkillTree.node("fortune_a1", "Lucky Strike", "+3% crit chance.", 1, 0, 1, SkillTree.prereq("fortune_root"), NodeType.PASSIVE, "fortune_a1_passive"))
                .node(SkillTree.node("fortune_a2", "Loaded Dice", "+10% crit damage.", 1, 0, 2, SkillTree.prereq("fortune_a1"), NodeType.PASSIVE, "fortune_a2_passive"))
                .node(SkillTree.node("fortune_a3", "Double or Nothing", "+6% damage.", 1, 0, 3, SkillTree.prereq("fortune_a2"), NodeType.PASSIVE, "fortune_a3_passive"))
                .node(SkillTree.node("fortune_a4", "High Roller", "+6% crit chance.", 1, 0, 4, SkillTree.prereq("fortune_a3"), NodeType.PASSIVE, "fortune_a4_passive"))
                .node(SkillTree.node("fortune_a5", "Jackpot", "+9% crit chance, +20% crit damage.", 2, 0, 5, SkillTree.prereq("fortune_a4"), NodeType.PASSIVE, "fortune_a5_passive"))
                .node(SkillTree.node("fortune_a6", "All In", "Strength II, Luck III, Speed for 8s.", 2, 0, 6, SkillTree.prereq("fortune_a5"), NodeType.ACTIVE_Z, "fortune_a6_active"))
                .node(SkillTree.node("fortune_b1", "Bluff", "2% dodge chance.", 1, 1, 1, SkillTree.prereq("fortune_root"), NodeType.PASSIVE, "fortune_b1_passive"))
                .node(SkillTree.node("fortune_b2", "Cheat Death", "-6% damage taken below 40% HP.", 1, 1, 2, SkillTree.prereq("fortune_b1"), NodeType.PASSIVE, "fortune_b2_passive"))
                .node(SkillTree.node("fortune_b3", "Fold", "+6% movement speed.", 1, 1, 3, SkillTree.prereq("fortune_b2"), NodeType.PASSIVE, "fortune_b3_passive"))
                .node(SkillTree.node("fortune_b4", "House Edge", "+10% damage to enemies above 70% HP.", 1, 1, 4, SkillTree.prereq("fortune_b3"), NodeType.PASSIVE, "fortune_b4_passive"))
                .node(SkillTree.node("fortune_b5", "Wild Card", "6% dodge chance, -10% damage taken below 40% HP.", 2, 1, 5, SkillTree.prereq("fortune_b4"), NodeType.PASSIVE, "fortune_b5_passive"))
                .node(SkillTree.node("fortune_b6", "Smoke and Mirrors", "Enemies within 6 blocks gain: Blindness 4s, Slowness 3s.", 2, 1, 6, SkillTree.prereq("fortune_b5"), NodeType.ACTIVE_X, "fortune_b6_active"))
                .node(SkillTree.node("fortune_c1", "Pickpocket", "Heal 1 HP on kill.", 1, 2, 1, SkillTree.prereq("fortune_root"), NodeType.PASSIVE, "fortune_c1_passive"))
                .node(SkillTree.node("fortune_c2", "Spoils", "Gain 1 absorption on kill.", 1, 2, 2, SkillTree.prereq("fortune_c1"), NodeType.PASSIVE, "fortune_c2_passive"))
                .node(SkillTree.node("fortune_c3", "Lucky Charm", "+3 max health.", 1, 2, 3, SkillTree.prereq("fortune_c2"), NodeType.PASSIVE, "fortune_c3_passive"))
                .node(SkillTree.node("fortune_c4", "Stroke of Luck", "Regenerate 0.5 HP/s.", 1, 2, 4, SkillTree.prereq("fortune_c3"), NodeType.PASSIVE, "fortune_c4_passive"))
                .node(SkillTree.node("fortune_c5", "Fortune Favors", "Heal 3 HP on kill, gain 2 absorption on kill.", 2, 2, 5, SkillTree.prereq("fortune_c4"), NodeType.PASSIVE, "fortune_c5_passive"))
                .node(SkillTree.node("fortune_c6", "Lucky Break", "Heal 14 HP.", 2, 2, 6, SkillTree.prereq("fortune_c5"), NodeType.ACTIVE_C, "fortune_c6_active"))
                .build();
    }

    /**
     * Builds the hawkeye tree. The a chain quotes projectile damage and crit and ends in a
     * 30-block piercing shot as ACTIVE_Z. The b chain quotes chances to slow, weaken and poison on
     * hit and ends in a 6-block area with Slowness II as ACTIVE_X. The c chain quotes movement,
     * attack speed, dodge and fall damage reduction and ends in an 8-block dash as ACTIVE_C.
     */
    private static SkillTree hawkeye() {
        // Projectile damage is quoted at 5 on the root, 5 on a1, 8 on a3 and 15 on a5, 33% as
        // text. hawkeye_b5 puts two chances in one text, 18% to slow and 10% to weaken. hawkeye_c4
        // quotes -20% fall damage, the same as pilgrim_c4. The tree id and its title are the same
        // string, which happens nowhere else in the file.
        return new SkillTreeBuilder("hawkeye", "Hawkeye", "One breath. One arrow. One answer.")
                .root(SkillTree.node("hawkeye_root", "Steady Aim", "+5% projectile damage.", 1, 1, 0, List.of(), NodeType.ROOT, "hawkeye_root_passive"))
                .node(SkillTree.node("hawkeye_a1", "Steady Hand", "+5% projectile damage.", 1, 0, 1, SkillTree.prereq("hawkeye_root"), NodeType.PASSIVE, "hawkeye_a1_passive"))
                .node(SkillTree.node("hawkeye_a2", "Eagle Eye", "+3% crit chance.", 1, 0, 2, SkillTree.prereq("hawkeye_a1"), NodeType.PASSIVE, "hawkeye_a2_passive"))
                .node(SkillTree.node("hawkeye_a3", "Windage", "+8% projectile damage.", 1, 0, 3, SkillTree.prereq("hawkeye_a2"), NodeType.PASSIVE, "hawkeye_a3_passive"))
                .node(SkillTree.node("hawkeye_a4", "Headhunter", "+20% crit damage.", 1, 0, 4, SkillTree.prereq("hawkeye_a3"), NodeType.PASSIVE, "hawkeye_a4_passive"))
                .node(SkillTree.node("hawkeye_a5", "Dead Eye", "+15% projectile damage, +5% crit chance.", 2, 0, 5, SkillTree.prereq("hawkeye_a4"), NodeType.PASSIVE, "hawkeye_a5_passive"))
                .node(SkillTree.node("hawkeye_a6", "Piercing Shot", "Strike up to 30 blocks: 15 damage, pierces.", 2, 0, 6, SkillTree.prereq("hawkeye_a5"), NodeType.ACTIVE_Z, "hawkeye_a6_active"))
                .node(SkillTree.node("hawkeye_b1", "Snare", "6% chance to slow on hit.", 1, 1, 1, SkillTree.prereq("hawkeye_root"), NodeType.PASSIVE, "hawkeye_b1_passive"))
                .node(SkillTree.node("hawkeye_b2", "Tripwire", "6% chance to weaken on hit.", 1, 1, 2, SkillTree.prereq("hawkeye_b1"), NodeType.PASSIVE, "hawkeye_b2_passive"))
                .node(SkillTree.node("hawkeye_b3", "Caltrops", "8% chance to poison on hit.", 1, 1, 3, SkillTree.prereq("hawkeye_b2"), NodeType.PASSIVE, "hawkeye_b3_passive"))
                .node(SkillTree.node("hawkeye_b4", "Hunter's Mark", "+10% damage to enemies above 70% HP.", 1, 1, 4, SkillTree.prereq("hawkeye_b3"), NodeType.PASSIVE, "hawkeye_b4_passive"))
                .node(SkillTree.node("hawkeye_b5", "Master Trapper", "18% chance to slow on hit, 10% chance to weaken on hit.", 2, 1, 5, SkillTree.prereq("hawkeye_b4"), NodeType.PASSIVE, "hawkeye_b5_passive"))
                .node(SkillTree.node("hawkeye_b6", "Trap Field", "Enemies within 6 blocks take 3 damage and gain: Slowness II 6s, Glowing 8s.", 2, 1, 6, SkillTree.prereq("hawkeye_b5"), NodeType.ACTIVE_X, "hawkeye_b6_active"))
                .node(SkillTree.node("hawkeye_c1", "Light Foot", "+4% movement speed.", 1, 2, 1, SkillTree.prereq("hawkeye_root"), NodeType.PASSIVE, "hawkeye_c1_passive"))
                .node(SkillTree.node("hawkeye_c2", "Quick Draw", "+4% attack speed.", 1, 2, 2, SkillTree.prereq("hawkeye_c1"), NodeType.PASSIVE, "hawkeye_c2_passive"))
                .node(SkillTree.node("hawkeye_c3", "Evasive", "3% dodge chance.", 1, 2, 3, SkillTree.prereq("hawkeye_c2"), NodeType.PASSIVE, "hawkeye_c3_passive"))
                .node(SkillTree.node("hawkeye_c4", "Vantage", "-20% fall damage.", 1, 2, 4, SkillTree.prereq("hawkeye_c3"), NodeType.PASSIVE, "hawkeye_c4_passive"))
                .node(SkillTree.node("hawkeye_c5", "Windrunner", "+12% movement speed, 4% dodge chance.", 2, 2, 5, SkillTree.prereq("hawkeye_c4"), NodeType.PASSIVE, "hawkeye_c5_passive"))
                .node(SkillTree.node("hawkeye_c6", "Roll Away", "Dash 8 blocks, passing through danger.", 2, 2, 6, SkillTree.prereq("hawkeye_c5"), NodeType.ACTIVE_C, "hawkeye_c6_active"))
                .build();
    }

    /**
     * Builds the siege tree. The a chain quotes damage, damage to healthy enemies, weakening and
     * crit damage and ends in a 4-block burst as ACTIVE_Z. The b chain quotes armor, damage
     * reduction, knockback resistance and health and ends in a 12-second Resistance II and
     * Absorption II buff as ACTIVE_X. The c chain quotes attack speed, movement, reflection and
     * sprint damage and ends in a 20-block strike as ACTIVE_C.
     */
    private static SkillTree siege() {
        // The root's text matches siege_a2 rather than siege_a1. Damage to enemies above 70% HP is
        // quoted at 5 on the root, 5 on a2 and 9 on a5, 19% as text. The a6 burst has the smallest
        // radius of any burst in the file, 4 blocks, but quotes 14 damage. The c6 strike quotes 18
        // damage, the highest among the twenty trees added before war.
        return new SkillTreeBuilder("siege", "Siegebreaker", "Walls are just slow enemies.")
                .root(SkillTree.node("siege_root", "Siege Mind", "+5% damage to enemies above 70% HP.", 1, 1, 0, List.of(), NodeType.ROOT, "siege_root_passive"))
                .node(SkillTree.node("siege_a1", "Heavy Hitter", "+4% damage.", 1, 0, 1, SkillTree.prereq("siege_root"), NodeType.PASSIVE, "siege_a1_passive"))
                .node(SkillTree.node("siege_a2", "Crush", "+5% damage to enemies above 70% HP.", 1, 0, 2, SkillTree.prereq("siege_a1"), NodeType.PASSIVE, "siege_a2_passive"))
                .node(SkillTree.node("siege_a3", "Breaching", "8% chance to weaken on hit.", 1, 0, 3, SkillTree.prereq("siege_a2"), NodeType.PASSIVE, "siege_a3_passive"))
                .node(SkillTree.node("siege_a4", "Wall Breaker", "+20% crit damage.", 1, 0, 4, SkillTree.prereq("siege_a3"), NodeType.PASSIVE, "siege_a4_passive"))
                .node(SkillTree.node("siege_a5", "Siege Master", "+12% damage, +9% damage to enemies above 70% HP.", 2, 0, 5, SkillTree.prereq("siege_a4"), NodeType.PASSIVE, "siege_a5_passive"))
                .node(SkillTree.node("siege_a6", "Wrecking Blow", "Burst (4 blocks): 14 damage and knockback.", 2, 0, 6, SkillTree.prereq("siege_a5"), NodeType.ACTIVE_Z, "siege_a6_active"))
                .node(SkillTree.node("siege_b1", "Plating", "+1 armor.", 1, 1, 1, SkillTree.prereq("siege_root"), NodeType.PASSIVE, "siege_b1_passive"))
                .node(SkillTree.node("siege_b2", "Rivets", "-3% damage taken.", 1, 1, 2, SkillTree.prereq("siege_b1"), NodeType.PASSIVE, "siege_b2_passive"))
                .node(SkillTree.node("siege_b3", "Tower Shield", "+15% knockback resistance.", 1, 1, 3, SkillTree.prereq("siege_b2"), NodeType.PASSIVE, "siege_b3_passive"))
                .node(SkillTree.node("siege_b4", "Fortified", "+4 max health.", 1, 1, 4, SkillTree.prereq("siege_b3"), NodeType.PASSIVE, "siege_b4_passive"))
                .node(SkillTree.node("siege_b5", "Bastion", "+3 armor, -5% damage taken.", 2, 1, 5, SkillTree.prereq("siege_b4"), NodeType.PASSIVE, "siege_b5_passive"))
                .node(SkillTree.node("siege_b6", "Fortify", "Resistance II, Absorption II for 12s.", 2, 1, 6, SkillTree.prereq("siege_b5"), NodeType.ACTIVE_X, "siege_b6_active"))
                .node(SkillTree.node("siege_c1", "Winch", "+4% attack speed.", 1, 2, 1, SkillTree.prereq("siege_root"), NodeType.PASSIVE, "siege_c1_passive"))
                .node(SkillTree.node("siege_c2", "Gear Up", "+4% movement speed.", 1, 2, 2, SkillTree.prereq("siege_c1"), NodeType.PASSIVE, "siege_c2_passive"))
                .node(SkillTree.node("siege_c3", "Counterweight", "Reflect 12% of damage taken.", 1, 2, 3, SkillTree.prereq("siege_c2"), NodeType.PASSIVE, "siege_c3_passive"))
                .node(SkillTree.node("siege_c4", "Overdrive", "+10% damage while sprinting.", 1, 2, 4, SkillTree.prereq("siege_c3"), NodeType.PASSIVE, "siege_c4_passive"))
                .node(SkillTree.node("siege_c5", "War Machine", "+12% attack speed, +9% damage while sprinting.", 2, 2, 5, SkillTree.prereq("siege_c4"), NodeType.PASSIVE, "siege_c5_passive"))
                .node(SkillTree.node("siege_c6", "Cannon Shot", "Strike up to 20 blocks: 18 damage.", 2, 2, 6, SkillTree.prereq("siege_c5"), NodeType.ACTIVE_C, "siege_c6_active"))
                .build();
    }

    /**
     * Builds the executioner tree. The a chain quotes damage to enemies below 35% HP, crit damage
     * and damage and ends in a 6-block strike as ACTIVE_Z. The b chain quotes healing, absorption
     * and regeneration tied to kills and ends in a 5-block drain as ACTIVE_X. The c chain quotes
     * weakening, slowing, damage reduction and dodge and ends in an 8-block area with three
     * debuffs as ACTIVE_C.
     */
    private static SkillTree executioner() {
        // The root, a1 and a2 carry the same text, +6% damage to enemies below 35% HP. With a5's
        // 18%, that comes to 6 + 6 + 6 + 18 = 36% as text. By its own figures the b6 drain heals 7
        // × 0.5 = 3.5 HP per enemy. That is less than blood_a6's 8 × 0.6 = 4.8 and bonecaller_c6's
        // 8 × 0.7 = 5.6.
        return new SkillTreeBuilder("executioner", "The Executioner", "The sentence has already been passed.")
                .root(SkillTree.node("executioner_root", "Mark of the Axe", "+6% damage to enemies below 35% HP.", 1, 1, 0, List.of(), NodeType.ROOT, "executioner_root_passive"))
                .node(SkillTree.node("executioner_a1", "Mark of Doom", "+6% damage to enemies below 35% HP.", 1, 0, 1, SkillTree.prereq("executioner_root"), NodeType.PASSIVE, "executioner_a1_passive"))
                .node(SkillTree.node("executioner_a2", "Culling", "+6% damage to enemies below 35% HP.", 1, 0, 2, SkillTree.prereq("executioner_a1"), NodeType.PASSIVE, "executioner_a2_passive"))
                .node(SkillTree.node("executioner_a3", "Final Blow", "+15% crit damage.", 1, 0, 3, SkillTree.prereq("executioner_a2"), NodeType.PASSIVE, "executioner_a3_passive"))
                .node(SkillTree.node("executioner_a4", "No Mercy", "+8% damage.", 1, 0, 4, SkillTree.prereq("executioner_a3"), NodeType.PASSIVE, "executioner_a4_passive"))
                .node(SkillTree.node("executioner_a5", "Guillotine", "+18% damage to enemies below 35% HP, +20% crit damage.", 2, 0, 5, SkillTree.prereq("executioner_a4"), NodeType.PASSIVE, "executioner_a5_passive"))
                .node(SkillTree.node("executioner_a6", "Execute", "Strike up to 6 blocks: 20 damage.", 2, 0, 6, SkillTree.prereq("executioner_a5"), NodeType.ACTIVE_Z, "executioner_a6_active"))
                .node(SkillTree.node("executioner_b1", "Reaping", "Heal 1 HP on kill.", 1, 1, 1, SkillTree.prereq("executioner_root"), NodeType.PASSIVE, "executioner_b1_passive"))
                .node(SkillTree.node("executioner_b2", "Soul Take", "Gain 1 absorption on kill.", 1, 1, 2, SkillTree.prereq("executioner_b1"), NodeType.PASSIVE, "executioner_b2_passive"))
                .node(SkillTree.node("executioner_b3", "Grim Reward", "Regenerate 0.4 HP/s.", 1, 1, 3, SkillTree.prereq("executioner_b2"), NodeType.PASSIVE, "executioner_b3_passive"))
                .node(SkillTree.node("executioner_b4", "Hunger for Heads", "Heal 2 HP on kill.", 1, 1, 4, SkillTree.prereq("executioner_b3"), NodeType.PASSIVE, "executioner_b4_passive"))
                .node(SkillTree.node("executioner_b5", "Harvest Moon", "Heal 3 HP on kill, gain 2 absorption on kill.", 2, 1, 5, SkillTree.prereq("executioner_b4"), NodeType.PASSIVE, "executioner_b5_passive"))
                .node(SkillTree.node("executioner_b6", "Reap", "Drain enemies within 5 blocks: 7 damage each, heal 50% of it.", 2, 1, 6, SkillTree.prereq("executioner_b5"), NodeType.ACTIVE_X, "executioner_b6_active"))
                .node(SkillTree.node("executioner_c1", "Cold Stare", "6% chance to weaken on hit.", 1, 2, 1, SkillTree.prereq("executioner_root"), NodeType.PASSIVE, "executioner_c1_passive"))
                .node(SkillTree.node("executioner_c2", "Intimidate", "6% chance to slow on hit.", 1, 2, 2, SkillTree.prereq("executioner_c1"), NodeType.PASSIVE, "executioner_c2_passive"))
                .node(SkillTree.node("executioner_c3", "Dread", "-4% damage taken.", 1, 2, 3, SkillTree.prereq("executioner_c2"), NodeType.PASSIVE, "executioner_c3_passive"))
                .node(SkillTree.node("executioner_c4", "Mask of Fear", "4% dodge chance.", 1, 2, 4, SkillTree.prereq("executioner_c3"), NodeType.PASSIVE, "executioner_c4_passive"))
                .node(SkillTree.node("executioner_c5", "Black Hood", "-9% damage taken, 4% dodge chance.", 2, 2, 5, SkillTree.prereq("executioner_c4"), NodeType.PASSIVE, "executioner_c5_passive"))
                .node(SkillTree.node("executioner_c6", "Dread Gaze", "Enemies within 8 blocks gain: Weakness 6s, Slowness II 5s, Blindness 3s.", 2, 2, 6, SkillTree.prereq("executioner_c5"), NodeType.ACTIVE_C, "executioner_c6_active"))
                .build();
    }

    /**
     * Builds the bonecaller tree. The a chain quotes wither, lifesteal, slow and damage and ends
     * in a 16-block piercing spear with Wither as ACTIVE_Z. The b chain quotes damage reduction,
     * armor and health and ends in a 12-second Resistance II and Absorption III buff as ACTIVE_X.
     * The c chain quotes healing on kill, movement, weakening and slowing and ends in a 6-block
     * drain as ACTIVE_C.
     */
    private static SkillTree bonecaller() {
        // Wither on hit is quoted at 4 on the root, 4 on a1, 16 on a5 and 16 on c5, 40% as text.
        // bonecaller_c1 is named Soul Siphon, a name divine_creation_b2 also uses. This tree is
        // one of four whose actives drain, with blood, executioner and divine_creation, and its c6
        // quotes the highest heal share among the first three, 70%.
        return new SkillTreeBuilder("bonecaller", "Bonecaller", "The dead have so much left to say.")
                .root(SkillTree.node("bonecaller_root", "Bone Whisper", "4% chance to wither on hit.", 1, 1, 0, List.of(), NodeType.ROOT, "bonecaller_root_passive"))
                .node(SkillTree.node("bonecaller_a1", "Brittle Touch", "4% chance to wither on hit.", 1, 0, 1, SkillTree.prereq("bonecaller_root"), NodeType.PASSIVE, "bonecaller_a1_passive"))
                .node(SkillTree.node("bonecaller_a2", "Marrow", "3% lifesteal.", 1, 0, 2, SkillTree.prereq("bonecaller_a1"), NodeType.PASSIVE, "bonecaller_a2_passive"))
                .node(SkillTree.node("bonecaller_a3", "Rattle", "8% chance to slow on hit.", 1, 0, 3, SkillTree.prereq("bonecaller_a2"), NodeType.PASSIVE, "bonecaller_a3_passive"))
                .node(SkillTree.node("bonecaller_a4", "Boneyard", "+8% damage.", 1, 0, 4, SkillTree.prereq("bonecaller_a3"), NodeType.PASSIVE, "bonecaller_a4_passive"))
                .node(SkillTree.node("bonecaller_a5", "Lich's Grasp", "16% chance to wither on hit, +7% damage.", 2, 0, 5, SkillTree.prereq("bonecaller_a4"), NodeType.PASSIVE, "bonecaller_a5_passive"))
                .node(SkillTree.node("bonecaller_a6", "Bone Spear", "Strike up to 16 blocks: 13 damage, pierces. Wither 5s.", 2, 0, 6, SkillTree.prereq("bonecaller_a5"), NodeType.ACTIVE_Z, "bonecaller_a6_active"))
                .node(SkillTree.node("bonecaller_b1", "Grave Chill", "-3% damage taken.", 1, 1, 1, SkillTree.prereq("bonecaller_root"), NodeType.PASSIVE, "bonecaller_b1_passive"))
                .node(SkillTree.node("bonecaller_b2", "Ossuary", "+1 armor.", 1, 1, 2, SkillTree.prereq("bonecaller_b1"), NodeType.PASSIVE, "bonecaller_b2_passive"))
                .node(SkillTree.node("bonecaller_b3", "Death's Door", "-8% damage taken below 40% HP.", 1, 1, 3, SkillTree.prereq("bonecaller_b2"), NodeType.PASSIVE, "bonecaller_b3_passive"))
                .node(SkillTree.node("bonecaller_b4", "Crypt Skin", "+4 max health.", 1, 1, 4, SkillTree.prereq("bonecaller_b3"), NodeType.PASSIVE, "bonecaller_b4_passive"))
                .node(SkillTree.node("bonecaller_b5", "Eternal Rest", "-9% damage taken, +4 max health.", 2, 1, 5, SkillTree.prereq("bonecaller_b4"), NodeType.PASSIVE, "bonecaller_b5_passive"))
                .node(SkillTree.node("bonecaller_b6", "Bone Armor", "Resistance II, Absorption III for 12s.", 2, 1, 6, SkillTree.prereq("bonecaller_b5"), NodeType.ACTIVE_X, "bonecaller_b6_active"))
                .node(SkillTree.node("bonecaller_c1", "Soul Siphon", "Heal 1 HP on kill.", 1, 2, 1, SkillTree.prereq("bonecaller_root"), NodeType.PASSIVE, "bonecaller_c1_passive"))
                .node(SkillTree.node("bonecaller_c2", "Spirit Walk", "+4% movement speed.", 1, 2, 2, SkillTree.prereq("bonecaller_c1"), NodeType.PASSIVE, "bonecaller_c2_passive"))
                .node(SkillTree.node("bonecaller_c3", "Haunt", "8% chance to weaken on hit.", 1, 2, 3, SkillTree.prereq("bonecaller_c2"), NodeType.PASSIVE, "bonecaller_c3_passive"))
                .node(SkillTree.node("bonecaller_c4", "Wail", "12% chance to slow on hit.", 1, 2, 4, SkillTree.prereq("bonecaller_c3"), NodeType.PASSIVE, "bonecaller_c4_passive"))
                .node(SkillTree.node("bonecaller_c5", "Reaper's Chorus", "16% chance to wither on hit, heal 2 HP on kill.", 2, 2, 5, SkillTree.prereq("bonecaller_c4"), NodeType.PASSIVE, "bonecaller_c5_passive"))
                .node(SkillTree.node("bonecaller_c6", "Soul Drain", "Drain enemies within 6 blocks: 8 damage each, heal 70% of it.", 2, 2, 6, SkillTree.prereq("bonecaller_c5"), NodeType.ACTIVE_C, "bonecaller_c6_active"))
                .build();
    }

    /**
     * Builds the briar tree. The a chain quotes reflection, slow on hit and damage and ends in a
     * 5-block burst with Slowness II and Poison as ACTIVE_Z. The b chain quotes regeneration,
     * knockback resistance, armor and health and ends in a heal of 12 HP with Regeneration as
     * ACTIVE_X. The c chain quotes slow, weaken and poison chances and damage reduction and ends
     * in a 7-block area with Slowness IV as ACTIVE_C.
     */
    private static SkillTree briar() {
        // The root, a1 and a2 share one text, Reflect 8% of damage taken. With a5's 24% and c5's
        // 14%, reflection adds to 8 + 8 + 8 + 24 + 14 = 62% as text. briar_b5 is named Evergreen,
        // and so is divine_creation_c2, so the name does not identify the node. Its text matches
        // blood_b5 and starborn_c5 in their figures, 0.75 HP/s and +4 max health.
        return new SkillTreeBuilder("briar", "Briar Sovereign", "Touch the crown and bleed.")
                .root(SkillTree.node("briar_root", "Thorny Skin", "Reflect 8% of damage taken.", 1, 1, 0, List.of(), NodeType.ROOT, "briar_root_passive"))
                .node(SkillTree.node("briar_a1", "Barbs", "Reflect 8% of damage taken.", 1, 0, 1, SkillTree.prereq("briar_root"), NodeType.PASSIVE, "briar_a1_passive"))
                .node(SkillTree.node("briar_a2", "Spiked", "Reflect 8% of damage taken.", 1, 0, 2, SkillTree.prereq("briar_a1"), NodeType.PASSIVE, "briar_a2_passive"))
                .node(SkillTree.node("briar_a3", "Bramble", "8% chance to slow on hit.", 1, 0, 3, SkillTree.prereq("briar_a2"), NodeType.PASSIVE, "briar_a3_passive"))
                .node(SkillTree.node("briar_a4", "Rose Whip", "+8% damage.", 1, 0, 4, SkillTree.prereq("briar_a3"), NodeType.PASSIVE, "briar_a4_passive"))
                .node(SkillTree.node("briar_a5", "Crown of Thorns", "Reflect 24% of damage taken, +7% damage.", 2, 0, 5, SkillTree.prereq("briar_a4"), NodeType.PASSIVE, "briar_a5_passive"))
                .node(SkillTree.node("briar_a6", "Thorn Burst", "Burst (5 blocks): 9 damage and knockback. Slowness II 4s, Poison 4s.", 2, 0, 6, SkillTree.prereq("briar_a5"), NodeType.ACTIVE_Z, "briar_a6_active"))
                .node(SkillTree.node("briar_b1", "Sprout", "Regenerate 0.25 HP/s.", 1, 1, 1, SkillTree.prereq("briar_root"), NodeType.PASSIVE, "briar_b1_passive"))
                .node(SkillTree.node("briar_b2", "Deep Roots", "+10% knockback resistance.", 1, 1, 2, SkillTree.prereq("briar_b1"), NodeType.PASSIVE, "briar_b2_passive"))
                .node(SkillTree.node("briar_b3", "Bark", "+1.5 armor.", 1, 1, 3, SkillTree.prereq("briar_b2"), NodeType.PASSIVE, "briar_b3_passive"))
                .node(SkillTree.node("briar_b4", "Bloom", "+4 max health.", 1, 1, 4, SkillTree.prereq("briar_b3"), NodeType.PASSIVE, "briar_b4_passive"))
                .node(SkillTree.node("briar_b5", "Evergreen", "Regenerate 0.75 HP/s, +4 max health.", 2, 1, 5, SkillTree.prereq("briar_b4"), NodeType.PASSIVE, "briar_b5_passive"))
                .node(SkillTree.node("briar_b6", "Regrowth", "Heal 12 HP. Regeneration 6s.", 2, 1, 6, SkillTree.prereq("briar_b5"), NodeType.ACTIVE_X, "briar_b6_active"))
                .node(SkillTree.node("briar_c1", "Creeping Vine", "6% chance to slow on hit.", 1, 2, 1, SkillTree.prereq("briar_root"), NodeType.PASSIVE, "briar_c1_passive"))
                .node(SkillTree.node("briar_c2", "Entangle", "6% chance to weaken on hit.", 1, 2, 2, SkillTree.prereq("briar_c1"), NodeType.PASSIVE, "briar_c2_passive"))
                .node(SkillTree.node("briar_c3", "Rootbind", "-4% damage taken.", 1, 2, 3, SkillTree.prereq("briar_c2"), NodeType.PASSIVE, "briar_c3_passive"))
                .node(SkillTree.node("briar_c4", "Wild Growth", "12% chance to poison on hit.", 1, 2, 4, SkillTree.prereq("briar_c3"), NodeType.PASSIVE, "briar_c4_passive"))
                .node(SkillTree.node("briar_c5", "Thorned Throne", "-9% damage taken, reflect 14% of damage taken.", 2, 2, 5, SkillTree.prereq("briar_c4"), NodeType.PASSIVE, "briar_c5_passive"))
                .node(SkillTree.node("briar_c6", "Strangling Vines", "Enemies within 7 blocks take 2 damage and gain: Slowness IV 5s, Poison 5s.", 2, 2, 6, SkillTree.prereq("briar_c5"), NodeType.ACTIVE_C, "briar_c6_active"))
                .build();
    }

    /**
     * Builds the chrono tree. The a chain quotes attack speed, movement, regeneration and damage
     * and ends in an 8-second Speed IV and Haste III buff as ACTIVE_Z. The b chain quotes slow and
     * weaken chances and damage reduction and ends in a 7-block area with Slowness IV as ACTIVE_X.
     * The c chain quotes ability cooldown reduction and dodge and ends in a 10-block dash as
     * ACTIVE_C.
     */
    private static SkillTree chrono() {
        // The root's text, -3% ability cooldowns, matches chrono_c1 and chrono_c2, not chrono_a1.
        // Cooldown reduction is quoted at 3 on the root, 3 on c1, 3 on c2, 6 on c4 and 9 on c5,
        // 24% as text. chrono_a2 is named Time Skip and chrono_a4 Temporal Edge, and
        // divine_eternity uses both names again.
        return new SkillTreeBuilder("chrono", "Chronomancer", "There is always one more second.")
                .root(SkillTree.node("chrono_root", "Tick", "-3% ability cooldowns.", 1, 1, 0, List.of(), NodeType.ROOT, "chrono_root_passive"))
                .node(SkillTree.node("chrono_a1", "Quicken", "+4% attack speed.", 1, 0, 1, SkillTree.prereq("chrono_root"), NodeType.PASSIVE, "chrono_a1_passive"))
                .node(SkillTree.node("chrono_a2", "Time Skip", "+4% movement speed.", 1, 0, 2, SkillTree.prereq("chrono_a1"), NodeType.PASSIVE, "chrono_a2_passive"))
                .node(SkillTree.node("chrono_a3", "Rewind", "Regenerate 0.4 HP/s.", 1, 0, 3, SkillTree.prereq("chrono_a2"), NodeType.PASSIVE, "chrono_a3_passive"))
                .node(SkillTree.node("chrono_a4", "Temporal Edge", "+8% damage.", 1, 0, 4, SkillTree.prereq("chrono_a3"), NodeType.PASSIVE, "chrono_a4_passive"))
                .node(SkillTree.node("chrono_a5", "Hour of Haste", "+12% attack speed, +7% movement speed.", 2, 0, 5, SkillTree.prereq("chrono_a4"), NodeType.PASSIVE, "chrono_a5_passive"))
                .node(SkillTree.node("chrono_a6", "Time Warp", "Speed IV, Haste III for 8s.", 2, 0, 6, SkillTree.prereq("chrono_a5"), NodeType.ACTIVE_Z, "chrono_a6_active"))
                .node(SkillTree.node("chrono_b1", "Slow Time", "6% chance to slow on hit.", 1, 1, 1, SkillTree.prereq("chrono_root"), NodeType.PASSIVE, "chrono_b1_passive"))
                .node(SkillTree.node("chrono_b2", "Frozen Moment", "6% chance to weaken on hit.", 1, 1, 2, SkillTree.prereq("chrono_b1"), NodeType.PASSIVE, "chrono_b2_passive"))
                .node(SkillTree.node("chrono_b3", "Dilation", "-4% damage taken.", 1, 1, 3, SkillTree.prereq("chrono_b2"), NodeType.PASSIVE, "chrono_b3_passive"))
                .node(SkillTree.node("chrono_b4", "Held Breath", "-12% damage taken below 40% HP.", 1, 1, 4, SkillTree.prereq("chrono_b3"), NodeType.PASSIVE, "chrono_b4_passive"))
                .node(SkillTree.node("chrono_b5", "Timelock", "18% chance to slow on hit, -5% damage taken.", 2, 1, 5, SkillTree.prereq("chrono_b4"), NodeType.PASSIVE, "chrono_b5_passive"))
                .node(SkillTree.node("chrono_b6", "Stasis Field", "Enemies within 7 blocks gain: Slowness IV 6s, Weakness 4s.", 2, 1, 6, SkillTree.prereq("chrono_b5"), NodeType.ACTIVE_X, "chrono_b6_active"))
                .node(SkillTree.node("chrono_c1", "Echo", "-3% ability cooldowns.", 1, 2, 1, SkillTree.prereq("chrono_root"), NodeType.PASSIVE, "chrono_c1_passive"))
                .node(SkillTree.node("chrono_c2", "Deja Vu", "-3% ability cooldowns.", 1, 2, 2, SkillTree.prereq("chrono_c1"), NodeType.PASSIVE, "chrono_c2_passive"))
                .node(SkillTree.node("chrono_c3", "Future Sight", "3% dodge chance.", 1, 2, 3, SkillTree.prereq("chrono_c2"), NodeType.PASSIVE, "chrono_c3_passive"))
                .node(SkillTree.node("chrono_c4", "Time Dilation", "-6% ability cooldowns.", 1, 2, 4, SkillTree.prereq("chrono_c3"), NodeType.PASSIVE, "chrono_c4_passive"))
                .node(SkillTree.node("chrono_c5", "Paradox", "-9% ability cooldowns, 4% dodge chance.", 2, 2, 5, SkillTree.prereq("chrono_c4"), NodeType.PASSIVE, "chrono_c5_passive"))
                .node(SkillTree.node("chrono_c6", "Temporal Rift", "Dash 10 blocks, hitting enemies for 6 damage.", 2, 2, 6, SkillTree.prereq("chrono_c5"), NodeType.ACTIVE_C, "chrono_c6_active"))
                .build();
    }

    /**
     * Builds the pilgrim tree. The a chain quotes damage reduction, regeneration and healing on
     * kill and ends in a heal of 12 HP with Regeneration II as ACTIVE_Z. The b chain quotes dodge,
     * movement, ignite on hit and damage and ends in a 6-block burst as ACTIVE_X. The c chain
     * quotes health, knockback resistance, movement and fall damage reduction and ends in a
     * 12-second buff with Slow Falling and Jump Boost II as ACTIVE_C.
     */
    private static SkillTree pilgrim() {
        // The root and a1 carry the same text, -3% damage taken. With a5's 9%, unconditional
        // reduction comes to 15% as text, and pilgrim_a3 adds 8% below 40% HP. Ignite on hit is
        // quoted at 8 on b3 and 18 on b5. Ignite appears elsewhere only in storm_b3, starborn_a4
        // and divine_ruin_b1.
        return new SkillTreeBuilder("pilgrim", "Ashen Pilgrim", "Walk through the fire. Keep walking.")
                .root(SkillTree.node("pilgrim_root", "First Step", "-3% damage taken.", 1, 1, 0, List.of(), NodeType.ROOT, "pilgrim_root_passive"))
                .node(SkillTree.node("pilgrim_a1", "Faith", "-3% damage taken.", 1, 0, 1, SkillTree.prereq("pilgrim_root"), NodeType.PASSIVE, "pilgrim_a1_passive"))
                .node(SkillTree.node("pilgrim_a2", "Prayer", "Regenerate 0.25 HP/s.", 1, 0, 2, SkillTree.prereq("pilgrim_a1"), NodeType.PASSIVE, "pilgrim_a2_passive"))
                .node(SkillTree.node("pilgrim_a3", "Penance", "-8% damage taken below 40% HP.", 1, 0, 3, SkillTree.prereq("pilgrim_a2"), NodeType.PASSIVE, "pilgrim_a3_passive"))
                .node(SkillTree.node("pilgrim_a4", "Absolution", "Heal 2 HP on kill.", 1, 0, 4, SkillTree.prereq("pilgrim_a3"), NodeType.PASSIVE, "pilgrim_a4_passive"))
                .node(SkillTree.node("pilgrim_a5", "Pilgrim's Grace", "-9% damage taken, regenerate 0.45 HP/s.", 2, 0, 5, SkillTree.prereq("pilgrim_a4"), NodeType.PASSIVE, "pilgrim_a5_passive"))
                .node(SkillTree.node("pilgrim_a6", "Sanctuary", "Heal 12 HP. Regeneration II 8s.", 2, 0, 6, SkillTree.prereq("pilgrim_a5"), NodeType.ACTIVE_Z, "pilgrim_a6_active"))
                .node(SkillTree.node("pilgrim_b1", "Ash Veil", "2% dodge chance.", 1, 1, 1, SkillTree.prereq("pilgrim_root"), NodeType.PASSIVE, "pilgrim_b1_passive"))
                .node(SkillTree.node("pilgrim_b2", "Cinder Step", "+4% movement speed.", 1, 1, 2, SkillTree.prereq("pilgrim_b1"), NodeType.PASSIVE, "pilgrim_b2_passive"))
                .node(SkillTree.node("pilgrim_b3", "Smolder", "8% chance to ignite on hit.", 1, 1, 3, SkillTree.prereq("pilgrim_b2"), NodeType.PASSIVE, "pilgrim_b3_passive"))
                .node(SkillTree.node("pilgrim_b4", "Scorch", "+8% damage.", 1, 1, 4, SkillTree.prereq("pilgrim_b3"), NodeType.PASSIVE, "pilgrim_b4_passive"))
                .node(SkillTree.node("pilgrim_b5", "Pyre Walker", "18% chance to ignite on hit, +7% damage.", 2, 1, 5, SkillTree.prereq("pilgrim_b4"), NodeType.PASSIVE, "pilgrim_b5_passive"))
                .node(SkillTree.node("pilgrim_b6", "Ashfall", "Burst (6 blocks): 8 damage and knockback. Slowness 3s.", 2, 1, 6, SkillTree.prereq("pilgrim_b5"), NodeType.ACTIVE_X, "pilgrim_b6_active"))
                .node(SkillTree.node("pilgrim_c1", "Long Road", "+2 max health.", 1, 2, 1, SkillTree.prereq("pilgrim_root"), NodeType.PASSIVE, "pilgrim_c1_passive"))
                .node(SkillTree.node("pilgrim_c2", "Walking Staff", "+10% knockback resistance.", 1, 2, 2, SkillTree.prereq("pilgrim_c1"), NodeType.PASSIVE, "pilgrim_c2_passive"))
                .node(SkillTree.node("pilgrim_c3", "Worn Boots", "+6% movement speed.", 1, 2, 3, SkillTree.prereq("pilgrim_c2"), NodeType.PASSIVE, "pilgrim_c3_passive"))
                .node(SkillTree.node("pilgrim_c4", "Light Pack", "-20% fall damage.", 1, 2, 4, SkillTree.prereq("pilgrim_c3"), NodeType.PASSIVE, "pilgrim_c4_passive"))
                .node(SkillTree.node("pilgrim_c5", "Endless Road", "+12% movement speed, +4 max health.", 2, 2, 5, SkillTree.prereq("pilgrim_c4"), NodeType.PASSIVE, "pilgrim_c5_passive"))
                .node(SkillTree.node("pilgrim_c6", "Pilgrim's Stride", "Speed III, Slow Falling, Jump Boost II for 12s.", 2, 2, 6, SkillTree.prereq("pilgrim_c5"), NodeType.ACTIVE_C, "pilgrim_c6_active"))
                .build();
    }

    /**
     * Builds the titan tree. The a chain quotes health, armor, damage and knockback resistance and
     * ends in a 6-block burst with Slowness II as ACTIVE_Z. The b chain quotes damage reduction,
     * armor, knockback resistance and health and ends in a 12-second Resistance III and Absorption
     * IV buff as ACTIVE_X. The c chain quotes reach, movement, weakening and conditional damage
     * and ends in a 7-block strike as ACTIVE_C.
     */
    private static SkillTree titan() {
        // Max health is quoted at 2 on the root, 2 on a1, 6 on a5 and 4 on b4, 14 as text.
        // titan_c5 has the display name Colossus, the same string as this tree's title, so names
        // alone cannot tell a tree from a node. The b6 description is identical to war_b6's,
        // Resistance III and Absorption IV for 12s.
        return new SkillTreeBuilder("titan", "Colossus", "Mountains do not move. Everything else does.")
                .root(SkillTree.node("titan_root", "Giant's Blood", "+2 max health.", 1, 1, 0, List.of(), NodeType.ROOT, "titan_root_passive"))
                .node(SkillTree.node("titan_a1", "Titan Frame", "+2 max health.", 1, 0, 1, SkillTree.prereq("titan_root"), NodeType.PASSIVE, "titan_a1_passive"))
                .node(SkillTree.node("titan_a2", "Mountain Blood", "+1 armor.", 1, 0, 2, SkillTree.prereq("titan_a1"), NodeType.PASSIVE, "titan_a2_passive"))
                .node(SkillTree.node("titan_a3", "Heavy Fists", "+6% damage.", 1, 0, 3, SkillTree.prereq("titan_a2"), NodeType.PASSIVE, "titan_a3_passive"))
                .node(SkillTree.node("titan_a4", "Earthshaker", "+20% knockback resistance.", 1, 0, 4, SkillTree.prereq("titan_a3"), NodeType.PASSIVE, "titan_a4_passive"))
                .node(SkillTree.node("titan_a5", "Giant's Vigor", "+6 max health, +7% damage.", 2, 0, 5, SkillTree.prereq("titan_a4"), NodeType.PASSIVE, "titan_a5_passive"))
                .node(SkillTree.node("titan_a6", "Titan Stomp", "Burst (6 blocks): 13 damage and knockback. Slowness II 4s.", 2, 0, 6, SkillTree.prereq("titan_a5"), NodeType.ACTIVE_Z, "titan_a6_active"))
                .node(SkillTree.node("titan_b1", "Stone Skin", "-3% damage taken.", 1, 1, 1, SkillTree.prereq("titan_root"), NodeType.PASSIVE, "titan_b1_passive"))
                .node(SkillTree.node("titan_b2", "Granite", "+1 armor.", 1, 1, 2, SkillTree.prereq("titan_b1"), NodeType.PASSIVE, "titan_b2_passive"))
                .node(SkillTree.node("titan_b3", "Immovable", "+15% knockback resistance.", 1, 1, 3, SkillTree.prereq("titan_b2"), NodeType.PASSIVE, "titan_b3_passive"))
                .node(SkillTree.node("titan_b4", "Colossal Heart", "+4 max health.", 1, 1, 4, SkillTree.prereq("titan_b3"), NodeType.PASSIVE, "titan_b4_passive"))
                .node(SkillTree.node("titan_b5", "Unbreakable", "-9% damage taken, +2 armor.", 2, 1, 5, SkillTree.prereq("titan_b4"), NodeType.PASSIVE, "titan_b5_passive"))
                .node(SkillTree.node("titan_b6", "Stoneskin", "Resistance III, Absorption IV for 12s.", 2, 1, 6, SkillTree.prereq("titan_b5"), NodeType.ACTIVE_X, "titan_b6_active"))
                .node(SkillTree.node("titan_c1", "Long Arms", "+0.3 reach.", 1, 2, 1, SkillTree.prereq("titan_root"), NodeType.PASSIVE, "titan_c1_passive"))
                .node(SkillTree.node("titan_c2", "Stride", "+4% movement speed.", 1, 2, 2, SkillTree.prereq("titan_c1"), NodeType.PASSIVE, "titan_c2_passive"))
                .node(SkillTree.node("titan_c3", "Crushing Grip", "8% chance to weaken on hit.", 1, 2, 3, SkillTree.prereq("titan_c2"), NodeType.PASSIVE, "titan_c3_passive"))
                .node(SkillTree.node("titan_c4", "Titan's Wrath", "+16% damage below 40% HP.", 1, 2, 4, SkillTree.prereq("titan_c3"), NodeType.PASSIVE, "titan_c4_passive"))
                .node(SkillTree.node("titan_c5", "Colossus", "+0.9 reach, +7% damage.", 2, 2, 5, SkillTree.prereq("titan_c4"), NodeType.PASSIVE, "titan_c5_passive"))
                .node(SkillTree.node("titan_c6", "Colossal Smash", "Strike up to 7 blocks: 16 damage.", 2, 2, 6, SkillTree.prereq("titan_c5"), NodeType.ACTIVE_C, "titan_c6_active"))
                .build();
    }

    /**
     * Builds the starborn tree. The a chain quotes damage, crit and ignite and ends in a 7-block
     * burst with Glowing as ACTIVE_Z. The b chain quotes movement, slowing and damage reduction
     * and ends in a 9-block pull as ACTIVE_X. The c chain quotes regeneration, dodge, health and
     * attack speed and ends in a 12-block dash as ACTIVE_C.
     */
    private static SkillTree starborn() {
        // The root and a1 carry the same text, +4% damage. With a5's 12%, plain damage comes to
        // 20% as text. starborn_b6 is the only text in the file that describes pulling enemies.
        // starborn_c6's 12-block dash is tied with war_a6 for the longest dash among non-divine
        // trees, although war_a6 quotes 20 damage against 9 here.
        return new SkillTreeBuilder("starborn", "Starborn", "Born of a dying star. Burning bright.")
                .root(SkillTree.node("starborn_root", "Star Seed", "+4% damage.", 1, 1, 0, List.of(), NodeType.ROOT, "starborn_root_passive"))
                .node(SkillTree.node("starborn_a1", "Stardust", "+4% damage.", 1, 0, 1, SkillTree.prereq("starborn_root"), NodeType.PASSIVE, "starborn_a1_passive"))
                .node(SkillTree.node("starborn_a2", "Cosmic Edge", "+3% crit chance.", 1, 0, 2, SkillTree.prereq("starborn_a1"), NodeType.PASSIVE, "starborn_a2_passive"))
                .node(SkillTree.node("starborn_a3", "Stellar Fury", "+15% crit damage.", 1, 0, 3, SkillTree.prereq("starborn_a2"), NodeType.PASSIVE, "starborn_a3_passive"))
                .node(SkillTree.node("starborn_a4", "Red Giant", "12% chance to ignite on hit.", 1, 0, 4, SkillTree.prereq("starborn_a3"), NodeType.PASSIVE, "starborn_a4_passive"))
                .node(SkillTree.node("starborn_a5", "Heart of a Star", "+12% damage, +5% crit chance.", 2, 0, 5, SkillTree.prereq("starborn_a4"), NodeType.PASSIVE, "starborn_a5_passive"))
                .node(SkillTree.node("starborn_a6", "Supernova", "Burst (7 blocks): 14 damage and knockback. Glowing 8s.", 2, 0, 6, SkillTree.prereq("starborn_a5"), NodeType.ACTIVE_Z, "starborn_a6_active"))
                .node(SkillTree.node("starborn_b1", "Orbit", "+4% movement speed.", 1, 1, 1, SkillTree.prereq("starborn_root"), NodeType.PASSIVE, "starborn_b1_passive"))
                .node(SkillTree.node("starborn_b2", "Gravity", "6% chance to slow on hit.", 1, 1, 2, SkillTree.prereq("starborn_b1"), NodeType.PASSIVE, "starborn_b2_passive"))
                .node(SkillTree.node("starborn_b3", "Tidal Pull", "-4% damage taken.", 1, 1, 3, SkillTree.prereq("starborn_b2"), NodeType.PASSIVE, "starborn_b3_passive"))
                .node(SkillTree.node("starborn_b4", "Event Horizon", "-12% damage taken below 40% HP.", 1, 1, 4, SkillTree.prereq("starborn_b3"), NodeType.PASSIVE, "starborn_b4_passive"))
                .node(SkillTree.node("starborn_b5", "Singularity", "+12% movement speed, -5% damage taken.", 2, 1, 5, SkillTree.prereq("starborn_b4"), NodeType.PASSIVE, "starborn_b5_passive"))
                .node(SkillTree.node("starborn_b6", "Gravity Well", "Pull enemies within 9 blocks, 5 damage. Slowness 3s.", 2, 1, 6, SkillTree.prereq("starborn_b5"), NodeType.ACTIVE_X, "starborn_b6_active"))
                .node(SkillTree.node("starborn_c1", "Starlight", "Regenerate 0.25 HP/s.", 1, 2, 1, SkillTree.prereq("starborn_root"), NodeType.PASSIVE, "starborn_c1_passive"))
                .node(SkillTree.node("starborn_c2", "Nebula Veil", "2% dodge chance.", 1, 2, 2, SkillTree.prereq("starborn_c1"), NodeType.PASSIVE, "starborn_c2_passive"))
                .node(SkillTree.node("starborn_c3", "Cosmic Calm", "+3 max health.", 1, 2, 3, SkillTree.prereq("starborn_c2"), NodeType.PASSIVE, "starborn_c3_passive"))
                .node(SkillTree.node("starborn_c4", "Stellar Wind", "+8% attack speed.", 1, 2, 4, SkillTree.prereq("starborn_c3"), NodeType.PASSIVE, "starborn_c4_passive"))
                .node(SkillTree.node("starborn_c5", "Ascension", "Regenerate 0.75 HP/s, +4 max health.", 2, 2, 5, SkillTree.prereq("starborn_c4"), NodeType.PASSIVE, "starborn_c5_passive"))
                .node(SkillTree.node("starborn_c6", "Starfall Step", "Dash 12 blocks, hitting enemies for 9 damage.", 2, 2, 6, SkillTree.prereq("starborn_c5"), NodeType.ACTIVE_C, "starborn_c6_active"))
                .build();
    }

        /**
         * Builds the war tree. The a chain quotes damage, sprint damage, crit and low-health
         * damage and ends in a 12-block dash as ACTIVE_Z. The b chain quotes armor, damage
         * reduction, knockback resistance and health and ends in a 12-second buff as ACTIVE_X. The
         * c chain quotes regeneration, healing on kill, conditional reduction, movement and health
         * and ends in an 8-block burst as ACTIVE_C.
         */
        private static SkillTree war() {
                // The root's text, +6% damage, matches war_a2 rather than war_a1, which quotes
                // sprint damage. Its depth-5 nodes quote figures such as +18% damage with +25%
                // crit damage, and +9 max health with 0.65 HP/s. These sit between the standard
                // trees and the divine_ trees. Apart from indentation, the builder chain follows
                // the same pattern as the earlier factories.
                return new SkillTreeBuilder("war", "The Golden Crusade", "Valerius's crusade. Carry the banner until the war is won.")
                                .root(SkillTree.node("war_root", "Crusader's Oath", "+6% damage.", 1, 1, 0, List.of(), NodeType.ROOT, "war_root_passive"))
                                .node(SkillTree.node("war_a1", "Lance Charge", "+8% damage while sprinting.", 1, 0, 1, SkillTree.prereq("war_root"), NodeType.PASSIVE, "war_a1_passive"))
                                .node(SkillTree.node("war_a2", "Holy Cleave", "+6% damage.", 1, 0, 2, SkillTree.prereq("war_a1"), NodeType.PASSIVE, "war_a2_passive"))
                                .node(SkillTree.node("war_a3", "Banner of Gold", "+7% crit chance.", 1, 0, 3, SkillTree.prereq("war_a2"), NodeType.PASSIVE, "war_a3_passive"))
                                .node(SkillTree.node("war_a4", "Crusader's Wrath", "+18% damage to enemies below 35% HP.", 1, 0, 4, SkillTree.prereq("war_a3"), NodeType.PASSIVE, "war_a4_passive"))
                                .node(SkillTree.node("war_a5", "Valerius's Edge", "+18% damage, +25% crit damage.", 2, 0, 5, SkillTree.prereq("war_a4"), NodeType.PASSIVE, "war_a5_passive"))
                                .node(SkillTree.node("war_a6", "Divine Charge", "Dash 12 blocks, hitting enemies for 20 damage.", 2, 0, 6, SkillTree.prereq("war_a5"), NodeType.ACTIVE_Z, "war_a6_active"))
                                .node(SkillTree.node("war_b1", "Gilded Plate", "+1.5 armor.", 1, 1, 1, SkillTree.prereq("war_root"), NodeType.PASSIVE, "war_b1_passive"))
                                .node(SkillTree.node("war_b2", "Shield of Faith", "-4% damage taken.", 1, 1, 2, SkillTree.prereq("war_b1"), NodeType.PASSIVE, "war_b2_passive"))
                                .node(SkillTree.node("war_b3", "Stand Fast", "+20% knockback resistance.", 1, 1, 3, SkillTree.prereq("war_b2"), NodeType.PASSIVE, "war_b3_passive"))
                                .node(SkillTree.node("war_b4", "Radiant Mail", "+6 max health.", 1, 1, 4, SkillTree.prereq("war_b3"), NodeType.PASSIVE, "war_b4_passive"))
                                .node(SkillTree.node("war_b5", "Aegis of War", "-14% damage taken, +2.5 armor.", 2, 1, 5, SkillTree.prereq("war_b4"), NodeType.PASSIVE, "war_b5_passive"))
                                .node(SkillTree.node("war_b6", "Golden Bulwark", "Resistance III, Absorption IV for 12s.", 2, 1, 6, SkillTree.prereq("war_b5"), NodeType.ACTIVE_X, "war_b6_active"))
                                .node(SkillTree.node("war_c1", "Halo of War", "Regenerate 0.4 HP/s.", 1, 2, 1, SkillTree.prereq("war_root"), NodeType.PASSIVE, "war_c1_passive"))
                                .node(SkillTree.node("war_c2", "Rallying Light", "Heal 1.5 HP on kill.", 1, 2, 2, SkillTree.prereq("war_c1"), NodeType.PASSIVE, "war_c2_passive"))
                                .node(SkillTree.node("war_c3", "Unbroken Will", "-14% damage taken below 40% HP.", 1, 2, 3, SkillTree.prereq("war_c2"), NodeType.PASSIVE, "war_c3_passive"))
                                .node(SkillTree.node("war_c4", "Sun Banner", "+12% movement speed.", 1, 2, 4, SkillTree.prereq("war_c3"), NodeType.PASSIVE, "war_c4_passive"))
                                .node(SkillTree.node("war_c5", "Crown of the Crusade", "+9 max health, regenerate 0.65 HP/s.", 2, 2, 5, SkillTree.prereq("war_c4"), NodeType.PASSIVE, "war_c5_passive"))
                                .node(SkillTree.node("war_c6", "Judgement Nova", "Burst (8 blocks): 18 damage and knockback. Weakness 6s, Glowing 6s.", 2, 2, 6, SkillTree.prereq("war_c5"), NodeType.ACTIVE_C, "war_c6_active"))
                                .build();
        }

        /**
         * Builds the divine_ruin tree. The a chain quotes damage, crit and low-health damage and
         * ends in a 12-block burst with Wither II as ACTIVE_Z. The b chain quotes ignite, flat
         * attack damage, wither and damage to healthy enemies and ends in a 40-block piercing ray
         * as ACTIVE_X. The c chain quotes low-health damage, weakening, healing on kill and sprint
         * damage and ends in a 14-block dash as ACTIVE_C.
         */
        private static SkillTree divine_ruin() {
                // divine_ruin_b2 and divine_ruin_b5 quote flat attack damage, +1.5 and +2.5. No
                // other tree's text uses that form; the rest quote damage in percent. Plain
                // percent damage is quoted at 12 on the root, 12 on a1 and 36 on each of a5, b5
                // and c5. The b6 ray quotes 70 damage at 40 blocks, the largest figures in the
                // file.
                return new SkillTreeBuilder("divine_ruin", "Ascendant of Ruin", "What is unmade stays unmade.")
                                .root(SkillTree.node("divine_ruin_root", "Seed of Ruin", "+12% damage.", 1, 1, 0, List.of(), NodeType.ROOT, "divine_ruin_root_passive"))
                                .node(SkillTree.node("divine_ruin_a1", "Obliterate", "+12% damage.", 1, 0, 1, SkillTree.prereq("divine_ruin_root"), NodeType.PASSIVE, "divine_ruin_a1_passive"))
                                .node(SkillTree.node("divine_ruin_a2", "Doom Mark", "+9% crit chance.", 1, 0, 2, SkillTree.prereq("divine_ruin_a1"), NodeType.PASSIVE, "divine_ruin_a2_passive"))
                                .node(SkillTree.node("divine_ruin_a3", "Ruinous Might", "+45% crit damage.", 1, 0, 3, SkillTree.prereq("divine_ruin_a2"), NodeType.PASSIVE, "divine_ruin_a3_passive"))
                                .node(SkillTree.node("divine_ruin_a4", "Execution", "+36% damage to enemies below 35% HP.", 1, 0, 4, SkillTree.prereq("divine_ruin_a3"), NodeType.PASSIVE, "divine_ruin_a4_passive"))
                                .node(SkillTree.node("divine_ruin_a5", "Unmaker", "+36% damage, +55% crit damage.", 2, 0, 5, SkillTree.prereq("divine_ruin_a4"), NodeType.PASSIVE, "divine_ruin_a5_passive"))
                                .node(SkillTree.node("divine_ruin_a6", "Annihilate", "Burst (12 blocks): 45 damage and knockback. Wither II 6s, Glowing 8s.", 2, 0, 6, SkillTree.prereq("divine_ruin_a5"), NodeType.ACTIVE_Z, "divine_ruin_a6_active"))
                                .node(SkillTree.node("divine_ruin_b1", "Scorched Earth", "18% chance to ignite on hit.", 1, 1, 1, SkillTree.prereq("divine_ruin_root"), NodeType.PASSIVE, "divine_ruin_b1_passive"))
                                .node(SkillTree.node("divine_ruin_b2", "Rending Strikes", "+1.5 attack damage.", 1, 1, 2, SkillTree.prereq("divine_ruin_b1"), NodeType.PASSIVE, "divine_ruin_b2_passive"))
                                .node(SkillTree.node("divine_ruin_b3", "Wither Aura", "22% chance to wither on hit.", 1, 1, 3, SkillTree.prereq("divine_ruin_b2"), NodeType.PASSIVE, "divine_ruin_b3_passive"))
                                .node(SkillTree.node("divine_ruin_b4", "Calamity", "+30% damage to enemies above 70% HP.", 1, 1, 4, SkillTree.prereq("divine_ruin_b3"), NodeType.PASSIVE, "divine_ruin_b4_passive"))
                                .node(SkillTree.node("divine_ruin_b5", "Worldbreaker", "+36% damage, +2.5 attack damage.", 2, 1, 5, SkillTree.prereq("divine_ruin_b4"), NodeType.PASSIVE, "divine_ruin_b5_passive"))
                                .node(SkillTree.node("divine_ruin_b6", "Doom Ray", "Strike up to 40 blocks: 70 damage, pierces. Wither II 5s.", 2, 1, 6, SkillTree.prereq("divine_ruin_b5"), NodeType.ACTIVE_X, "divine_ruin_b6_active"))
                                .node(SkillTree.node("divine_ruin_c1", "Bloodied Throne", "+24% damage below 40% HP.", 1, 2, 1, SkillTree.prereq("divine_ruin_root"), NodeType.PASSIVE, "divine_ruin_c1_passive"))
                                .node(SkillTree.node("divine_ruin_c2", "Terror", "18% chance to weaken on hit.", 1, 2, 2, SkillTree.prereq("divine_ruin_c1"), NodeType.PASSIVE, "divine_ruin_c2_passive"))
                                .node(SkillTree.node("divine_ruin_c3", "Overkill", "Heal 4.5 HP on kill.", 1, 2, 3, SkillTree.prereq("divine_ruin_c2"), NodeType.PASSIVE, "divine_ruin_c3_passive"))
                                .node(SkillTree.node("divine_ruin_c4", "Warlord's Pace", "+30% damage while sprinting.", 1, 2, 4, SkillTree.prereq("divine_ruin_c3"), NodeType.PASSIVE, "divine_ruin_c4_passive"))
                                .node(SkillTree.node("divine_ruin_c5", "Dread Sovereign", "+36% damage, +27% damage while sprinting.", 2, 2, 5, SkillTree.prereq("divine_ruin_c4"), NodeType.PASSIVE, "divine_ruin_c5_passive"))
                                .node(SkillTree.node("divine_ruin_c6", "Ruinous Step", "Dash 14 blocks, hitting enemies for 40 damage.", 2, 2, 6, SkillTree.prereq("divine_ruin_c5"), NodeType.ACTIVE_C, "divine_ruin_c6_active"))
                                .build();
        }

        /**
         * Builds the divine_aegis tree. The a chain quotes armor, damage reduction, knockback
         * resistance and health and ends in a 15-second buff with Resistance IV as ACTIVE_Z. The b
         * chain quotes reflection, weakening and damage and ends in a 10-block burst with Slowness
         * III as ACTIVE_X. The c chain quotes low-health reduction, regeneration and healing on
         * kill and ends in a 12-block area with three effects as ACTIVE_C.
         */
        private static SkillTree divine_aegis() {
                // The root's text, -9% damage taken, matches divine_aegis_a2. Four display names
                // here repeat names from earlier trees: Reflect from arcane_b3, Judgement from
                // oath_b3, Last Stand from oath_c5 and Rally from oath_c3. Only the prefixed ids
                // keep these nodes apart. divine_aegis_c1 and oath_c5 both quote -18% below 40%
                // HP, although oath_c5 also adds +4 max health.
                return new SkillTreeBuilder("divine_aegis", "Aegis Eternal", "The wall that never falls.")
                                .root(SkillTree.node("divine_aegis_root", "Eternal Guard", "-9% damage taken.", 1, 1, 0, List.of(), NodeType.ROOT, "divine_aegis_root_passive"))
                                .node(SkillTree.node("divine_aegis_a1", "Adamant Plate", "+3 armor.", 1, 0, 1, SkillTree.prereq("divine_aegis_root"), NodeType.PASSIVE, "divine_aegis_a1_passive"))
                                .node(SkillTree.node("divine_aegis_a2", "Immortal Hide", "-9% damage taken.", 1, 0, 2, SkillTree.prereq("divine_aegis_a1"), NodeType.PASSIVE, "divine_aegis_a2_passive"))
                                .node(SkillTree.node("divine_aegis_a3", "Unshakable", "+45% knockback resistance.", 1, 0, 3, SkillTree.prereq("divine_aegis_a2"), NodeType.PASSIVE, "divine_aegis_a3_passive"))
                                .node(SkillTree.node("divine_aegis_a4", "Fortress Heart", "+12 max health.", 1, 0, 4, SkillTree.prereq("divine_aegis_a3"), NodeType.PASSIVE, "divine_aegis_a4_passive"))
                                .node(SkillTree.node("divine_aegis_a5", "Bulwark Eternal", "+9 armor, -16% damage taken.", 2, 0, 5, SkillTree.prereq("divine_aegis_a4"), NodeType.PASSIVE, "divine_aegis_a5_passive"))
                                .node(SkillTree.node("divine_aegis_a6", "Immortal Bulwark", "Resistance IV, Absorption V, Regeneration III for 15s.", 2, 0, 6, SkillTree.prereq("divine_aegis_a5"), NodeType.ACTIVE_Z, "divine_aegis_a6_active"))
                                .node(SkillTree.node("divine_aegis_b1", "Spiked Aegis", "Reflect 24% of damage taken.", 1, 1, 1, SkillTree.prereq("divine_aegis_root"), NodeType.PASSIVE, "divine_aegis_b1_passive"))
                                .node(SkillTree.node("divine_aegis_b2", "Reflect", "Reflect 24% of damage taken.", 1, 1, 2, SkillTree.prereq("divine_aegis_b1"), NodeType.PASSIVE, "divine_aegis_b2_passive"))
                                .node(SkillTree.node("divine_aegis_b3", "Judgement", "28% chance to weaken on hit.", 1, 1, 3, SkillTree.prereq("divine_aegis_b2"), NodeType.PASSIVE, "divine_aegis_b3_passive"))
                                .node(SkillTree.node("divine_aegis_b4", "Righteous Smite", "+24% damage.", 1, 1, 4, SkillTree.prereq("divine_aegis_b3"), NodeType.PASSIVE, "divine_aegis_b4_passive"))
                                .node(SkillTree.node("divine_aegis_b5", "Vengeance Eternal", "Reflect 72% of damage taken, +22% damage.", 2, 1, 5, SkillTree.prereq("divine_aegis_b4"), NodeType.PASSIVE, "divine_aegis_b5_passive"))
                                .node(SkillTree.node("divine_aegis_b6", "Judgement Slam", "Burst (10 blocks): 30 damage and knockback. Slowness III 5s.", 2, 1, 6, SkillTree.prereq("divine_aegis_b5"), NodeType.ACTIVE_X, "divine_aegis_b6_active"))
                                .node(SkillTree.node("divine_aegis_c1", "Last Stand", "-18% damage taken below 40% HP.", 1, 2, 1, SkillTree.prereq("divine_aegis_root"), NodeType.PASSIVE, "divine_aegis_c1_passive"))
                                .node(SkillTree.node("divine_aegis_c2", "Second Life", "Regenerate 0.75 HP/s.", 1, 2, 2, SkillTree.prereq("divine_aegis_c1"), NodeType.PASSIVE, "divine_aegis_c2_passive"))
                                .node(SkillTree.node("divine_aegis_c3", "Rally", "Heal 4.5 HP on kill.", 1, 2, 3, SkillTree.prereq("divine_aegis_c2"), NodeType.PASSIVE, "divine_aegis_c3_passive"))
                                .node(SkillTree.node("divine_aegis_c4", "Unyielding Spirit", "-36% damage taken below 40% HP.", 1, 2, 4, SkillTree.prereq("divine_aegis_c3"), NodeType.PASSIVE, "divine_aegis_c4_passive"))
                                .node(SkillTree.node("divine_aegis_c5", "Phoenix Vow", "-54% damage taken below 40% HP, regenerate 1.35 HP/s.", 2, 2, 5, SkillTree.prereq("divine_aegis_c4"), NodeType.PASSIVE, "divine_aegis_c5_passive"))
                                .node(SkillTree.node("divine_aegis_c6", "Sanctuary Pulse", "Enemies within 12 blocks take 15 damage and gain: Weakness II 10s, Slowness III 6s, Glowing 10s.", 2, 2, 6, SkillTree.prereq("divine_aegis_c5"), NodeType.ACTIVE_C, "divine_aegis_c6_active"))
                                .build();
        }

        /**
         * Builds the divine_eternity tree. The a chain quotes attack speed, movement, cooldown
         * reduction and damage and ends in a 14-block area with Slowness V as ACTIVE_Z. The b
         * chain quotes dodge and damage reduction and ends in a 22-block dash as ACTIVE_X. The c
         * chain quotes movement, fall damage, regeneration, attack speed and cooldowns and ends in
         * a 15-second buff with four effects as ACTIVE_C.
         */
        private static SkillTree divine_eternity() {
                // Dodge is quoted at 6 on b1, 6 on b2, 12 on b4 and 18 on b5, 42% as text, the
                // largest dodge total of any tree. Three names come from earlier trees: Afterimage
                // from phantom_c1, Temporal Edge from chrono_a4 and Time Skip from chrono_a2. Here
                // Time Skip is the depth-6 dash, while in chrono it is a depth-2 passive.
                return new SkillTreeBuilder("divine_eternity", "Whisper of Eternity", "Time bends around those who stop caring about it.")
                                .root(SkillTree.node("divine_eternity_root", "Moment's Edge", "-9% ability cooldowns.", 1, 1, 0, List.of(), NodeType.ROOT, "divine_eternity_root_passive"))
                                .node(SkillTree.node("divine_eternity_a1", "Quickened Pulse", "+12% attack speed.", 1, 0, 1, SkillTree.prereq("divine_eternity_root"), NodeType.PASSIVE, "divine_eternity_a1_passive"))
                                .node(SkillTree.node("divine_eternity_a2", "Time Slip", "+12% movement speed.", 1, 0, 2, SkillTree.prereq("divine_eternity_a1"), NodeType.PASSIVE, "divine_eternity_a2_passive"))
                                .node(SkillTree.node("divine_eternity_a3", "Stolen Seconds", "-14% ability cooldowns.", 1, 0, 3, SkillTree.prereq("divine_eternity_a2"), NodeType.PASSIVE, "divine_eternity_a3_passive"))
                                .node(SkillTree.node("divine_eternity_a4", "Temporal Edge", "+24% damage.", 1, 0, 4, SkillTree.prereq("divine_eternity_a3"), NodeType.PASSIVE, "divine_eternity_a4_passive"))
                                .node(SkillTree.node("divine_eternity_a5", "Hour of Ruin", "+36% attack speed, -16% ability cooldowns.", 2, 0, 5, SkillTree.prereq("divine_eternity_a4"), NodeType.PASSIVE, "divine_eternity_a5_passive"))
                                .node(SkillTree.node("divine_eternity_a6", "Stop Time", "Enemies within 14 blocks gain: Slowness V 8s, Weakness II 8s, Blindness 3s.", 2, 0, 6, SkillTree.prereq("divine_eternity_a5"), NodeType.ACTIVE_Z, "divine_eternity_a6_active"))
                                .node(SkillTree.node("divine_eternity_b1", "Afterimage", "6% dodge chance.", 1, 1, 1, SkillTree.prereq("divine_eternity_root"), NodeType.PASSIVE, "divine_eternity_b1_passive"))
                                .node(SkillTree.node("divine_eternity_b2", "Blink Dodge", "6% dodge chance.", 1, 1, 2, SkillTree.prereq("divine_eternity_b1"), NodeType.PASSIVE, "divine_eternity_b2_passive"))
                                .node(SkillTree.node("divine_eternity_b3", "Out of Sync", "-14% damage taken.", 1, 1, 3, SkillTree.prereq("divine_eternity_b2"), NodeType.PASSIVE, "divine_eternity_b3_passive"))
                                .node(SkillTree.node("divine_eternity_b4", "Phase Walker", "12% dodge chance.", 1, 1, 4, SkillTree.prereq("divine_eternity_b3"), NodeType.PASSIVE, "divine_eternity_b4_passive"))
                                .node(SkillTree.node("divine_eternity_b5", "Untouchable", "18% dodge chance, -16% damage taken.", 2, 1, 5, SkillTree.prereq("divine_eternity_b4"), NodeType.PASSIVE, "divine_eternity_b5_passive"))
                                .node(SkillTree.node("divine_eternity_b6", "Time Skip", "Dash 22 blocks, passing through danger.", 2, 1, 6, SkillTree.prereq("divine_eternity_b5"), NodeType.ACTIVE_X, "divine_eternity_b6_active"))
                                .node(SkillTree.node("divine_eternity_c1", "Endless Step", "+12% movement speed.", 1, 2, 1, SkillTree.prereq("divine_eternity_root"), NodeType.PASSIVE, "divine_eternity_c1_passive"))
                                .node(SkillTree.node("divine_eternity_c2", "Weightless", "-30% fall damage.", 1, 2, 2, SkillTree.prereq("divine_eternity_c1"), NodeType.PASSIVE, "divine_eternity_c2_passive"))
                                .node(SkillTree.node("divine_eternity_c3", "Timeless", "Regenerate 1.1 HP/s.", 1, 2, 3, SkillTree.prereq("divine_eternity_c2"), NodeType.PASSIVE, "divine_eternity_c3_passive"))
                                .node(SkillTree.node("divine_eternity_c4", "Overclock", "+24% attack speed.", 1, 2, 4, SkillTree.prereq("divine_eternity_c3"), NodeType.PASSIVE, "divine_eternity_c4_passive"))
                                .node(SkillTree.node("divine_eternity_c5", "Eternity's Grace", "-27% ability cooldowns, +22% movement speed.", 2, 2, 5, SkillTree.prereq("divine_eternity_c4"), NodeType.PASSIVE, "divine_eternity_c5_passive"))
                                .node(SkillTree.node("divine_eternity_c6", "Hastened Eternity", "Speed V, Haste IV, Jump Boost IV, Strength III for 15s.", 2, 2, 6, SkillTree.prereq("divine_eternity_c5"), NodeType.ACTIVE_C, "divine_eternity_c6_active"))
                                .build();
        }

        /**
         * Builds the divine_creation tree. The a chain quotes regeneration, health and healing on
         * kill and ends in a heal of 40 HP with Regeneration IV as ACTIVE_Z. The b chain quotes
         * lifesteal, absorption and healing on kill and ends in a 12-block drain as ACTIVE_X. The
         * c chain quotes health, regeneration and damage reduction and ends in a 20-second buff
         * with four effects as ACTIVE_C.
         */
        private static SkillTree divine_creation() {
                // The root, a1 and c2 share one text, 0.75 HP/s. With a4's 1.5, a5's 2.25 and c5's
                // 1.35, regeneration adds to 0.75 × 3 + 1.5 + 2.25 + 1.35 = 7.35 HP/s as text.
                // Lifesteal is quoted at 9, 9 and 27. By its own figures, the b6 drain heals 25 ×
                // 1.0 = 25 HP per enemy. Soul Siphon and Evergreen repeat names from bonecaller
                // and briar.
                return new SkillTreeBuilder("divine_creation", "Heart of Creation", "Life is the only weapon that never runs out.")
                                .root(SkillTree.node("divine_creation_root", "Spark of Life", "Regenerate 0.75 HP/s.", 1, 1, 0, List.of(), NodeType.ROOT, "divine_creation_root_passive"))
                                .node(SkillTree.node("divine_creation_a1", "First Breath", "Regenerate 0.75 HP/s.", 1, 0, 1, SkillTree.prereq("divine_creation_root"), NodeType.PASSIVE, "divine_creation_a1_passive"))
                                .node(SkillTree.node("divine_creation_a2", "Wellspring", "+6 max health.", 1, 0, 2, SkillTree.prereq("divine_creation_a1"), NodeType.PASSIVE, "divine_creation_a2_passive"))
                                .node(SkillTree.node("divine_creation_a3", "Verdant Surge", "Heal 4.5 HP on kill.", 1, 0, 3, SkillTree.prereq("divine_creation_a2"), NodeType.PASSIVE, "divine_creation_a3_passive"))
                                .node(SkillTree.node("divine_creation_a4", "Lifebloom", "Regenerate 1.5 HP/s.", 1, 0, 4, SkillTree.prereq("divine_creation_a3"), NodeType.PASSIVE, "divine_creation_a4_passive"))
                                .node(SkillTree.node("divine_creation_a5", "Genesis Heart", "Regenerate 2.25 HP/s, +11 max health.", 2, 0, 5, SkillTree.prereq("divine_creation_a4"), NodeType.PASSIVE, "divine_creation_a5_passive"))
                                .node(SkillTree.node("divine_creation_a6", "Genesis", "Heal 40 HP. Regeneration IV 10s.", 2, 0, 6, SkillTree.prereq("divine_creation_a5"), NodeType.ACTIVE_Z, "divine_creation_a6_active"))
                                .node(SkillTree.node("divine_creation_b1", "Vital Thirst", "9% lifesteal.", 1, 1, 1, SkillTree.prereq("divine_creation_root"), NodeType.PASSIVE, "divine_creation_b1_passive"))
                                .node(SkillTree.node("divine_creation_b2", "Soul Siphon", "9% lifesteal.", 1, 1, 2, SkillTree.prereq("divine_creation_b1"), NodeType.PASSIVE, "divine_creation_b2_passive"))
                                .node(SkillTree.node("divine_creation_b3", "Feast of Life", "Gain 4.5 absorption on kill.", 1, 1, 3, SkillTree.prereq("divine_creation_b2"), NodeType.PASSIVE, "divine_creation_b3_passive"))
                                .node(SkillTree.node("divine_creation_b4", "Overflow", "Heal 6 HP on kill.", 1, 1, 4, SkillTree.prereq("divine_creation_b3"), NodeType.PASSIVE, "divine_creation_b4_passive"))
                                .node(SkillTree.node("divine_creation_b5", "Sanguine Divinity", "27% lifesteal, gain 5.5 absorption on kill.", 2, 1, 5, SkillTree.prereq("divine_creation_b4"), NodeType.PASSIVE, "divine_creation_b5_passive"))
                                .node(SkillTree.node("divine_creation_b6", "Drain Life", "Drain enemies within 12 blocks: 25 damage each, heal 100% of it.", 2, 1, 6, SkillTree.prereq("divine_creation_b5"), NodeType.ACTIVE_X, "divine_creation_b6_active"))
                                .node(SkillTree.node("divine_creation_c1", "Rebirth", "+6 max health.", 1, 2, 1, SkillTree.prereq("divine_creation_root"), NodeType.PASSIVE, "divine_creation_c1_passive"))
                                .node(SkillTree.node("divine_creation_c2", "Evergreen", "Regenerate 0.75 HP/s.", 1, 2, 2, SkillTree.prereq("divine_creation_c1"), NodeType.PASSIVE, "divine_creation_c2_passive"))
                                .node(SkillTree.node("divine_creation_c3", "Life's Ward", "-14% damage taken.", 1, 2, 3, SkillTree.prereq("divine_creation_c2"), NodeType.PASSIVE, "divine_creation_c3_passive"))
                                .node(SkillTree.node("divine_creation_c4", "Phoenix Blood", "-36% damage taken below 40% HP.", 1, 2, 4, SkillTree.prereq("divine_creation_c3"), NodeType.PASSIVE, "divine_creation_c4_passive"))
                                .node(SkillTree.node("divine_creation_c5", "Immortal Bloom", "-27% damage taken, regenerate 1.35 HP/s.", 2, 2, 5, SkillTree.prereq("divine_creation_c4"), NodeType.PASSIVE, "divine_creation_c5_passive"))
                                .node(SkillTree.node("divine_creation_c6", "Rebirth Aura", "Regeneration IV, Absorption VI, Resistance III, Strength III for 20s.", 2, 2, 6, SkillTree.prereq("divine_creation_c5"), NodeType.ACTIVE_C, "divine_creation_c6_active"))
                                .build();
        }
}
