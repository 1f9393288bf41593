package com.ralvora.towers_attack.skills.actives;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Holds per-player timed tags and one-shot next-hit flags, keyed by player UUID.
 */
public final class ActiveEffectsState {
    private ActiveEffectsState() {}

    private static final Map<UUID, Map<String, Integer>> TAGS = new HashMap<>();
    private static final Map<UUID, Map<String, Integer>> NEXT_HIT = new HashMap<>();

    /**
     * Overwrites any existing value, so recasting restarts the timer rather than adding to it.
     */
    public static void set(ServerPlayer player, String tag, int ticks) {
        TAGS.computeIfAbsent(player.getUUID(), k -> new HashMap<>()).put(tag, ticks);
    }

    public static int remaining(ServerPlayer player, String tag) {
        Map<String, Integer> map = TAGS.get(player.getUUID());
        return map == null ? 0 : map.getOrDefault(tag, 0);
    }

    public static boolean active(ServerPlayer player, String tag) {
        return remaining(player, tag) > 0;
    }

    public static void clear(ServerPlayer player, String tag) {
        Map<String, Integer> map = TAGS.get(player.getUUID());
        if (map != null) map.remove(tag);
    }

    public static void armNextHit(ServerPlayer player, String tag) {
        armNextHits(player, tag, 1);
    }

    /**
     * Arms the flag for the given number of hits; tick() leaves it alone.
     */
    public static void armNextHits(ServerPlayer player, String tag, int hits) {
        NEXT_HIT.computeIfAbsent(player.getUUID(), k -> new HashMap<>()).put(tag, hits);
    }

    /**
     * Takes one hit off the flag and removes it at zero, so a flag armed for one hit is true only
     * for the first call after arming.
     */
    public static boolean consumeNextHit(ServerPlayer player, String tag) {
        Map<String, Integer> map = NEXT_HIT.get(player.getUUID());
        if (map == null) return false;
        Integer v = map.remove(tag);
        if (v != null && v > 1) map.put(tag, v - 1);
        return v != null && v > 0;
    }

    /**
     * Each call takes one off every tag and drops those that reach zero, so a tag set to 160 stays
     * active for 160 calls. NEXT_HIT is untouched here, so an armed hit stays until consumed.
     */
    public static void tick(ServerPlayer player) {
        Map<String, Integer> map = TAGS.get(player.getUUID());
        if (map == null || map.isEmpty()) return;
        map.replaceAll((k, v) -> Math.max(0, v - 1));
        map.entrySet().removeIf(e -> e.getValue() <= 0);
    }
}
