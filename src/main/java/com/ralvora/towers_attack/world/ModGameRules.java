package com.ralvora.towers_attack.world;

import net.minecraft.world.level.GameRules;

/**
 * Custom GameRules for the mod, all in Category.PLAYER.
 */
public class ModGameRules {

    // ── Mana regen ────────────────────────────────────────────────────────────

    /**
     * Mana restored per regen event.
     * Default 1.
     */
    public static final GameRules.Key<GameRules.IntegerValue> MANA_REGEN_AMOUNT =
            GameRules.register("manaRegenAmount", GameRules.Category.PLAYER,
                    GameRules.IntegerValue.create(1));

    /**
     * Server ticks between consecutive regen phases.
     * Default 40 (2 seconds).
     */
    public static final GameRules.Key<GameRules.IntegerValue> MANA_REGEN_INTERVAL =
            GameRules.register("manaRegenInterval", GameRules.Category.PLAYER,
                    GameRules.IntegerValue.create(40));

    // ── Mana pool ────────────────────────────────────────────────────────────

    /**
     * Base maximum mana pool.
     * Default 20.
     */
    public static final GameRules.Key<GameRules.IntegerValue> MANA_BASE_MAX =
            GameRules.register("manaBaseMax", GameRules.Category.PLAYER,
                    GameRules.IntegerValue.create(20));

    // ── Path caps ─────────────────────────────────────────────────────────────

    /**
     * Maximum number of players that may simultaneously hold the Demon Lord path.
     * Default 8.
     */
    public static final GameRules.Key<GameRules.IntegerValue> MAX_DEMON_LORDS =
            GameRules.register("gimrMaxDemonLords", GameRules.Category.PLAYER,
                    GameRules.IntegerValue.create(8));

    /**
     * Maximum number of players that may simultaneously hold the Hero path.
     * Default 8.
     */
    public static final GameRules.Key<GameRules.IntegerValue> MAX_HEROES =
            GameRules.register("gimrMaxHeroes", GameRules.Category.PLAYER,
                    GameRules.IntegerValue.create(8));

    /**
     * Maximum number of players that may simultaneously hold the Sage path.
     * Default 8.
     */
    public static final GameRules.Key<GameRules.IntegerValue> MAX_SAGES =
            GameRules.register("gimrMaxSages", GameRules.Category.PLAYER,
                    GameRules.IntegerValue.create(8));

    /** Maximum player level. Default 9999. */
    public static final GameRules.Key<GameRules.IntegerValue> MAX_PLAYER_LEVEL =
            GameRules.register("maxPlayerLevel", GameRules.Category.PLAYER,
                    GameRules.IntegerValue.create(9999));

    /**
     * Triggers static initialisation of this class, which registers all custom
     * GameRules.
     */
    public static void register() {
    }
}
