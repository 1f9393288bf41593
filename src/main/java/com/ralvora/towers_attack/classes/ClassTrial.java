package com.ralvora.towers_attack.classes;

import com.ralvora.towers_attack.attachment.ModAttachments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

/**
 * Pure-data definitions and progress helpers for the Class Selection Trial.
 *
 * <p>Three sequential parts. To complete a part you only need ONE of its
 * listed objectives. Once every part is done the completion attachment
 * flips to {@code true}.
 */
public final class ClassTrial {

    /**
     * Static helpers only, so instances are blocked.
     */
    private ClassTrial() {}

    /** A single objective. {@code id} is fed into {@link #getProgress}/{@link #addProgress}. */
    public record Objective(String id, String description, int required) {}

    /** A part of the trial: title, box text shown above the objectives. */
    public record Part(String title, String description, List<Objective> objectives) {}

    /** Returns the three-part trial. Stable order = Part I, II, III. */
    public static List<Part> parts() {
        // Builds a new list on every call. Objective ids must be unique across all parts, because
        // partOf and requiredFor return the first match.
        List<Part> list = new ArrayList<>();

        // Part I
        List<Objective> p1 = new ArrayList<>();
        p1.add(new Objective("p1_kill_any",        "Kill 75 hostile mobs",     75));
        p1.add(new Objective("p1_kill_skeleton",   "Kill 25 skeletons",        25));
        p1.add(new Objective("p1_mine_iron",       "Mine 100 iron ore",        100));
        list.add(new Part("Part I — The Proving Grounds",
                "Complete any one objective to advance.", p1));

        // Part II
        List<Objective> p2 = new ArrayList<>();
        p2.add(new Objective("p2_kill_wither_skeleton", "Kill 15 wither skeletons", 15));
        p2.add(new Objective("p2_kill_blaze",           "Kill 15 blazes",           15));
        p2.add(new Objective("p2_kill_enderman",        "Kill 15 endermen",         15));
        p2.add(new Objective("p2_mine_obsidian",        "Mine 20 obsidian",         20));
        p2.add(new Objective("p2_mine_debris",          "Mine 10 ancient debris",   10));
        list.add(new Part("Part II — The Deep Descent",
                "Complete any one objective to advance.", p2));

        // Part III
        List<Objective> p3 = new ArrayList<>();
        p3.add(new Objective("p3_reach_level",     "Reach level 25",              25));
        p3.add(new Objective("p3_kill_total_200",  "Kill 200 total hostile mobs", 200));
        p3.add(new Objective("p3_mine_diamonds",   "Mine 20 diamond ore",         20));
        p3.add(new Objective("p3_craft_netherite", "Craft 1 netherite ingot",     1));
        list.add(new Part("Part III — The Final Gauntlet",
                "Complete any one objective to finish.", p3));
        return list;
    }

    /** Reads a single objective's progress (0 if never touched). */
    public static int getProgress(Player p, String objectiveId) {
        // An objective that was never written reads as 0. So does any unknown id.
        return p.getData(ModAttachments.CLASS_TRIAL_PROGRESS).getOrDefault(objectiveId, 0);
    }

    /** Overwrites a single objective's progress value. */
    public static void setProgress(Player p, String objectiveId, int value) {
        // Copies into a mutable map, then stores an immutable copy. The attachment value is
        // replaced as a whole rather than edited in place.
        Map<String, Integer> map = new HashMap<>(p.getData(ModAttachments.CLASS_TRIAL_PROGRESS));
        // Negative values are clamped to 0.
        map.put(objectiveId, Math.max(0, value));
        p.setData(ModAttachments.CLASS_TRIAL_PROGRESS, Map.copyOf(map));
    }

    /**
     * Returns the active part (1, 2, or 3) — the lowest part with no completed
     * objective. Returns 4 if the player has finished all three parts.
     */
    public static int activePart(Player p) {
        List<Part> parts = parts();
        // Parts are checked strictly in order. Progress already stored for a later part does not
        // count until every earlier part is done.
        if (!partDone(p, parts.get(0))) return 1;
        if (!partDone(p, parts.get(1))) return 2;
        if (!partDone(p, parts.get(2))) return 3;
        return 4;
    }

    private static boolean partDone(Player p, Part part) {
        for (Objective obj : part.objectives()) {
            // One objective reaching its required value completes the whole part.
            if (getProgress(p, obj.id()) >= obj.required()) return true;
        }
        return false;
    }

    /**
     * Adds progress on a single objective, but only if {@code objectiveId}
     * belongs to the active part. Caps at the objective's required value.
     */
    public static void addProgress(Player p, String objectiveId, int delta) {
        // Zero or negative deltas are ignored, so this method never lowers progress.
        if (delta <= 0) return;
        int active = activePart(p);
        if (active > 3) return; // already complete
        int part = partOf(objectiveId);
        // Unknown ids map to part 0, which never equals an active part of 1 to 3. Progress for any
        // part other than the active one is dropped, not banked.
        if (part != active) return;
        // Find required value
        int required = requiredFor(objectiveId);
        int current = getProgress(p, objectiveId);
        if (current >= required) return;
        // Caps at the required value. With required 25, current 20 and delta 10, the stored value
        // is 25, not 30.
        int next = Math.min(required, current + delta);
        setProgress(p, objectiveId, next);
    }

    /** Returns 1, 2, or 3 if {@code objectiveId} belongs to a trial part; 0 otherwise. */
    public static int partOf(String objectiveId) {
        List<Part> parts = parts();
        for (int i = 0; i < parts.size(); i++) {
            for (Objective obj : parts.get(i).objectives()) {
                if (obj.id().equals(objectiveId)) return i + 1;
            }
        }
        return 0;
    }

    /** Required value for an objective id, or 0 if not found. */
    public static int requiredFor(String objectiveId) {
        for (Part part : parts()) {
            for (Objective obj : part.objectives()) {
                if (obj.id().equals(objectiveId)) return obj.required();
            }
        }
        return 0;
    }

    /** Whether the player has finished the entire trial. */
    public static boolean isComplete(Player p) {
        // Once the flag is set this returns true without rechecking progress. Nothing here clears
        // the flag.
        if (p.getData(ModAttachments.CLASS_TRIAL_COMPLETE)) return true;
        // If all parts are done but the flag is missing, set it now.
        for (Part part : parts()) {
            if (!partDone(p, part)) return false;
        }
        // Persists the flag so later calls skip the scan over all parts.
        p.setData(ModAttachments.CLASS_TRIAL_COMPLETE, true);
        return true;
    }

    /** Alias for {@link #activePart(Player)}. */
    public static int currentPart(Player p) {
        return activePart(p);
    }
}
