package com.ralvora.towers_attack.death;

import com.ralvora.towers_attack.attachment.ModAttachments;

import net.minecraft.world.entity.player.Player;

/**
 * Death penalty: 10 minutes of half stats. A level-up clears it
 * (see {@link #clear}).
 *
 * Stored as a single epoch-millis long attachment, so the timer runs
 * against system time whether or not the player is online. Use
 * {@link #applyPenalty(Player, int)} and {@link #isActive(Player)}
 * instead of reimplementing the check.
 */
public final class DeathPenalty {

    /**
     * 600,000 ms, which is 10 minutes.
     */
    public static final long DURATION_MS = 10L * 60L * 1000L;

    private DeathPenalty() {}

    public static void start(Player player) {
        // The end time is absolute wall-clock millis, so logging out or a server restart neither
        // pauses nor extends the penalty.
        long endAt = System.currentTimeMillis() + DURATION_MS;
        player.setData(ModAttachments.DEATH_PENALTY_END.get(), endAt);
    }

    public static void clear(Player player) {
        player.setData(ModAttachments.DEATH_PENALTY_END.get(), 0L);
    }

    public static boolean isActive(Player player) {
        Long endAt = player.getData(ModAttachments.DEATH_PENALTY_END.get());
        // A stored end of 0 (what clear writes) or below means no penalty.
        if (endAt == null || endAt <= 0L) return false;
        return System.currentTimeMillis() < endAt;
    }

    /** How much of the penalty remains, or 0 if inactive / already elapsed. */
    public static long remainingMs(Player player) {
        Long endAt = player.getData(ModAttachments.DEATH_PENALTY_END.get());
        if (endAt == null || endAt <= 0L) return 0L;
        long rem = endAt - System.currentTimeMillis();
        return Math.max(0L, rem);
    }

    /**
     * "9:42" or similar, or "" if no penalty.
     */
    public static String formatRemaining(Player player) {
        long ms = remainingMs(player);
        if (ms <= 0L) return "";
        // Partial seconds are truncated: 582,900 ms gives 582 s, shown as "9:42".
        long totalSeconds = ms / 1000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Penalty-adjusted stat value. Returns rawValue unchanged when no
     * penalty is active, otherwise half of it rounded up, floored at zero.
     */
    public static int applyPenalty(Player player, int rawValue) {
        if (!isActive(player)) return rawValue;
        // Halves and rounds up, so 7 becomes 4 and 1 stays 1. A negative input such as -3 gives
        // ceil(-1.5) = -1, which the floor raises to 0.
        return (int) Math.max(0, Math.ceil(rawValue / 2.0));
    }
}
