// Stand-in for Minecraft's net.minecraft.stats.Stats: the statistic families the host counts.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Stats {
    /**
     * These are plain objects: unlike Minecraft, nothing is put into the stat type or custom stat
     * registries.
     */
    public static final StatType<Block> BLOCK_MINED = new StatType<>("mined");
    public static final StatType<Item> ITEM_CRAFTED = new StatType<>("crafted");
    public static final StatType<Item> ITEM_USED = new StatType<>("used");
    public static final StatType<EntityType<?>> ENTITY_KILLED = new StatType<>("killed");
    public static final StatType<EntityType<?>> ENTITY_KILLED_BY = new StatType<>("killed_by");
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>("custom");

    public static final ResourceLocation MOB_KILLS = ResourceLocation.withDefaultNamespace("mob_kills");
    public static final ResourceLocation PLAYER_KILLS = ResourceLocation.withDefaultNamespace("player_kills");
    public static final ResourceLocation DEATHS = ResourceLocation.withDefaultNamespace("deaths");
    public static final ResourceLocation JUMP = ResourceLocation.withDefaultNamespace("jump");

    private Stats() {
    }
}
