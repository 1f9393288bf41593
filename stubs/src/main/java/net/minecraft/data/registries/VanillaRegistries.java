// Stand-in for Minecraft's net.minecraft.data.registries.VanillaRegistries: the vanilla registries a data run looks entries up in.
package net.minecraft.data.registries;

import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public class VanillaRegistries {
    private VanillaRegistries() {
    }

    /**
     * The built-in registries, plus the vanilla biomes (every key of {@link Biomes}); the other
     * data registries (features, songs, ...) start empty, as a mod's data adds to them.
     */
    public static HolderLookup.Provider createLookup() {
        Registry<Biome> biomes = new Registry<>(Registries.BIOME);
        for (ResourceKey<Biome> key : Biomes.all()) biomes.registerHolder(key.location(), new Biome());
        return new HolderLookup.Provider() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                if (key.equals(Registries.BIOME)) return Optional.of((Registry<T>) biomes);
                for (Registry<?> registry : BuiltInRegistries.all()) {
                    if (registry.key().equals(key)) return Optional.of((Registry<T>) registry);
                }
                return Optional.empty();
            }
        };
    }
}
