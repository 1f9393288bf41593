package com.ralvora.towers_attack.leveling;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.death.DeathPenaltyEvents;
import com.ralvora.towers_attack.network.PlayerDataSync;
import com.ralvora.towers_attack.quest.QuestManager;
import com.ralvora.towers_attack.quest.QuestObjective;
import com.ralvora.towers_attack.skills.PlayerSkills;
import com.ralvora.towers_attack.titles.TitleManager;
import com.ralvora.towers_attack.world.ModGameRules;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/**
 * Manages the grand point → level progression system.
 *
 * Level-up costs come from two tiers:
 *   Levels 1–10   (level→next): values from the LEVEL_UP_COSTS array
 *   Levels 11–9999 (level→next): 250 GP more per step, scaled by 1% per step
 *
 * CUMULATIVE_GP stores the total GP required to reach each level; finding the
 * level for a GP amount is a binary search, O(log n).
 */
public class PlayerLeveling {

    public static final int SP_PER_LEVEL = 3;
    public static final int ABSOLUTE_MAX_LEVEL = 9999;
    /**
     * With no game rule override, the cap is the absolute maximum.
     */
    public static final int DEFAULT_MAX_LEVEL  = ABSOLUTE_MAX_LEVEL;

    // Explicit costs for levels 1→2 through 10→11 (GP needed to go from that level to the next)
    private static final int[] LEVEL_UP_COSTS = {
        50, 100, 200, 350, 500, 700, 950, 1250, 1600, 2000
    };

    // After level 10, each additional step adds 250 GP and scales the cost by a further 1 %.
    private static final int    LINEAR_GROWTH_PER_LEVEL = 250;  // GP added per step
    private static final double CUMULATIVE_MULTIPLIER   = 0.01; // extra scaling per step

    // CUMULATIVE_GP[n] == total GP needed from level 1 to reach level n.
    // GP_PER_LEVEL[l]  == GP needed for the step from level l to level l+1.
    private static final long[] CUMULATIVE_GP = new long[ABSOLUTE_MAX_LEVEL + 2]; // index = level, [0]/[1]=0
    /**
     * Index 0 is never written; lookups below level 1 are redirected to index 1.
     */
    private static final int[]  GP_PER_LEVEL  = new int [ABSOLUTE_MAX_LEVEL + 1]; // index = from-level, [0]=unused

    static {
        CUMULATIVE_GP[0] = 0L;
        CUMULATIVE_GP[1] = 0L;
        for (int lvl = 1; lvl <= ABSOLUTE_MAX_LEVEL; lvl++) {
            // The filled tables are read-only afterwards; every cost comes from gpNeededToLevelUp.
            int step = gpNeededToLevelUp(lvl);
            GP_PER_LEVEL[lvl] = step;
            CUMULATIVE_GP[lvl + 1] = CUMULATIVE_GP[lvl] + step;
        }
    }

    /** Returns the GP cost to advance from {@code fromLevel} to {@code fromLevel + 1}. */
    private static int gpNeededToLevelUp(int fromLevel) {
        int idx = fromLevel - 1; // 0-based
        // Levels 1 to 10 come from the table: level 1 costs 50 and level 10 costs 2000.
        if (idx >= 0 && idx < LEVEL_UP_COSTS.length) return LEVEL_UP_COSTS[idx];
        // Level 10 → 11 (idx 9) onwards: base linear growth + scaling multiplier
        int extra    = idx - (LEVEL_UP_COSTS.length - 1);
        int base     = LEVEL_UP_COSTS[LEVEL_UP_COSTS.length - 1];
        // For level 11, extra is 1, so the cost is 2000 + 250 = 2250, then 2250 × 1.01 = 2272.5,
        // stored as 2272.
        double cost  = base + (double) extra * LINEAR_GROWTH_PER_LEVEL;
        cost *= (1.0 + (double) extra * CUMULATIVE_MULTIPLIER);
        // Keeps the int cast in range; at level 9999 the cost is about 252 million, which already
        // fits.
        return (int) Math.min(Integer.MAX_VALUE, cost);
    }

    public static int getMaxLevel(Player player) {
        // Read from the game rule on the server; the client has no game rules.
        if (player.level().isClientSide()) return ABSOLUTE_MAX_LEVEL;
        int rule = player.level().getGameRules().getInt(ModGameRules.MAX_PLAYER_LEVEL);
        // Clamps the rule to [1, ABSOLUTE_MAX_LEVEL], so a rule of 0 gives 1.
        return Math.max(1, Math.min(ABSOLUTE_MAX_LEVEL, rule));
    }

    // ── Raw GP ────────────────────────────────────────────────────────────────

    public static int getGP(Player player) {
        return player.getData(ModAttachments.GRAND_POINTS.get());
    }

    public static void setGP(Player player, int grandPoints) {
        player.setData(ModAttachments.GRAND_POINTS.get(), Math.max(0, grandPoints));
    }

    // ── Level ─────────────────────────────────────────────────────────────────

    /**
     * Binary-searches the CUMULATIVE_GP array to find the highest level whose threshold
     * is ≤ {@code gp}. O(log n) where n = ABSOLUTE_MAX_LEVEL.
     */
    public static int levelForGp(int gp) {
        if (gp <= 0) return 1;
        int lo = 1, hi = ABSOLUTE_MAX_LEVEL;
        while (lo < hi) {
            // Uses the upper midpoint; with the lower one, lo = mid would loop forever once hi
            // equals lo + 1.
            int  mid   = (lo + hi + 1) >>> 1;
            long total = CUMULATIVE_GP[mid];
            // The int gp is widened to long for the comparison, so large thresholds compare
            // correctly.
            if (total <= gp) lo = mid;
            else             hi = mid - 1;
        }
        return lo;
    }

    public static int getLevel(Player player) {
        int raw = levelForGp(getGP(player));
        int cap = getMaxLevel(player);
        // The cap applies only when reading; GP keeps building past the capped level.
        return Math.min(raw, cap);
    }

    /**
     * Returns the cumulative GP required to reach {@code level}.
     * Level 1 requires 0 GP.
     */
    public static long totalGpRequiredForLevel(int level) {
        if (level <= 1) return 0;
        // Levels above the maximum get the maximum level's threshold.
        if (level > ABSOLUTE_MAX_LEVEL) level = ABSOLUTE_MAX_LEVEL;
        return CUMULATIVE_GP[level];
    }

    /**
     * How many more GP the player needs to reach the next level.
     * Returns 0 if already at the effective max.
     */
    public static int getGpNeededForNextLevel(Player player) {
        int level    = getLevel(player);
        int effMax   = getMaxLevel(player);
        if (level >= effMax) return 0;
        // level < effMax ≤ ABSOLUTE_MAX_LEVEL, so level + 1 is always in range. Example: 120 GP is
        // level 2, and 150 − 120 = 30 is still needed.
        long required = CUMULATIVE_GP[level + 1];
        return (int) (required - getGP(player));
    }

    /**
     * GP earned past the threshold of the current level.
     * Requires the level value so callers can avoid recomputing it.
     */
    public static int getGpIntoCurrentLevel(int currentGP, int level) {
        // Level 1 starts at 0 GP, so all GP counts as progress.
        if (level <= 1) return currentGP;
        long base = CUMULATIVE_GP[Math.min(level, ABSOLUTE_MAX_LEVEL)];
        // Example: 120 GP at level 2 (threshold 50) gives 70.
        return (int) Math.max(0, currentGP - base);
    }

    /** GP required for the current level → next level. */
    public static int getGpRequiredForCurrentLevel(int level) {
        // Levels below 1 report the first step's cost (50).
        if (level < 1) return GP_PER_LEVEL[1];
        if (level >= ABSOLUTE_MAX_LEVEL) return GP_PER_LEVEL[ABSOLUTE_MAX_LEVEL];
        return GP_PER_LEVEL[level];
    }

    // ── Mutations ─────────────────────────────────────────────────────────────

    /**
     * Adds GP to the player, broadcasts a level-up message when applicable,
     * updates titles, and pushes the full sync payload to the client.
     * This is the primary method callers should use for GP gains.
     */
    public static void addGP(Player player, int grandPoints) {
        // Zero or negative gains are ignored; decreases go through removeGP.
        if (grandPoints <= 0) return;
        // Comparing levels before and after the gain catches several level-ups from one call.
        int before = getLevel(player);
        setGP(player, (int) Math.min(Integer.MAX_VALUE, (long) getGP(player) + grandPoints));
        int after = getLevel(player);
        if (after > before) {
            broadcastLevelUp(player, before, after);
            grantSkillPointsForLevels(player, before, after);
            // Clear the death penalty state on level up.
            if (player instanceof ServerPlayer sp) {
                DeathPenaltyEvents.clearOnLevelUp(sp);
            }
        }
        // GP earned counts for "earn XP" quests.
        if (player instanceof ServerPlayer sp) QuestManager.recordProgress(sp, QuestObjective.EARN_XP, null, grandPoints);
        // Titles are checked on every gain, not only on level-ups.
        TitleManager.checkUnlocks(player);
        PlayerDataSync.syncIfServer(player);
    }

    /**
     * Removes GP from the player. Does not trigger title pool changes and does not
     * claw back allocated stats. Syncs the full payload to the client.
     */
    public static void removeGP(Player player, int grandPoints) {
        // setGP floors the result at 0; a level drop here triggers no message and no stat
        // claw-back.
        setGP(player, getGP(player) - grandPoints);
        PlayerDataSync.syncIfServer(player);
    }

    // ── Debug / admin helpers ─────────────────────────────────────────────────

    /**
     * Directly jumps to the given level by setting GP to the exact threshold.
     * Stats that exceed the new budget are clawed back.
     */
    public static void setLevel(Player player, int level) {
        int effMax = getMaxLevel(player);
        // Target is clamped into [1, effective max] before its threshold is looked up.
        level = Math.max(1, Math.min(effMax, level));
        int before = getLevel(player);
        int targetGP = (int) Math.min(Integer.MAX_VALUE, totalGpRequiredForLevel(level));
        setGP(player, targetGP);
        int after = getLevel(player); // may be capped by MAX_PLAYER_LEVEL, or by GP's int range
        // The budget uses the level reached, so stats are trimmed even when the new level is lower
        // than before.
        PlayerStats.clawBackExcess(player, after); // reclaim any stats above the reached level's budget
        if (after > before) {
            broadcastLevelUp(player, before, after);
            grantSkillPointsForLevels(player, before, after);
            if (player instanceof ServerPlayer sp) DeathPenaltyEvents.clearOnLevelUp(sp);
        }
        TitleManager.checkUnlocks(player);
        PlayerDataSync.syncIfServer(player);
    }

    /**
     * Grants Skill Points to the player for every 5-level threshold crossed between
     * {@code before} (exclusive) and {@code after} (inclusive).
     */
    private static void grantSkillPointsForLevels(Player player, int before, int after) {
        // Integer division counts multiples of 5 crossed: 3 to 12 gives 2 − 0 = 2 (levels 5 and
        // 10), and 4 to 5 gives 1.
        int crossed = (after / 5) - (before / 5);
        if (crossed <= 0) return;
        PlayerSkills.addPoints(player, crossed);
    }

    private static void broadcastLevelUp(Player player, int before, int after) {
        // Level 50 is both a milestone and a decade; milestone takes precedence in the line below.
        boolean milestone = after % 25 == 0;
        boolean notable   = after % 5  == 0;
        boolean decade    = after % 10 == 0;

        // ── Sound ─────────────────────────────────────────────────────────────
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0f, 1.0f);

        // ── Action-bar flash ──────────────────────────────────────────────────
        Component bar = Component.literal("")
                .append(Component.literal("✦ ").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .append(Component.literal("LEVEL UP").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .append(Component.literal(" ✦").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .append(Component.literal("  " + after).withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD));
        // true puts the message on the action bar rather than in chat.
        player.displayClientMessage(bar, true);

        // ── Chat banner — decade and milestone levels only ────────────────────
        if (!decade && !milestone) return;

        // ── Chat banner ───────────────────────────────────────────────────────
        Component line1 = Component.literal("")
                .append(Component.literal("━━━━━━━━━━━ ").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.literal("LEVEL UP").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .append(Component.literal(" ━━━━━━━━━━━").withStyle(ChatFormatting.DARK_GRAY));

        Component line2 = Component.literal("")
                .append(Component.literal("  You have ascended to level ").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(String.valueOf(after)).withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD))
                .append(Component.literal("!").withStyle(ChatFormatting.GRAY));

        // Skill point line — shown whenever one or more 5-level SP thresholds were crossed.
        int gainedSP = (after / 5) - (before / 5);
        // Uses the same count as grantSkillPointsForLevels so the message matches the points
        // granted.
        Component line3 = gainedSP > 0
                ? Component.literal("")
                        .append(Component.literal("  ⚡ +").withStyle(ChatFormatting.AQUA))
                        .append(Component.literal(String.valueOf(gainedSP)).withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD))
                        .append(Component.literal(" skill point" + (gainedSP > 1 ? "s" : "")).withStyle(ChatFormatting.AQUA))
                        .append(Component.literal(" earned.").withStyle(ChatFormatting.GRAY))
                : null;

        Component line4 = null;
        if (milestone) {
            line4 = Component.literal("")
                    .append(Component.literal("  ★ MILESTONE: Level ").withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD))
                    .append(Component.literal(String.valueOf(after)).withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD))
                    .append(Component.literal(" reached!").withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD));
        } else if (decade) {
            line4 = Component.literal("")
                    .append(Component.literal("  ◆ A decade of power.").withStyle(ChatFormatting.AQUA));
        } else if (notable) {
            line4 = Component.literal("")
                    .append(Component.literal("  ◆ A notable milestone passes.").withStyle(ChatFormatting.AQUA));
        }

        player.displayClientMessage(line1, false);
        player.displayClientMessage(line2, false);
        if (line3 != null) player.displayClientMessage(line3, false);
        if (line4  != null) player.displayClientMessage(line4, false);

        // ── Server-wide broadcast ─────────────────────────────────────────────
        if (player.getServer() != null) {
            Component broadcast = Component.literal("")
                    .append(Component.literal(player.getGameProfile().getName()).withStyle(ChatFormatting.WHITE))
                    .append(Component.literal(" has reached level ").withStyle(ChatFormatting.GRAY))
                    .append(Component.literal(String.valueOf(after))
                            .withStyle(milestone ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.YELLOW, ChatFormatting.BOLD))
                    .append(Component.literal("!").withStyle(ChatFormatting.GRAY));
            // The levelling player already saw the banner, so they are skipped here.
            for (ServerPlayer other : player.getServer().getPlayerList().getPlayers()) {
                if (other != player) other.sendSystemMessage(broadcast);
            }
        }
    }

    // ── Stat Points ───────────────────────────────────────────────────────────

    /**
     * Available SP = floor(level × SP_PER_LEVEL) − sum of all allocated stats.
     * Never returns a negative value.
     */
    public static int getSP(Player player) {
        int spent = 0;
        for (StatType s : StatType.values()) spent += PlayerStats.getStat(player, s);
        // Computed as long so the product cannot overflow before clamping.
        long earned = (long) SP_PER_LEVEL * getLevel(player);
        // Level 10 earns 30; with 32 points spent, for example after the max level rule was
        // lowered, this returns 0 rather than −2.
        return (int) Math.max(0, Math.min(Integer.MAX_VALUE, earned - spent));
    }
}
