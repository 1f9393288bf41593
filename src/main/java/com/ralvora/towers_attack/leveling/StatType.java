package com.ralvora.towers_attack.leveling;

/**
 * The five stats a player spends stat points on. Each is stored in its own attachment (see
 * PlayerStats); name().toLowerCase() is the key title bonuses use.
 */
public enum StatType {
    STRENGTH("Strength"),
    VITALITY("Vitality"),
    STAMINA("Stamina"),
    MANA("Mana"),
    CRIT("Crit");

    private final String displayName;

    StatType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
