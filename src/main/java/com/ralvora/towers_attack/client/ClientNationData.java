/*
 * Static fields hold the local player's nation name, rank, treasury, tax, members, join requests
 * and the owner of the current chunk. update replaces them all at once and turns null strings into
 * defaults.
 */
package com.ralvora.towers_attack.client;

import java.util.ArrayList;
import java.util.List;

public class ClientNationData {
    public static String nationName = "";
    public static String rank = "NONE";
    public static long treasury = 0;
    public static int tax = 0;
    public static String currentChunkOwner = "";
    public static List<String> members = new ArrayList<>();
    public static boolean hasRequested = false;
    public static List<String> pendingRequests = new ArrayList<>();
    /**
     * update never touches this list.
     */
    public static List<String> leaderboard = new ArrayList<>();

    public static void update(String name, String rank, long treasury, int tax, String chunkOwner, List<String> members, boolean hasRequested, List<String> requests) {
        ClientNationData.nationName = name == null ? "" : name;
        ClientNationData.rank = rank == null ? "NONE" : rank;
        ClientNationData.treasury = treasury;
        ClientNationData.tax = tax;
        ClientNationData.currentChunkOwner = chunkOwner == null ? "" : chunkOwner;
        // The lists are stored as given, without copying, and may be null if the caller passes
        // null.
        ClientNationData.members = members;
        ClientNationData.hasRequested = hasRequested;
        ClientNationData.pendingRequests = requests;
    }
}
