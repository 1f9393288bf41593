package com.ralvora.towers_attack.boss;

import net.minecraft.world.level.GameRules;

/**
 * Server-wide rules that govern boss summoning.
 *
 * <p>Because these are registered as real Minecraft game rules, an operator can
 * retune them live with {@code /gamerule}, and they are saved in the world's
 * level data.
 */
public final class ModGameRules {

    /**
     * How many times EACH boss can be summoned over the whole world.
     *
     * <p>Defaults to {@code 1}.
     */
    public static final GameRules.Key<GameRules.IntegerValue> BOSS_SUMMON_LIMIT =
            GameRules.register("bossSummonLimit", GameRules.Category.MOBS, GameRules.IntegerValue.create(1));

    /**
     * Holds only the static key. Calling register() forces class initialisation, which runs
     * GameRules.register for bossSummonLimit with its default of 1.
     */
    private ModGameRules() {
    }

    /** Referencing a key's static field is what actually registers it, so just touching this class registers the rule. */
    public static void register() {
        // no-op; touching the class registers the key
    }
}
