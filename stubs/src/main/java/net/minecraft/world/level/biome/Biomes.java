// Stand-in for Minecraft's net.minecraft.world.level.biome.Biomes: the keys of the vanilla biomes the mod names.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Biomes {
    private static final List<ResourceKey<Biome>> ALL = new ArrayList<>();

    public static final ResourceKey<Biome> PLAINS = register("plains");
    public static final ResourceKey<Biome> FOREST = register("forest");
    public static final ResourceKey<Biome> FLOWER_FOREST = register("flower_forest");

    private static ResourceKey<Biome> register(String name) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
        ALL.add(key);
        return key;
    }

    /** Stand-in: every key above, for the vanilla biome registry the data run looks them up in. */
    public static List<ResourceKey<Biome>> all() { return Collections.unmodifiableList(ALL); }
}
