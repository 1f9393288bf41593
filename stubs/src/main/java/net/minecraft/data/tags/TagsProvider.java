// Stand-in for Minecraft's net.minecraft.data.tags.TagsProvider: writes a registry's tag files.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

/**
 * Each tag named in {@link #addTags} is written to data/&lt;tag ns&gt;/tags/&lt;registry&gt;/&lt;tag path&gt;.json
 * (registry: block, item, ...). Every element added must exist in the registry, or the run fails.
 */
public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final String modId;
    @Nullable
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, TagBuilder> builders = new LinkedHashMap<>();
    private final CompletableFuture<Void> contentsDone = new CompletableFuture<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
            CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createRegistryTagsPathProvider(registryKey);
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        // The helper is only stored; the real NeoForge provider uses it to check referenced tags
        // and to record the files it generates.
        this.existingFileHelper = existingFileHelper;
    }

    /** Names the tags and their entries, through {@link #tag}. */
    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return new TagAppender<>(getOrCreateRawBuilder(tag));
    }

    protected TagBuilder getOrCreateRawBuilder(TagKey<T> tag) {
        return builders.computeIfAbsent(tag.location(), id -> TagBuilder.create());
    }

    /** This provider's tags once {@link #addTags} has run. */
    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contentsDone.thenApply(v -> tag -> Optional.ofNullable(builders.get(tag.location())));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            contentsDone.complete(null);
            Optional<Registry<T>> registry = provider.lookup(registryKey);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            builders.forEach((id, builder) -> {
                // Only element entries are checked, and none at all when the registry is absent;
                // the real provider fails on an absent registry and also rejects referenced tags
                // it cannot find.
                List<ResourceLocation> missing = registry
                        .map(r -> builder.requiredElements().stream().filter(e -> !r.containsKey(e)).toList())
                        .orElse(List.of());
                if (!missing.isEmpty()) {
                    throw new IllegalArgumentException("Couldn't define tag " + id + " as it is missing following references: " + missing);
                }
                writes.add(DataProvider.saveStable(output, builder.toJson(), pathProvider.json(id)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location() + " mod id " + modId;
    }

    /** Finds a tag of this provider by key. */
    @FunctionalInterface
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<TagBuilder>> {
        default boolean contains(TagKey<T> tag) { return apply(tag).isPresent(); }
    }

    /** Adds entries to one tag. */
    public static class TagAppender<T> {
        private final TagBuilder builder;

        protected TagAppender(TagBuilder builder) { this.builder = builder; }

        public final TagAppender<T> add(ResourceKey<T> key) {
            builder.addElement(key.location());
            return this;
        }

        @SafeVarargs
        public final TagAppender<T> add(ResourceKey<T>... keys) {
            for (ResourceKey<T> key : keys) builder.addElement(key.location());
            return this;
        }

        public TagAppender<T> addOptional(ResourceLocation id) {
            builder.addOptionalElement(id);
            return this;
        }

        public TagAppender<T> addTag(TagKey<T> tag) {
            builder.addTag(tag.location());
            return this;
        }

        public TagAppender<T> addOptionalTag(ResourceLocation id) {
            builder.addOptionalTag(id);
            return this;
        }

        public TagAppender<T> replace() {
            builder.replace(true);
            return this;
        }

        public TagBuilder getInternalBuilder() { return builder; }
    }
}
