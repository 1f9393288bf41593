// Stand-in for Minecraft's net.minecraft.core.HolderGetter: finds registry entries by key, as data bootstraps do.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface HolderGetter<T> {
    /** The entry's holder, or empty when the registry has no such key. */
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    /** The entry's holder; a missing key throws. */
    default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }
}
