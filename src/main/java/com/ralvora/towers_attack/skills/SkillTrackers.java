/*
 * Keeps short-lived per-player combat state in static maps keyed by player UUID: a hit streak
 * against one target, a kill streak capped at 3, a single marked target, a damage accumulator for
 * Warden recording, and a Cartographer waypoint. Streaks and marks carry tick countdowns that
 * tick() decrements and removes when they reach zero. The record accumulator has no timer here; it
 * exists from startRecord until endRecord removes it. The maps are plain HashMaps shared across
 * the process, and each player's entries are replaced whenever new values are written.
 */
package com.ralvora.towers_attack.skills;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/**
 * In-memory trackers for short-lived stacks/marks used by skill effects.
 * Per-player.
 */
public final class SkillTrackers {
    /**
     * Only static members are used, so no instance is needed.
     */
    private SkillTrackers() {}

    // --- Edge Hunter: Hit Stacks ---
    public record HitStreak(int lastTargetId, int hits) {}
    /**
     * Kept in step with HIT_STREAK_EXPIRE: both are written together by recordHit and removed
     * together by tick.
     */
    private static final Map<UUID, HitStreak> HIT_STREAK = new HashMap<>();
    // ticks remaining on the streak
    private static final Map<UUID, Integer> HIT_STREAK_EXPIRE = new HashMap<>();

    // --- Edge Hunter: Kill Stacks ---
    public record KillStreak(int count, int expireTicks) {}
    private static final Map<UUID, KillStreak> KILL_STREAK = new HashMap<>();

    // --- Edge Hunter: Target Mark ---
    public record TargetMark(int entityId, int expireTicks) {}
    private static final Map<UUID, TargetMark> TARGET_MARK = new HashMap<>();

    // --- Warden: Record damage accumulator ---
    private static final Map<UUID, Float> RECORD_DAMAGE = new HashMap<>();

    // --- Cartographer waypoint (Waymark) ---
    private static final Map<UUID, String> WAYPOINT_DIMENSION = new HashMap<>();
    /**
     * hasWaypoint checks only this map; setWaypoint always writes both maps together.
     */
    private static final Map<UUID, BlockPos> WAYPOINT_POS = new HashMap<>();

    /**
     * Hitting a different target restarts the count at 1; for example, hits on A, A, then B return
     * 1, 2, 1. Every hit resets the expiry to 40 ticks.
     */
    public static int recordHit(ServerPlayer player, int targetEntityId) {
        UUID id = player.getUUID();
        HitStreak current = HIT_STREAK.get(id);
        int hits;
        if (current == null || current.lastTargetId() != targetEntityId) {
            hits = 1;
        } else {
            hits = current.hits() + 1;
        }
        HIT_STREAK.put(id, new HitStreak(targetEntityId, hits));
        HIT_STREAK_EXPIRE.put(id, 40); // 2s
        return hits;
    }

    public static int getHitStreak(ServerPlayer player, int targetEntityId) {
        HitStreak current = HIT_STREAK.get(player.getUUID());
        // This only reads the streak; asking about another target returns 0 without resetting it.
        if (current == null || current.lastTargetId() != targetEntityId) return 0;
        return current.hits();
    }

    public static void addKill(ServerPlayer player) {
        UUID id = player.getUUID();
        KillStreak current = KILL_STREAK.get(id);
        // The count is capped at 3: a fourth kill keeps it at 3 but still resets the timer to 100
        // ticks.
        int count = current == null ? 1 : Math.min(3, current.count() + 1);
        KILL_STREAK.put(id, new KillStreak(count, 100));
    }

    public static int getKillStreak(ServerPlayer player) {
        KillStreak ks = KILL_STREAK.get(player.getUUID());
        return ks == null ? 0 : ks.count();
    }

    public static void markTarget(ServerPlayer player, int entityId) {
        // Only one mark per player; marking a new entity replaces the old one and restarts its 300
        // ticks.
        TARGET_MARK.put(player.getUUID(), new TargetMark(entityId, 300));
    }

    public static boolean isMarked(ServerPlayer player, int entityId) {
        TargetMark mark = TARGET_MARK.get(player.getUUID());
        return mark != null && mark.entityId() == entityId;
    }

    public static void clearMark(ServerPlayer player) {
        TARGET_MARK.remove(player.getUUID());
    }

    public static void startRecord(ServerPlayer player) {
        // Storing 0 makes isRecording true. Calling this again during a recording discards the sum
        // collected so far.
        RECORD_DAMAGE.put(player.getUUID(), 0f);
    }

    public static void accumulateRecordDamage(ServerPlayer player, float amount) {
        // computeIfPresent drops the damage when no recording is running.
        RECORD_DAMAGE.computeIfPresent(player.getUUID(), (k, v) -> v + amount);
    }

    public static float endRecord(ServerPlayer player) {
        // remove both returns the total and ends the recording; a player who never started one
        // gets 0.
        Float val = RECORD_DAMAGE.remove(player.getUUID());
        return val == null ? 0f : val;
    }

    public static boolean isRecording(ServerPlayer player) {
        return RECORD_DAMAGE.containsKey(player.getUUID());
    }

    public static void setWaypoint(ServerPlayer player, String dimension, BlockPos pos) {
        WAYPOINT_DIMENSION.put(player.getUUID(), dimension);
        WAYPOINT_POS.put(player.getUUID(), pos);
    }

    public static boolean hasWaypoint(ServerPlayer player) {
        return WAYPOINT_POS.containsKey(player.getUUID());
    }

    public static String getWaypointDimension(ServerPlayer player) {
        return WAYPOINT_DIMENSION.get(player.getUUID());
    }

    public static BlockPos getWaypointPos(ServerPlayer player) {
        return WAYPOINT_POS.get(player.getUUID());
    }

    /** Tick-decay method called once per server tick. */
    public static void tick(ServerPlayer player) {
        // Each countdown drops by one per call and the entry is removed at zero; for example, a
        // streak set to 40 survives 39 calls and is removed on the 40th.
        UUID id = player.getUUID();

        Integer streakExpire = HIT_STREAK_EXPIRE.get(id);
        if (streakExpire != null) {
            int n = streakExpire - 1;
            if (n <= 0) {
                HIT_STREAK.remove(id);
                HIT_STREAK_EXPIRE.remove(id);
            } else {
                HIT_STREAK_EXPIRE.put(id, n);
            }
        }

        KillStreak ks = KILL_STREAK.get(id);
        if (ks != null) {
            int n = ks.expireTicks() - 1;
            if (n <= 0) KILL_STREAK.remove(id);
            else KILL_STREAK.put(id, new KillStreak(ks.count(), n));
        }

        TargetMark mark = TARGET_MARK.get(id);
        if (mark != null) {
            int n = mark.expireTicks() - 1;
            if (n <= 0) TARGET_MARK.remove(id);
            else TARGET_MARK.put(id, new TargetMark(mark.entityId(), n));
        }
    }
}
