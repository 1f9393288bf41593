/*
 * Tracks per-node cooldowns as a map from node id to remaining ticks, kept in a player attachment.
 * Each read copies the map into a mutable HashMap, and each write stores an immutable copy. A node
 * with no entry reads as 0, and tick must be called repeatedly for entries to count down and
 * disappear.
 */
package com.ralvora.towers_attack.skills;

import com.ralvora.towers_attack.attachment.ModAttachments;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

/**
 * Per-node cooldown tracking (in ticks) stored on the entity attachment registry.
 */
public final class SkillCooldowns {

    private SkillCooldowns() {}

    private static Map<String, Integer> map(ServerPlayer player) {
        // The stored map can be immutable (from Map.copyOf or Map.of), so it is copied before any
        // put or replaceAll.
        return new HashMap<>(player.getData(ModAttachments.SKILL_COOLDOWNS.get()));
    }

    private static void save(ServerPlayer player, Map<String, Integer> updated) {
        player.setData(ModAttachments.SKILL_COOLDOWNS.get(), Map.copyOf(updated));
    }

    public static boolean isOnCooldown(ServerPlayer player, String nodeId) {
        return remaining(player, nodeId) > 0;
    }

    public static int remaining(ServerPlayer player, String nodeId) {
        Map<String, Integer> m = map(player);
        return m.getOrDefault(nodeId, 0);
    }

    public static void set(ServerPlayer player, String nodeId, int ticks) {
        Map<String, Integer> m = map(player);
        m.put(nodeId, ticks);
        save(player, m);
    }

    public static void resetAll(ServerPlayer player) {
        player.setData(ModAttachments.SKILL_COOLDOWNS.get(), Map.of());
    }

    /** Counts every cooldown down by one tick and drops the expired ones. */
    public static void tick(ServerPlayer player) {
        Map<String, Integer> m = map(player);
        // When there are no cooldowns, the attachment is not rewritten.
        if (m.isEmpty()) return;
        // For example, 3 becomes 2 and stays; 1 becomes 0 and is removed. A stored zero or
        // negative value is also dropped on the next tick.
        m.replaceAll((id, ticks) -> Math.max(0, ticks - 1));
        m.entrySet().removeIf(e -> e.getValue() <= 0);
        save(player, m);
    }

    /**
     * The result is a fresh copy, so changing it does not alter the stored cooldowns.
     */
    public static Map<String, Integer> snapshot(ServerPlayer player) {
        return map(player);
    }
}
