package com.ralvora.towers_attack.skills.generic;

/**
 * The stat vocabulary for generic-template skill trees. A tree declares ONE cap multiplier;
 * purchasing nodes adds their stat amounts; each total is clamped to {@link #cap()} times the
 * tree's multiplier. {@code GenericSkillHooks} applies the event-backed stats.
 */
public enum GenericStat {
    // --- Attribute-backed ---
    MAX_HEALTH,                 // +HP
    ARMOR,                      // +armor points
    MOVE_SPEED_PCT,             // % movement speed
    ATTACK_SPEED_PCT,           // % attack speed
    ATTACK_DAMAGE,              // flat + damage
    /**
     * Caps are scaled by each tree's multiplier, so the effective limit can differ from the number
     * here.
     */
    KNOCKBACK_RES(100),         // knockback resistance 0–100%
    REACH,                      // entity interaction range blocks

    // --- Outgoing damage (event-backed) ---
    DAMAGE_PCT,                 // +% all outgoing damage
    /**
     * Percent on a 0–100 scale, as are all chance stats below.
     */
    CRIT_CHANCE(75),            // % chance a hit crits
    /**
     * Added to the base 1.5: 50 gives x2.0 on crit.
     */
    CRIT_DAMAGE_PCT,            // extra % on top of the base x1.5 on crit
    LIFESTEAL_PCT(40),          // % of damage dealt returned as HP
    PROJECTILE_DAMAGE_PCT,      // +% damage of projectile hits
    LOW_TARGET_DAMAGE_PCT,      // +% vs targets at or below 35% HP
    HIGH_TARGET_DAMAGE_PCT,     // +% vs targets at or above 70% HP
    LOW_HP_DAMAGE_PCT,          // +% dealt while the player is at or below 40% HP
    SPRINT_DAMAGE_PCT,          // +% while sprinting

    // --- Incoming damage (event-backed) ---
    DAMAGE_REDUCTION_PCT(60),   // generic % reduction
    /**
     * Added to DAMAGE_REDUCTION_PCT, then the sum is capped at 80 in the hooks.
     */
    LOW_HP_REDUCTION_PCT(50),   // extra % reduction at or below 40% HP
    /**
     * Only hits with a causing entity can be dodged.
     */
    DODGE_PCT(50),              // % chance attacks miss
    THORNS_PCT(100),            // % of taken damage reflected to the attacker
    /**
     * At 100 the fall damage multiplier becomes 0.
     */
    FALL_REDUCTION_PCT(100),    // % fall damage avoided

    // --- On-kill / tick (event-backed) ---
    ON_KILL_HEAL,               // HP per kill
    /**
     * The 20 limit is on total absorption, not per kill.
     */
    ON_KILL_ABSORB,             // absorption points per kill (up to 20)
    REGEN_PER_SEC,              // HP per second

    // --- Active ---
    COOLDOWN_REDUCTION_PCT(50), // % active-skill cooldown reduction

    // --- On-hit debuff application (event-backed) ---
    POISON_CHANCE(60),
    SLOW_CHANCE(60),
    WEAKNESS_CHANCE(60),
    IGNITE_CHANCE(60),
    WITHER_CHANCE(60);

    private final double cap;

    /**
     * Uncapped stats keep Double.MAX_VALUE, so min() in totals always returns the sum.
     */
    GenericStat() {
        this(Double.MAX_VALUE);
    }

    GenericStat(double cap) {
        this.cap = cap;
    }

    public double cap() {
        return cap;
    }
}
