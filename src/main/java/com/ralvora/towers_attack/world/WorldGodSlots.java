/*
 * Keeps a world-wide record of which player holds each named slot, held in the overworld's saved
 * data so it persists with the world. Two maps keyed by slot id hold the holder's UUID and name;
 * assign and revoke change both together and mark the data dirty so it gets written. save stores
 * each held slot under "slots" as a uuid and name pair, and load rebuilds both maps from that. The
 * fixed four slot ids and the race for each come from allSlotIds and raceForSlot.
 */
package com.ralvora.towers_attack.world;

import com.ralvora.towers_attack.race.Race;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldGodSlots extends SavedData {
    private static final String DATA_NAME = "towers_attack_god_slots";
    private final Map<String, UUID> slotToPlayer = new HashMap<>();
    private final Map<String, String> slotToName = new HashMap<>();

    /**
     * Every caller gets the one instance from the overworld's storage, created empty or loaded
     * from disk on first use.
     */
    public static WorldGodSlots get(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        return overworld.getDataStorage().computeIfAbsent(
            new Factory<>(WorldGodSlots::new, WorldGodSlots::load),
            DATA_NAME);
    }

    public UUID getHolder(String slotId) { return slotToPlayer.get(slotId); }
    public String getHolderName(String slotId) { return slotToName.get(slotId); }
    public boolean isTaken(String slotId) { return slotToPlayer.containsKey(slotId); }

    public void assign(String slotId, ServerPlayer player) {
        slotToPlayer.put(slotId, player.getUUID());
        slotToName.put(slotId, player.getGameProfile().getName());
        setDirty();
    }

    /**
     * Returns the previous holder, or null if the slot was free; only an actual removal marks the
     * data dirty.
     */
    public UUID revoke(String slotId) {
        UUID old = slotToPlayer.remove(slotId);
        slotToName.remove(slotId);
        if (old != null) setDirty();
        return old;
    }

    /**
     * An immutable snapshot, so callers cannot change the stored slots through it.
     */
    public Map<String, String> occupiedSlots() { return Map.copyOf(slotToName); }

    public static String[] allSlotIds() {
        return new String[]{ "lux_in_tenebris", "elijah", "the_writer", "shalltear" };
    }

    public static Race raceForSlot(String slotId) {
        return switch (slotId) {
            case "lux_in_tenebris" -> Race.LUX_IN_TENEBRIS;
            case "elijah"          -> Race.ELIJAH;
            case "the_writer"      -> Race.THE_WRITER;
            case "shalltear"       -> Race.SHALLTEAR;
            // Unknown ids give null rather than throwing, so callers must check.
            default                -> null;
        };
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag slots = new CompoundTag();
        for (var e : slotToPlayer.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("uuid", e.getValue());
            // A slot with a UUID but no name is saved with an empty name.
            entry.putString("name", slotToName.getOrDefault(e.getKey(), ""));
            slots.put(e.getKey(), entry);
        }
        tag.put("slots", slots);
        return tag;
    }

    public static WorldGodSlots load(CompoundTag tag, HolderLookup.Provider registries) {
        WorldGodSlots data = new WorldGodSlots();
        CompoundTag slots = tag.getCompound("slots");
        for (String key : slots.getAllKeys()) {
            CompoundTag entry = slots.getCompound(key);
            // Entries lacking a uuid are skipped, so no slot is restored without a holder.
            if (entry.hasUUID("uuid")) {
                data.slotToPlayer.put(key, entry.getUUID("uuid"));
                data.slotToName.put(key, entry.getString("name"));
            }
        }
        return data;
    }
}
