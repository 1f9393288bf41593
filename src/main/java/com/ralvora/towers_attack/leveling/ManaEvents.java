package com.ralvora.towers_attack.leveling;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.network.PlayerDataSync;
import com.ralvora.towers_attack.race.Race;
import com.ralvora.towers_attack.world.ModGameRules;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;

/**
 * Manages mana cap calculation, consumption, and passive regeneration.
 *
 * Max mana formula:
 *   int    baseMax      = MANA_BASE_MAX game rule (20 on the client)
 *   int    raceBonus    = (int) race.getBonusMana()
 *   int    statPoints   = PlayerStats.getEffectiveStat(player, MANA) (death penalty and prestige)
 *   int    statBonus    = statPoints * MANA_PER_STAT_POINT
 *   int    finalMax     = baseMax + raceBonus + statBonus
 *
 * Current mana is stored separately in the MANA attachment and is clamped to
 * [0, maxMana] whenever it is set.
 */
public class ManaEvents {

    public static final int MANA_PER_STAT_POINT = 5;

    /** Default passive regen interval in ticks (every two seconds at 20 TPS). */
    public static final int DEFAULT_REGEN_INTERVAL = 40;
    /** Default mana restored per regen tick. */
    public static final int DEFAULT_REGEN_AMOUNT = 1;

    // ── max mana ────────────────────────────────────────────────────────────

    public static int getMaxMana(Player player) {
        Race race   = player.getData(ModAttachments.RACE.get());
        int  ms     = PlayerStats.getEffectiveStat(player, StatType.MANA);

        int   base  = getBaseMax(player);
        // A fractional race bonus is truncated before it is added.
        int   bonus = (int) race.getBonusMana();
        int   stat  = ms * MANA_PER_STAT_POINT;
        // Example: base 20, race bonus 10 and 3 stat points give 20 + 10 + 15 = 45.
        return base + bonus + stat;
    }

    /** Reads baseMax from the game rule on the server; the client uses the fixed default of 20. */
    private static int getBaseMax(Player player) {
        // The client does not read the game rule, so its max only matches the server while the
        // rule stays at 20.
        if (player.level().isClientSide()) return 20;
        return player.level().getGameRules().getInt(ModGameRules.MANA_BASE_MAX);
    }

    // ── current mana ────────────────────────────────────────────────────────

    public static int getMana(Player player) {
        return player.getData(ModAttachments.MANA.get());
    }

    /** Sets current mana, clamped to [0, maxMana]. */
    public static void setMana(Player player, int amount) {
        int max = getMaxMana(player);
        // If max comes out negative, stored mana is still never below 0.
        int clamped = Math.max(0, Math.min(amount, max));
        player.setData(ModAttachments.MANA.get(), clamped);
    }

    /**
     * Tries to consume {@code amount} mana.
     * @return {@code true} if the player had enough mana and it was consumed;
     *         {@code false} if they were short (nothing is consumed in that case).
     */
    public static boolean tryConsume(Player player, int amount) {
        int current = getMana(player);
        // A negative amount passes this check and raises mana instead, still capped at max.
        if (current < amount) return false;
        setMana(player, current - amount);
        PlayerDataSync.syncIfServer(player);
        return true;
    }

    // ── per-tick regen ──────────────────────────────────────────────────────

    /**
     * Called every player tick. Reads the regen interval and amount from game rules
     * and restores mana on the server when the world time hits the interval.
     */
    public static void tick(Player player) {
        if (player.level().isClientSide()) return;

        GameRules rules = player.level().getGameRules();
        int interval = rules.getInt(ModGameRules.MANA_REGEN_INTERVAL);
        int amount   = rules.getInt(ModGameRules.MANA_REGEN_AMOUNT);
        // Non-positive rule values turn regen off; this also keeps the modulo below from dividing
        // by zero.
        if (interval <= 0 || amount <= 0) return;

        long time = player.level().getGameTime();
        // World time is shared, so every player regenerates on the same tick; with interval 40
        // that is ticks 0, 40, 80.
        if (time % interval != 0) return;

        int current = getMana(player);
        int max     = getMaxMana(player);
        // Returning here skips the sync while mana is full.
        if (current >= max) return;

        // setMana clamps, so 44 + 3 with a max of 45 stores 45.
        setMana(player, current + amount);
        PlayerDataSync.syncIfServer(player);
    }
}
