/*
 * Caches the player's point pools, five stat values and current and maximum mana on the client in
 * static fields, which update overwrites together and the getters read back.
 */
package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.leveling.StatType;

public class ClientPlayerData {
    private static int gp = 0;
    private static int sp = 0;
    private static int resetPoints = 0;
    private static int strength = 0;
    private static int vitality = 0;
    private static int stamina = 0;
    private static int manaStat = 0;
    private static int crit = 0;
    private static int mana = 0;
    private static int maxMana = 0;

    /**
     * All ten values are replaced in one call with no validation or clamping, and because every
     * parameter is an int, swapping two arguments still compiles and silently stores the values in
     * the wrong fields.
     */
    public static void update(int gp, int sp, int resetPoints,
                              int strength, int vitality, int stamina, int manaStat, int crit,
                              int mana, int maxMana) {
        ClientPlayerData.gp = gp;
        ClientPlayerData.sp = sp;
        ClientPlayerData.resetPoints = resetPoints;
        ClientPlayerData.strength = strength;
        ClientPlayerData.vitality = vitality;
        ClientPlayerData.stamina = stamina;
        ClientPlayerData.manaStat = manaStat;
        ClientPlayerData.crit = crit;
        ClientPlayerData.mana = mana;
        ClientPlayerData.maxMana = maxMana;
    }

    public static int getGP() { return gp; }
    public static int getSP() { return sp; }
    public static int getResetPoints() { return resetPoints; }
    public static int getMana() { return mana; }
    public static int getMaxMana() { return maxMana; }

    /**
     * The switch has no default, so it must cover every StatType constant, and a new constant
     * without a case here stops this from compiling; MANA returns the stat value, not the current
     * pool from getMana.
     */
    public static int getStat(StatType type) {
        return switch (type) {
            case STRENGTH -> strength;
            case VITALITY -> vitality;
            case STAMINA  -> stamina;
            case MANA     -> manaStat;
            case CRIT     -> crit;
        };
    }
}
