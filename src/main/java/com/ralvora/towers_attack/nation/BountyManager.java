/*
 * Keeps a map from player UUIDs to bounty amounts as saved data in the overworld, so the bounties
 * persist across restarts. get loads or creates the single instance. save writes each entry as a
 * long keyed by the UUID string, and load reads the entries back.
 */
package com.ralvora.towers_attack.nation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class BountyManager extends SavedData {
    private static final String DATA_NAME = "gimr_bounties";
    private final Map<UUID, Long> activeBounties = new HashMap<>();

    public static BountyManager get(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        // The data is always stored on the overworld, so every dimension shares one instance.
        return overworld.getDataStorage().computeIfAbsent(new Factory<>(BountyManager::new, BountyManager::load, null), DATA_NAME);
    }

    public static BountyManager load(CompoundTag tag, HolderLookup.Provider registries) {
        BountyManager manager = new BountyManager();
        CompoundTag bounties = tag.getCompound("Bounties");
        for (String key : bounties.getAllKeys()) {
            manager.activeBounties.put(UUID.fromString(key), bounties.getLong(key));
        }
        return manager;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag bounties = new CompoundTag();
        activeBounties.forEach((uuid, amount) -> bounties.putLong(uuid.toString(), amount));
        tag.put("Bounties", bounties);
        return tag;
    }

    public long getBounty(UUID target) {
        return activeBounties.getOrDefault(target, 0L);
    }

    public void addBounty(UUID target, long amount) {
        // Amounts add up: adding 50 and then 30 gives 80. setDirty marks the data so it is written
        // on the next save.
        activeBounties.put(target, getBounty(target) + amount);
        this.setDirty();
    }

    /**
     * Returns the current amount, or 0 if there is none, and removes the entry, so a second claim
     * returns 0.
     */
    public long claimBounty(UUID target) {
        long amount = activeBounties.getOrDefault(target, 0L);
        activeBounties.remove(target);
        this.setDirty();
        return amount;
    }
}
