// Stand-in for Minecraft's net.minecraft.core.RegistrySetBuilder: data registries built by running bootstraps, as datagen does.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

/**
 * Each added registry is filled by its bootstrap, in the order added. A bootstrap may look up
 * entries of any registry of this set (also ones registered later: the holder is bound when
 * they are) and of the base lookup; a looked-up key that is never registered fails the build.
 */
public class RegistrySetBuilder {
    private final List<RegistryStub<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new RegistryStub<>(key, bootstrap));
        return this;
    }

    /** The keys of the registries this set builds, in order. */
    public List<ResourceKey<? extends Registry<?>>> getEntryKeys() {
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>();
        for (RegistryStub<?> entry : entries) keys.add(entry.key());
        return keys;
    }

    /**
     * Runs every bootstrap against the base lookup. {@code full} finds the built registries and
     * then the base ones; {@code patches} only the built ones.
     */
    public PatchedRegistries buildPatch(HolderLookup.Provider base) {
        Map<ResourceKey<?>, Building<?>> building = new LinkedHashMap<>();
        for (RegistryStub<?> entry : entries) building.put(entry.key(), new Building<>(entry.key()));
        for (RegistryStub<?> entry : entries) entry.run(building, base);

        Map<ResourceKey<?>, Registry<?>> built = new LinkedHashMap<>();
        for (Building<?> b : building.values()) built.put(b.registryKey, b.finish());
        HolderLookup.Provider patches = new HolderLookup.Provider() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                return Optional.ofNullable((Registry<T>) built.get(key));
            }
        };
        HolderLookup.Provider full = new HolderLookup.Provider() {
            @Override
            public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                Optional<Registry<T>> own = patches.lookup(key);
                return own.isPresent() ? own : base.lookup(key);
            }
        };
        return new PatchedRegistries(full, patches);
    }

    /** Fills one registry of the set. */
    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    public record PatchedRegistries(HolderLookup.Provider full, HolderLookup.Provider patches) {
    }

    private record RegistryStub<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        @SuppressWarnings("unchecked")
        void run(Map<ResourceKey<?>, Building<?>> building, HolderLookup.Provider base) {
            Building<T> own = (Building<T>) building.get(key);
            bootstrap.run(new BootstrapContext<>() {
                @Override
                public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
                    return own.register(entryKey, value);
                }

                @Override
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                    Building<S> other = (Building<S>) building.get(registryKey);
                    if (other != null) return other::reference;
                    Registry<S> registry = base.<S>lookup(registryKey)
                            .orElseThrow(() -> new IllegalStateException("Registry not found: " + registryKey.location()));
                    return entryKey -> registry.getHolder(entryKey.location());
                }
            });
        }
    }

    /** A registry being filled: holders handed out by key, bound when their value is registered. */
    private static final class Building<T> {
        final ResourceKey<? extends Registry<T>> registryKey;
        final Map<ResourceKey<T>, Holder.Reference<T>> holders = new LinkedHashMap<>();
        final Map<ResourceKey<T>, T> values = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        Building(ResourceKey<?> registryKey) { this.registryKey = (ResourceKey<? extends Registry<T>>) registryKey; }

        Holder.Reference<T> register(ResourceKey<T> key, T value) {
            if (!key.registry().equals(registryKey.location())) {
                throw new IllegalArgumentException("Key " + key + " does not belong to registry " + registryKey.location());
            }
            if (values.containsKey(key)) throw new IllegalStateException("Duplicate registration for " + key);
            values.put(key, value);
            Holder.Reference<T> holder = holders.computeIfAbsent(key, k -> new Holder.Reference<>(k, null));
            holder.bind(value);
            return holder;
        }

        Optional<Holder.Reference<T>> reference(ResourceKey<T> key) {
            return Optional.of(holders.computeIfAbsent(key, k -> new Holder.Reference<>(k, null)));
        }

        Registry<T> finish() {
            List<ResourceKey<T>> unbound = holders.values().stream().filter(h -> !h.isBound()).map(Holder.Reference::key).toList();
            if (!unbound.isEmpty()) throw new IllegalStateException("Unbound values in registry " + registryKey.location() + ": " + unbound);
            Registry<T> registry = new Registry<>(registryKey);
            values.forEach((key, value) -> registry.registerHolder(key.location(), value));
            return registry;
        }
    }
}
