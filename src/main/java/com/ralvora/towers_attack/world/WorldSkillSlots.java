/*
 * Persists, per world, which player holds each of four exclusive divine skill slots. The data is
 * kept in the overworld's data storage, so callers from any dimension get the same instance. get
 * loads or creates it. assign and revoke edit two parallel maps keyed by slot ID, one holding the
 * UUID and one the profile name, and mark the data dirty so the game writes it through save; load
 * rebuilds both maps from that tag.
 */
package com.ralvora.towers_attack.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldSkillSlots extends SavedData {

    private static final String DATA_NAME = "towers_attack_skill_slots";

    private final Map<String, UUID> slotToPlayer = new HashMap<>();
    private final Map<String, String> slotToName = new HashMap<>();

    public static WorldSkillSlots get(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        return overworld.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(WorldSkillSlots::new, WorldSkillSlots::load),
                DATA_NAME);
    }

    /** Skill slot IDs. */
    public static String[] allSlotIds() {
        // A new array is built on each call, so a caller that edits the result cannot change what
        // treeForSlot or slotForTree match against.
        return new String[]{"ruin", "aegis", "eternity", "creation"};
    }

    /** Skill tree ID for a given slot (e.g. "ruin" -> "divine_ruin"). */
    public static String treeForSlot(String slotId) {
        // For example, "aegis" gives "divine_aegis". Any ID outside the four, including null,
        // falls through to null because equals against null is false.
        for (String id : allSlotIds()) if (id.equals(slotId)) return "divine_" + id;
        return null;
    }

    /** Reverse of {@link #treeForSlot}. */
    public static String slotForTree(String treeId) {
        if (treeId == null) return null;
        for (String id : allSlotIds())
            if (treeId.equals("divine_" + id)) return id;
        return null;
    }

    public UUID getHolder(String slotId) {
        return slotToPlayer.get(slotId);
    }

    public String getHolderName(String slotId) {
        return slotToName.get(slotId);
    }

    public boolean isTaken(String slotId) {
        return slotToPlayer.containsKey(slotId);
    }

    public Map<String, String> occupiedSlots() {
        // Map.copyOf returns an unmodifiable snapshot, so later assign or revoke calls do not show
        // through a map already handed out.
        return Map.copyOf(slotToName);
    }

    /**
     * Any previous holder is overwritten without consulting isTaken; keeping a slot exclusive is
     * left to the caller.
     */
    public void assign(String slotId, ServerPlayer player) {
        slotToPlayer.put(slotId, player.getUUID());
        slotToName.put(slotId, player.getGameProfile().getName());
        this.setDirty();
    }

    /** Removes the slot from the holder. Returns the UUID that held it, if any. */
    public UUID revoke(String slotId) {
        UUID old = slotToPlayer.remove(slotId);
        slotToName.remove(slotId);
        // The data is only marked dirty when a holder was actually removed, so revoking an empty
        // slot does not schedule a save.
        if (old != null) this.setDirty();
        return old;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag slots = new CompoundTag();
        for (Map.Entry<String, UUID> e : slotToPlayer.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("uuid", e.getValue());
            entry.putString("name", slotToName.getOrDefault(e.getKey(), ""));
            slots.put(e.getKey(), entry);
        }
        tag.put("slots", slots);
        return tag;
    }

    public static WorldSkillSlots load(CompoundTag tag, HolderLookup.Provider registries) {
        WorldSkillSlots data = new WorldSkillSlots();
        CompoundTag slots = tag.getCompound("slots");
        for (String key : slots.getAllKeys()) {
            CompoundTag entry = slots.getCompound(key);
            // Entries lacking a UUID are skipped, so load never creates a name without a holder
            // and isTaken stays consistent with getHolderName.
            if (entry.hasUUID("uuid")) {
                data.slotToPlayer.put(key, entry.getUUID("uuid"));
                data.slotToName.put(key, entry.getString("name"));
            }
        }
        return data;
    }
}
