package com.ralvora.towers_attack.client;

/**
 * Client-side holder for the local player's current cutscene countdown.
 */
public final class ClientCutsceneData {

    private static int ticksRemaining = 0;
    private static String animationId = "";
    /**
     * Time of the last packet, used to age the countdown between updates.
     */
    private static long lastUpdateMs = 0L;

    private ClientCutsceneData() {}

    public static void update(int newTicksRemaining, String newAnimationId) {
        ticksRemaining = newTicksRemaining;
        animationId = newAnimationId == null ? "" : newAnimationId;
        lastUpdateMs = System.currentTimeMillis();
    }

    public static void clear() {
        ticksRemaining = 0;
        animationId = "";
        lastUpdateMs = 0L;
    }

    /** {@code true} while the last received countdown was above zero. */
    public static boolean isActive() {
        // Ignores elapsed time, so it can stay true after getTicksRemaining() has hit 0, until the
        // next update or clear().
        return ticksRemaining > 0;
    }

    /**
     * Remaining ticks, reduced by the real time elapsed since the last update
     * (one tick per 50 ms), never below zero.
     */
    public static int getTicksRemaining() {
        if (ticksRemaining <= 0) return 0;
        long now = System.currentTimeMillis();
        long elapsedMs = now - lastUpdateMs;
        // 1030 ms since the update is 20 ticks of drift, so 100 ticks read as 80.
        int drift = (int) (elapsedMs / 50L);
        return Math.max(0, ticksRemaining - drift);
    }

    public static String getAnimationId() {
        return animationId;
    }

    /** Formats remaining ticks as {@code M:SS}. */
    public static String formattedTime() {
        // 20 ticks per second; 2500 ticks is 125 s, shown as "2:05".
        int sec = getTicksRemaining() / 20;
        int m = sec / 60, s = sec % 60;
        return String.format("%d:%02d", m, s);
    }
}
