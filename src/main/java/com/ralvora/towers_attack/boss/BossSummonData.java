/*
 * Keeps one integer counter per string key and saves it with the world. get fetches the single
 * shared instance, which is created empty the first time or rebuilt through load. increment marks
 * it dirty, so save writes the map back under the "summons" compound.
 */
package com.ralvora.towers_attack.boss;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * System-wide persistent counts of how many times each boss has been summoned.
 * Stored in the overworld's {@link SavedData}, so it survives world loads.
 * Keyed by the {@link BossSummons.Entry#id()}.
 */
public class BossSummonData extends SavedData {

    private static final String NAME = "gimrstowerattack_boss_summons";

    private final Map<String, Integer> counts = new HashMap<>();

    public static BossSummonData get(ServerLevel level) {
        // Going through the overworld means a call from any dimension's level gets the same
        // instance.
        return level.getServer().overworld().getDataStorage()
                .computeIfAbsent(new Factory<>(BossSummonData::new, BossSummonData::load), NAME);
    }

    public int getCount(String bossId) {
        // Keys never incremented read as 0.
        return counts.getOrDefault(bossId, 0);
    }

    public void increment(String bossId) {
        counts.merge(bossId, 1, Integer::sum);
        // Without setDirty, the new count would not be written on the next save.
        setDirty();
    }

    public static BossSummonData load(CompoundTag tag, HolderLookup.Provider registries) {
        BossSummonData data = new BossSummonData();
        CompoundTag map = tag.getCompound("summons");
        for (String key : map.getAllKeys()) {
            data.counts.put(key, map.getInt(key));
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag map = new CompoundTag();
        counts.forEach(map::putInt);
        tag.put("summons", map);
        return tag;
    }
}
