/*
 * Holds one nation's state: a random id, a name, a leader, member UUIDs mapped to ranks, trusted
 * players, join requests, a treasury with daily tax settings, claimed chunks as packed longs, and
 * a level. One constructor builds a new nation. The other restores a nation from the compound that
 * save writes, using the same keys. The getters return the live collections, so NationManager
 * changes claims in place through them.
 */
package com.ralvora.towers_attack.nation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

/**
 * Data model for a Nation (Guild).
 * Supports multiple ranks and persistence.
 */
public class Nation {
    private final UUID id;
    private String name;
    private UUID leaderId;
    private final Map<UUID, NationRank> members;
    private final Set<UUID> trustedPlayers;
    private final Set<UUID> joinRequests;
    
    // Economy
    private long treasury;
    private int taxAmount; // Daily tax
    private long lastTaxTime;
    
    // Territory
    private final Set<Long> claimedChunks; // Chunk position longs
    
    // Progression
    private int level;

    /**
     * A new nation starts with only the leader, ranked KING, an empty treasury, a tax of 100 and
     * level 1. Its tax clock starts at the current time, so the first tax is due a full day later.
     */
    public Nation(String name, UUID leaderId) {
        this.id = UUID.randomUUID();
        this.name = name;
        this.leaderId = leaderId;
        this.members = new HashMap<>();
        this.members.put(leaderId, NationRank.KING);
        this.trustedPlayers = new HashSet<>();
        this.joinRequests = new HashSet<>();
        this.treasury = 0;
        this.taxAmount = 100; // Default daily tax
        this.lastTaxTime = System.currentTimeMillis();
        this.claimedChunks = new HashSet<>();
        this.level = 1;
    }

    // Load from NBT
    public Nation(CompoundTag tag) {
        this.id = tag.getUUID("Id");
        this.name = tag.getString("Name");
        this.leaderId = tag.getUUID("Leader");
        this.treasury = tag.getLong("Treasury");
        this.taxAmount = tag.getInt("TaxAmount");
        this.lastTaxTime = tag.getLong("LastTaxTime");
        this.level = tag.getInt("Level");

        this.members = new HashMap<>();
        ListTag memberList = tag.getList("Members", Tag.TAG_COMPOUND);
        for (int i = 0; i < memberList.size(); i++) {
            CompoundTag mTag = memberList.getCompound(i);
            // Ranks are stored by enum constant name. A name that is not in NationRank makes
            // valueOf throw, so renaming a constant stops saved nations from loading.
            members.put(mTag.getUUID("UUID"), NationRank.valueOf(mTag.getString("Rank")));
        }

        this.trustedPlayers = new HashSet<>();
        ListTag trustList = tag.getList("Trusted", Tag.TAG_COMPOUND);
        for (int i = 0; i < trustList.size(); i++) {
            this.trustedPlayers.add(trustList.getCompound(i).getUUID("UUID"));
        }

        this.joinRequests = new HashSet<>();
        ListTag reqList = tag.getList("JoinRequests", Tag.TAG_COMPOUND);
        for (int i = 0; i < reqList.size(); i++) {
            this.joinRequests.add(reqList.getCompound(i).getUUID("UUID"));
        }

        this.claimedChunks = new HashSet<>();
        long[] chunksArray = tag.getLongArray("Chunks");
        // Each value is a chunk position packed by ChunkPos.toLong, the same form
        // NationBorderHandler uses for its lookups.
        for (long chunk : chunksArray) {
            this.claimedChunks.add(chunk);
        }
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putUUID("Id", this.id);
        tag.putString("Name", this.name);
        tag.putUUID("Leader", this.leaderId);
        tag.putLong("Treasury", this.treasury);
        tag.putInt("TaxAmount", this.taxAmount);
        tag.putLong("LastTaxTime", this.lastTaxTime);
        tag.putInt("Level", this.level);

        // Members are saved as a list of compounds holding a UUID and a rank. Trusted players and
        // join requests are saved as lists of compounds holding only a UUID.
        ListTag memberList = new ListTag();
        this.members.forEach((uuid, rank) -> {
            CompoundTag mTag = new CompoundTag();
            mTag.putUUID("UUID", uuid);
            mTag.putString("Rank", rank.name());
            memberList.add(mTag);
        });
        tag.put("Members", memberList);

        ListTag trustList = new ListTag();
        this.trustedPlayers.forEach(uuid -> {
            CompoundTag tTag = new CompoundTag();
            tTag.putUUID("UUID", uuid);
            trustList.add(tTag);
        });
        tag.put("Trusted", trustList);

        ListTag reqList = new ListTag();
        this.joinRequests.forEach(uuid -> {
            CompoundTag rTag = new CompoundTag();
            rTag.putUUID("UUID", uuid);
            reqList.add(rTag);
        });
        tag.put("JoinRequests", reqList);

        // The boxed set is unboxed into a plain long array, which is the form the Chunks key uses
        // when read back.
        long[] chunksArray = this.claimedChunks.stream().mapToLong(Long::longValue).toArray();
        tag.putLongArray("Chunks", chunksArray);

        return tag;
    }

    // Getters/Setters
    public UUID getId() { return id; }
    public String getName() { return name; }
    public UUID getLeaderId() { return leaderId; }
    public Map<UUID, NationRank> getMembers() { return members; }
    public Set<UUID> getTrustedPlayers() { return trustedPlayers; }
    public Set<UUID> getJoinRequests() { return joinRequests; }
    public long getTreasury() { return treasury; }
    /**
     * A negative amount takes money out, but the treasury is clamped at 0: a treasury of 50 plus
     * -80 gives 0, not -30.
     */
    public void addTreasury(long amount) { this.treasury = Math.max(0, this.treasury + amount); }
    public int getTaxAmount() { return taxAmount; }
    /**
     * A negative tax is stored as 0.
     */
    public void setTaxAmount(int taxAmount) { this.taxAmount = Math.max(0, taxAmount); }
    public long getLastTaxTime() { return lastTaxTime; }
    public void setLastTaxTime(long lastTaxTime) { this.lastTaxTime = lastTaxTime; }
    public Set<Long> getClaimedChunks() { return claimedChunks; }
    public int getLevel() { return level; }
    /**
     * Any value below 1 is stored as 1.
     */
    public void setLevel(int level) { this.level = Math.max(1, level); }

    public NationRank getRank(UUID player) {
        // A player who is not a member gets NONE instead of null, so callers can call name()
        // without checking.
        return members.getOrDefault(player, NationRank.NONE);
    }

    public boolean isTrusted(UUID player) {
        return trustedPlayers.contains(player);
    }

    /**
     * NONE is what getRank returns for non-members. The other ranks are listed from COMMONER up to
     * KING.
     */
    public enum NationRank {
        NONE,
        COMMONER,
        KNIGHT,
        BARON,
        COUNT,
        DUKE,
        KING;

        public boolean isTopRank() {
            // Both KING and DUKE count as a top rank.
            return this == KING || this == DUKE;
        }
    }
}
