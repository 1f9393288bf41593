package com.ralvora.towers_attack.quest;

/** The three quest tiers, each with a different difficulty and refresh cadence. */
public enum QuestTier {
    /** Easy quests, refresh every hour (3_600_000 ms). Small rewards. */
    DAILY("Daily", 1_000 * 60 * 60),
    /** Moderate quests, refresh every 3 hours. Medium rewards. */
    ERRAND("Errand", 1_000 * 60 * 60 * 3),
    /** Hard quests, refresh every 6 hours. Large rewards. */
    EPIC("Epic", 1_000 * 60 * 60 * 6);

    private final String displayName;
    private final long refreshMillis;

    /**
     * refreshMillis is computed in int and then widened. 1000*60*60*6 = 21_600_000 fits, but about
     * 25 days or more would overflow int first.
     */
    QuestTier(String displayName, long refreshMillis) {
        this.displayName = displayName;
        this.refreshMillis = refreshMillis;
    }

    public String getDisplayName() { return displayName; }
    public long getRefreshMillis() { return refreshMillis; }
}
