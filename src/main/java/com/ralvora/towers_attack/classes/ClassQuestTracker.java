package com.ralvora.towers_attack.classes;

import com.ralvora.towers_attack.attachment.ModAttachments;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

/**
 * Convenience wrapper for managing the {@link ModAttachments#CLASS_QUEST_PROGRESS}
 * map on a player.
 */
public final class ClassQuestTracker {

    private ClassQuestTracker() {
    }

    /** Returns the current progress (0..required) for an objective. */
    public static int getProgress(Player player, String objectiveId) {
        Map<String, Integer> progress = player.getData(ModAttachments.CLASS_QUEST_PROGRESS.get());
        return progress.getOrDefault(objectiveId, 0);
    }

    /**
     * Sets the objective's progress to an absolute value, never below zero.
     */
    public static void setProgress(Player player, String objectiveId, int value) {
        // Copies the stored map before editing, because the stored value is always an immutable
        // Map.copyOf or Map.of. Map.copyOf rejects a null key.
        Map<String, Integer> map = new HashMap<>(player.getData(ModAttachments.CLASS_QUEST_PROGRESS.get()));
        map.put(objectiveId, Math.max(0, value));
        player.setData(ModAttachments.CLASS_QUEST_PROGRESS.get(), Map.copyOf(map));
    }

    /** Increments an objective by the given amount, clamping at required. */
    public static void addProgress(Player player, String objectiveId, int amount) {
        // Zero or negative amounts are ignored. Lowering progress only happens through
        // setProgress.
        if (amount <= 0) {
            return;
        }
        ClassQuests.Objective obj = ClassQuests.findObjective(objectiveId);
        // Unknown objective ids are ignored, so no progress is stored for them.
        if (obj == null) {
            return;
        }
        int current = getProgress(player, objectiveId);
        if (current >= obj.required()) {
            return;
        }
        // With required 10, current 8 and amount 5, progress becomes 10.
        int updated = Math.min(obj.required(), current + amount);
        setProgress(player, objectiveId, updated);
    }

    /** True if every objective on the advancement for the player's current class is fulfilled. */
    public static boolean isCurrentQuestComplete(Player player) {
        PlayerClass current = ClassManager.getClass(player);
        if (current == null || current == PlayerClass.NONE) {
            return false;
        }
        // A tier-3 player never has a quest to complete.
        if (current.getTier() >= 3) {
            // Tier 3 is the final tier — no further quest to complete.
            return false;
        }
        // A class with no registered advancement never counts as complete.
        ClassQuests.Advancement adv = ClassQuests.forParent(current);
        if (adv == null) {
            return false;
        }
        // An advancement with no objectives counts as complete.
        for (ClassQuests.Objective o : adv.objectives()) {
            if (getProgress(player, o.id()) < o.required()) {
                return false;
            }
        }
        return true;
    }

    /** Resets all quest progress. */
    public static void clearProgress(Player player) {
        // Replaces the map with an empty immutable one.
        player.setData(ModAttachments.CLASS_QUEST_PROGRESS.get(), Map.of());
    }
}
