package com.ralvora.towers_attack.boss;

import com.ralvora.towers_attack.entity.ModEntities;
import com.ralvora.towers_attack.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Registry of every boss summoning rule. Each entry ties a boss entity to the
 * summon item that triggers it.
 */
public final class BossSummons {

    /**
     * One summonable boss.
     *
     * @param id     stable key used for saved counters — never change an existing one
     * @param title  display title of the boss (e.g. "Valerius")
     * @param entity boss entity this summon spawns
     * @param item   summon item for this boss
     */
    public record Entry(
            String id,
            String title,
            Supplier<? extends EntityType<?>> entity,
            Supplier<? extends Item> item) {
    }

    /**
     * Insertion order is lookup order. If two entries share an item, byItem returns the earlier
     * one.
     */
    private static final List<Entry> ENTRIES = new ArrayList<>();

    static {
        // --- SUMMON ENTRIES ---
        add(new Entry("war", "Valerius", ModEntities.VALERIUS, ModItems.SEAL_OF_WAR));
    }

    private BossSummons() {
    }

    private static void add(Entry entry) {
        ENTRIES.add(entry);
    }

    /** Returns the entry whose item matches the given stack, or null if none. */
    public static Entry byItem(ItemStack stack) {
        // An empty stack never matches an entry.
        if (stack.isEmpty()) {
            return null;
        }
        for (Entry entry : ENTRIES) {
            // The item supplier is resolved on every lookup rather than when the static block
            // runs.
            if (stack.is(entry.item().get())) {
                return entry;
            }
        }
        return null;
    }
}
