// Stand-in for Minecraft's net.minecraft.tags.TagKey: a named set of registry entries.
package net.minecraft.tags;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The stand-in has no data packs, so a tag's members are the entry ids added to it in code
 * (the vanilla tag classes fill theirs) and by the datagen tag providers' output when loaded.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final java.util.Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new java.util.concurrent.ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Adds entries by id to this tag. */
    @SafeVarargs
    public final TagKey<T> add(ResourceLocation... ids) {
        MEMBERS.computeIfAbsent(this, k -> new LinkedHashSet<>()).addAll(java.util.List.of(ids));
        return this;
    }

    public boolean contains(ResourceLocation id) {
        return MEMBERS.getOrDefault(this, Set.of()).contains(id);
    }

    /** Every tag of the entry's registry that holds the entry. */
    @SuppressWarnings("unchecked")
    public static <T> java.util.stream.Stream<TagKey<T>> tagsContaining(ResourceKey<T> entry) {
        return MEMBERS.entrySet().stream()
                .filter(e -> e.getKey().registry().location().equals(entry.registry()) && e.getValue().contains(entry.location()))
                .map(e -> (TagKey<T>) e.getKey());
    }

    public boolean contains(Holder<T> holder) {
        return holder.unwrapKey().map(k -> contains(k.location())).orElse(false);
    }
}
