// Stand-in for Minecraft's net.minecraft.data.worldgen.BootstrapContext: what a data-registry bootstrap registers into and looks up from.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface BootstrapContext<T> {
    /** Adds an entry to the registry being built; a key may be registered once. */
    Holder.Reference<T> register(ResourceKey<T> key, T value);

    /** Finds entries of another registry (or this one) by key. */
    <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey);
}
