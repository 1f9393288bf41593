/*
 * Keeps the local player's class id and the progress and completion state of the class trial and
 * advancement, all replaced at once by update. The progress getters return 0 for ids that have no
 * entry.
 */
package com.ralvora.towers_attack.client;

import java.util.HashMap;
import java.util.Map;

/** Client-side class and class-trial state. */
public final class ClientClassData {

    /**
     * Starts as "none". update also turns a null id into "none", so getClassId never returns null.
     */
    private static String         classId            = "none";
    private static boolean        trialComplete      = false;
    private static Map<String, Integer> trialProgress      = new HashMap<>();
    private static Map<String, Integer> advancementProgress = new HashMap<>();
    private static boolean        advancementComplete = false;

    private ClientClassData() {}

    public static void update(String newClassId, boolean complete,
            Map<String, Integer> progress,
            Map<String, Integer> advProgress, boolean advComplete) {
        classId             = newClassId == null ? "none" : newClassId;
        trialComplete       = complete;
        // The maps are copied, so later changes to the caller's maps do not reach this state.
        // Passing a null map throws a NullPointerException.
        trialProgress       = new HashMap<>(progress);
        advancementProgress = new HashMap<>(advProgress);
        advancementComplete = advComplete;
    }

    public static String        getClassId()             { return classId; }
    public static boolean       isTrialComplete()        { return trialComplete; }
    public static int           getProgress(String id)   { return trialProgress.getOrDefault(id, 0); }
    /**
     * Returns the stored map itself, so changes made by a caller change this state.
     */
    public static Map<String, Integer> getAdvancementProgress() { return advancementProgress; }
    public static boolean       isAdvancementComplete()  { return advancementComplete; }
    public static int           getAdvancementProgress(String id) { return advancementProgress.getOrDefault(id, 0); }
}
