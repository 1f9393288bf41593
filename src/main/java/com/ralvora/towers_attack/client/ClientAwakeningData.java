/*
 * Holds the local player's last received awakening type, the top-player lists for each type, and
 * quest progress. update and updateProgress replace the stored maps with the ones passed in.
 */
package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.awakening.AwakeningEntry;
import com.ralvora.towers_attack.awakening.AwakeningType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientAwakeningData {
    public static AwakeningType currentPlayerType = AwakeningType.NONE;
    public static Map<AwakeningType, List<AwakeningEntry>> topPlayers = new HashMap<>();
    public static Map<String, Integer> questProgress = new HashMap<>();

    public static void update(AwakeningType type, Map<AwakeningType,
            List<AwakeningEntry>> data) {
        currentPlayerType = type;
        topPlayers = data;
    }

    public static void updateProgress(Map<String, Integer> progress) {
        questProgress = progress;
    }

    public static List<AwakeningEntry> getLeaderboard(AwakeningType type) {
        // A type with no entry gives an empty, unmodifiable list.
        return topPlayers.getOrDefault(type, List.of());
    }
}
