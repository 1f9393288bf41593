// Stand-in for Minecraft's net.minecraft.stats.Stat: one counted statistic, e.g. blocks of one kind mined.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
    public StatType<T> getType() { return type; }
    public T getValue() { return value; }
}
