// Stand-in for Minecraft's net.minecraft.stats.ServerStatsCounter: a player's statistic counts.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    public int getValue(Stat<?> stat) { return values.getOrDefault(stat, 0); }

    public void setValue(Stat<?> stat, int value) { values.put(stat, value); }

    /**
     * Minecraft caps the sum at Integer.MAX_VALUE, but this merge wraps on overflow.
     */
    public void increment(Stat<?> stat, int amount) { values.merge(stat, amount, Integer::sum); }
}
