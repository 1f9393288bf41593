/*
 * Title tiers, each with an ARGB display color, the difficulty multiplier used by
 * TitleDefinition.requiredKills and a short description. DEMI_GOD and GOD keep a neutral
 * multiplier of 1.0, and TitleDefinition.fromJson makes them command-only.
 */
package com.ralvora.towers_attack.titles;

public enum TitleRarity {
    COMMON(0xFFAAAAAA, 1.0, "Easy, mostly cosmetic"),
    UNCOMMON(0xFF55FF55, 1.5, "A bit of effort"),
    RARE(0xFF55AAFF, 2.0, "Moderate, small buffs"),
    EPIC(0xFFAA55FF, 4.0, "Notable effort required"),
    MYTHIC(0xFFFF5555, 8.0, "Server-wide prestige"),
    LEGENDARY(0xFFFFAA00, 15.0, "Only for dedicated players"),
    DEMI_GOD(0xFFFF55FF, 1.0, "Command only"),
    GOD(0xFFFFFF55, 1.0, "Command only");

    private final int color;
    private final double defaultDifficultyMultiplier;
    private final String description;

    TitleRarity(int color, double defaultDifficultyMultiplier, String description) {
        this.color = color;
        this.defaultDifficultyMultiplier = defaultDifficultyMultiplier;
        this.description = description;
    }

    public int color() { return color; }
    public double defaultDifficultyMultiplier() { return defaultDifficultyMultiplier; }
    public String description() { return description; }

    public static TitleRarity fromString(String value) {
        if (value == null) return COMMON;
        try {
            // Names are matched loosely: after trimming and upper-casing, spaces and hyphens
            // become underscores, so demi-god and Demi God both give DEMI_GOD. Null or unknown
            // text falls back to COMMON.
            return TitleRarity.valueOf(value.trim().toUpperCase().replace(' ', '_').replace('-', '_'));
        } catch (IllegalArgumentException ignored) {
            return COMMON;
        }
    }
}
