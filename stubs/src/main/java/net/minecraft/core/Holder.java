// Stand-in for Minecraft's net.minecraft.core.Holder: a reference to a registry entry.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    /** The entry's key, when the holder is bound to a registry entry. */
    default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }

    default boolean is(ResourceKey<T> key) { return unwrapKey().map(key::equals).orElse(false); }

    default boolean is(ResourceLocation id) { return unwrapKey().map(k -> k.location().equals(id)).orElse(false); }

    default boolean is(TagKey<T> tag) { return tag.contains(this); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    /** A holder of a value that belongs to no registry. */
    record Direct<T>(T value) implements Holder<T> {
    }

    /** A holder bound to a registered entry. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override public T value() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry");
            return value;
        }
        public void bind(T value) { this.value = value; }
        public boolean isBound() { return value != null; }
        public ResourceKey<T> key() { return key; }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        public java.util.stream.Stream<TagKey<T>> tags() { return TagKey.tagsContaining(key); }
        @Override public boolean equals(Object o) { return o instanceof Reference<?> r && r.key.equals(key); }
        @Override public int hashCode() { return key.hashCode(); }
        @Override public String toString() { return "Reference{" + key + "}"; }
    }
}
