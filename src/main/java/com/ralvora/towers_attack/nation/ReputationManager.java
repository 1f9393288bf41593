/*
 * Keeps one integer reputation per player UUID as saved data in the overworld's storage, so a
 * single map serves the whole server regardless of dimension. Reputations are saved as a compound
 * keyed by UUID strings and parsed back with UUID.fromString on load.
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

public class ReputationManager extends SavedData {
    private static final String DATA_NAME = "gimr_reputations";
    private final Map<UUID, Integer> playerReputations = new HashMap<>();

    public static ReputationManager get(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        return overworld.getDataStorage().computeIfAbsent(new Factory<>(ReputationManager::new, ReputationManager::load, null), DATA_NAME); 
    }

    public static ReputationManager load(CompoundTag tag, HolderLookup.Provider registries) {
        ReputationManager manager = new ReputationManager();
        CompoundTag reps = tag.getCompound("Reputations");
        for (String key : reps.getAllKeys()) {
            manager.playerReputations.put(UUID.fromString(key), reps.getInt(key));
        }
        return manager;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag reps = new CompoundTag();
        playerReputations.forEach((uuid, rep) -> reps.putInt(uuid.toString(), rep));
        tag.put("Reputations", reps);
        return tag;
    }

    /**
     * A player with no entry reads as 0.
     */
    public int getRep(UUID player) { return playerReputations.getOrDefault(player, 0); }
    /**
     * The amount may be negative, and the sum is not clamped; for example, 5 plus -8 stores -3.
     * setDirty queues the change for the next save.
     */
    public void addRep(UUID player, int amount) {
        playerReputations.put(player, getRep(player) + amount);
        setDirty();
    }
}
