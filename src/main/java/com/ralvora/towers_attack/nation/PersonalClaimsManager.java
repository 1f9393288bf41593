/*
 * Persists a per-dimension map from packed chunk coordinates to the UUID of the player who claimed
 * that chunk, held as saved world data. Lookups, claims and unclaims act on one dimension's map,
 * and the two mutators mark it dirty so the game writes it back. save and load round-trip the map
 * through a list of compound tags. Counting a player's claims scans every entry, and the
 * server-wide total repeats that scan in each loaded level.
 */
package com.ralvora.towers_attack.nation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PersonalClaimsManager extends SavedData {
    private static final String DATA_NAME = "gimr_personal_claims";
    /**
     * Keys are chunk positions packed into longs, with exactly one owner per chunk.
     */
    private final Map<Long, UUID> chunkOwners = new HashMap<>();

    /**
     * Kept in each dimension's own storage, so a claim covers its chunk in that dimension alone.
     */
    public static PersonalClaimsManager get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(new Factory<>(PersonalClaimsManager::new, PersonalClaimsManager::load, null), DATA_NAME); 
    }

    public static PersonalClaimsManager load(CompoundTag tag, HolderLookup.Provider registries) {
        PersonalClaimsManager manager = new PersonalClaimsManager();
        // The 10 selects compound elements. An absent key gives an empty list, so a new world
        // loads with no claims.
        ListTag list = tag.getList("Claims", 10); 
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            manager.chunkOwners.put(t.getLong("Chunk"), t.getUUID("Owner"));
        }
        return manager;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        chunkOwners.forEach((chunk, uuid) -> {
            CompoundTag t = new CompoundTag();
            t.putLong("Chunk", chunk);
            t.putUUID("Owner", uuid);
            list.add(t);
        });
        tag.put("Claims", list);
        return tag;
    }

    /**
     * Returns null when the chunk is unclaimed.
     */
    public UUID getOwner(long chunkPos) { return chunkOwners.get(chunkPos); }
    /**
     * Overwrites any existing owner of that chunk without checking who held it.
     */
    public void claim(long chunkPos, UUID owner) { chunkOwners.put(chunkPos, owner); setDirty(); }
    public void unclaim(long chunkPos) { chunkOwners.remove(chunkPos); setDirty(); }
    /**
     * Linear in the number of claims in this dimension. An owner with none yields 0.
     */
    public int getClaimCount(UUID owner) { return (int) chunkOwners.values().stream().filter(u -> u.equals(owner)).count(); }
    /**
     * The owner's claims in every dimension.
     */
    public static int getTotalClaimCount(MinecraftServer server, UUID owner) {
        int total = 0;
        for (ServerLevel level : server.getAllLevels()) total += get(level).getClaimCount(owner);
        return total;
    }
}
