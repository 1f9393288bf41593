// Stand-in for Minecraft's net.minecraft.core.HolderLookup: access to registries while loading and saving.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    /** Looks up registries by key. */
    interface Provider {
        <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);
    }
}
