/*
 * Stores every nation as saved data in the overworld, with a chunk-to-nation index kept next to
 * the nations map. load rebuilds the index from each nation's claimed chunks, so the index itself
 * is never saved. claimChunk, unclaimChunk and deleteNation update both structures together and
 * mark the data dirty. Lookups by player and by name scan all nations, while a lookup by chunk is
 * a single map hit. tickTaxes moves tax from online members' money into the nations' treasuries.
 */
package com.ralvora.towers_attack.nation;

import com.ralvora.towers_attack.money.MoneyData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Global manager for all nations on the server.
 * Extends SavedData to persist across restarts.
 */
public class NationManager extends SavedData {
    private static final String DATA_NAME = "gimr_nations";
    private final Map<UUID, Nation> nations = new HashMap<>();
    /**
     * This index comes from each Nation's claimedChunks. Any change to one must be made to the
     * other, or getNationByChunk will disagree with the nation's own list.
     */
    private final Map<Long, UUID> chunkToNation = new HashMap<>();

    public static NationManager get(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        return overworld.getDataStorage().computeIfAbsent(new Factory<>(NationManager::new, NationManager::load, null), DATA_NAME);
    }

    public static NationManager load(CompoundTag tag, HolderLookup.Provider registries) {
        NationManager manager = new NationManager();
        ListTag nationList = tag.getList("Nations", Tag.TAG_COMPOUND);
        for (int i = 0; i < nationList.size(); i++) {
            Nation nation = new Nation(nationList.getCompound(i));
            manager.nations.put(nation.getId(), nation);
            for (long chunk : nation.getClaimedChunks()) {
                manager.chunkToNation.put(chunk, nation.getId());
            }
        }
        return manager;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag nationList = new ListTag();
        for (Nation nation : nations.values()) {
            nationList.add(nation.save());
        }
        tag.put("Nations", nationList);
        return tag;
    }

    // Lookups
    public Nation getNationByPlayer(UUID player) {
        // Returns the first nation whose members include the player, in the map's iteration order,
        // or null if there is none.
        for (Nation nation : nations.values()) {
            if (nation.getMembers().containsKey(player)) return nation;
        }
        return null;
    }

    public Nation getNationByName(String name) {
        for (Nation nation : nations.values()) {
            // The match ignores case, so "Avalon" and "avalon" find the same nation.
            if (nation.getName().equalsIgnoreCase(name)) return nation;
        }
        return null;
    }

    public Nation getNationByChunk(long chunkPos) {
        UUID nationId = chunkToNation.get(chunkPos);
        return nationId != null ? nations.get(nationId) : null;
    }

    // Actions
    public void createNation(String name, ServerPlayer leader) {
        Nation nation = new Nation(name, leader.getUUID());
        // A new nation has no chunks yet, so the chunk index needs no update.
        nations.put(nation.getId(), nation);
        this.setDirty();
    }

    public void claimChunk(Nation nation, long chunkPos) {
        nation.getClaimedChunks().add(chunkPos);
        // The nation's set and the index are updated together.
        chunkToNation.put(chunkPos, nation.getId());
        this.setDirty();
    }

    public void unclaimChunk(Nation nation, long chunkPos) {
        nation.getClaimedChunks().remove(chunkPos);
        chunkToNation.remove(chunkPos);
        this.setDirty();
    }

    public void deleteNation(Nation nation) {
        nations.remove(nation.getId());
        // The nation's own chunk set is used to clear its index entries. Its members and treasury
        // are discarded along with the Nation object.
        for (long chunk : nation.getClaimedChunks()) {
            chunkToNation.remove(chunk);
        }
        this.setDirty();
    }

    /**
     * Charges each nation's daily tax once 24 real-time hours have passed since its last collection.
     */
    public void tickTaxes(MinecraftServer server) {
        // This is wall-clock time, so a day keeps counting while the server is down. A nation last
        // taxed 30 hours ago is charged on the first check after startup.
        long now = System.currentTimeMillis();
        // This is 86,400,000 milliseconds, which fits in an int before it is widened to long.
        long oneDay = 24 * 60 * 60 * 1000;
        boolean changed = false;

        for (Nation nation : nations.values()) {
            if (now - nation.getLastTaxTime() >= oneDay) {
                // The timer resets even if no member is online or able to pay, so a missed
                // collection is not charged later.
                nation.setLastTaxTime(now);
                changed = true;
                
                // Only online members are charged
                for (UUID memberId : nation.getMembers().keySet()) {
                    ServerPlayer player = server.getPlayerList().getPlayer(memberId);
                    if (player != null) {
                        // When the payment succeeds, the same amount goes into the treasury. A
                        // member who cannot pay is only sent a message.
                        if (MoneyData.trySpend(player, nation.getTaxAmount())) {
                            nation.addTreasury(nation.getTaxAmount());
                            player.displayClientMessage(Component.literal("§e[Nation Tax] You paid " + nation.getTaxAmount() + " Chips to " + nation.getName()), false);
                        } else {
                            player.displayClientMessage(Component.literal("§c[Nation Tax] You could not afford the daily tax of " + nation.getTaxAmount() + " Chips!"), false);
                        }
                    }
                }
            }
        }
        // The data is marked dirty once, and only if at least one nation was due.
        if (changed) this.setDirty();
    }

    public Collection<Nation> getAllNations() {
        // Returns the live values view of the map, not a copy.
        return nations.values();
    }
}
