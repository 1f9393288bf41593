/*
 * Holds a death-penalty countdown on the client: set stores the remaining milliseconds along with
 * the wall-clock time they arrived, and the readers subtract the time elapsed since then, so the
 * value keeps falling between updates.
 */
package com.ralvora.towers_attack.client;

public final class ClientDeathPenaltyData {
    private static long remainingMs = 0L;
    private static long receivedAt = 0L;

    private ClientDeathPenaltyData() {}

    public static void set(long ms) {
        remainingMs = ms;
        receivedAt = System.currentTimeMillis();
    }

    public static boolean isActive() {
        return liveRemaining() > 0L;
    }

    /** Tijd gecorrigeerd voor verstreken tijd sinds de pakket-ontvangst. */
    public static long liveRemaining() {
        if (remainingMs <= 0L) return 0L;
        long elapsed = System.currentTimeMillis() - receivedAt;
        return Math.max(0L, remainingMs - elapsed);
    }

    public static String formatted() {
        long ms = liveRemaining();
        if (ms <= 0L) return "";
        long sec = ms / 1000L;
        // For 125000 ms left, sec is 125 and the text is 2:05; the seconds are zero-padded to two
        // digits.
        return String.format("%d:%02d", sec / 60L, sec % 60L);
    }
}
