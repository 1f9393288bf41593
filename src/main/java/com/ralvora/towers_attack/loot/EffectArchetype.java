package com.ralvora.towers_attack.loot;

/** The effect archetypes an {@link ItemEffect} can carry.
 *
 * Looked up by name; unknown names fall back to BALANCED.
 */
public enum EffectArchetype {
    // ── Combat ──
    DAMAGE_BONUS,       // Outgoing damage multiplier
    FLAT_DAMAGE,        // Flat bonus damage added to attack
    LIFE_STEAL,         // Heal on hit (fraction of damage dealt)
    /**
     * Unlike most archetypes, CRIT_BOOST and ATTACK_SPEED take their number from the params
     * string, not from getValue.
     */
    CRIT_BOOST,         // Flat bonus to existing crit chance
    ATTACK_SPEED,       // Modify attack speed attribute
    KNOCKBACK,          // Knockback multiplier
    EXECUTE,            // Bonus damage vs low-HP targets
    CHAIN_LIGHTNING,    // Arc damage to nearby enemies
    EXPLOSIVE,          // AoE on hit
    ON_HIT_EFFECT,      // Apply status effect (generic)
    /**
     * A value above 1.0 heals that many points. Otherwise it heals that fraction of max health.
     */
    ON_KILL_EFFECT,     // Trigger on kill (heal)
    SHIELD_ON_HIT,      // Grant absorption on hit
    THORNS,             // Reflect damage to attacker
    HOMING,             // Aim assist / auto-target
    FREEZE,             // Chance to slow target
    BURN,               // Chance to ignite
    POISON,             // Chance to poison

    // ── Defense ──
    MAX_HEALTH,         // Add to max HP attribute
    ARMOR,              // Flat armor points
    DAMAGE_REDUCTION,   // % damage cut
    DODGE_CHANCE,       // % chance to nullify hit
    MOVE_SPEED_HELD,    // Movement speed while equipped
    DOUBLE_JUMP,        // Enable extra jumps
    STEP_UP,            // Step height bonus
    SPRINT_BOOST,       // Speed bonus while sprinting

    // ── Mining ──
    MINING_SPEED,       // Faster break speed
    DURABILITY,         // Usage multiplier reduction
    FORTUNE_BOOST,      // Bonus drops
    SILK_TOUCH,         // Silk Touch enchant-like behavior
    AREA_BREAK,         // Break extra blocks or AoE dig
    AUTO_SMELT,         // Smelt drops on break
    ON_BLOCK_BREAK_BUFF,// Buff on block break
    AUTO_REPLANT,       // Replant crops on harvest
    TREE_CAPITATOR,     // Chop entire tree

    // ── Utility ──
    MAGNET,             // Item pickup radius
    CHIP_BOOST,         // Bonus logic chips
    XP_BOOST,           // Bonus XP
    LUCK_BOOST,         // Bonus loot luck

    // ── Special ──
    SHINING,
    /**
     * BALANCED reads "as=" and "crit=" entries from its params.
     */
    BALANCED;           // Mixed small bonuses (speed + crit); fallback for unknown names

    /**
     * Exact, case-sensitive match on the constant name. Null or any other string gives BALANCED,
     * so renaming a constant turns stored effects with the old name into BALANCED.
     */
    public static EffectArchetype byName(String name) {
        for (EffectArchetype a : values()) {
            if (a.name().equals(name)) return a;
        }
        return BALANCED;
    }
}
