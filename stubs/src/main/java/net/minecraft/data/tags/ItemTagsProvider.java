// Stand-in for Minecraft's net.minecraft.data.tags.ItemTagsProvider: writes item tag files.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    protected final CompletableFuture<TagsProvider.TagLookup<Block>> blockTags;

    /** The block tags are what the real provider copies item tags from; this one only keeps them. */
    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
            CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.ITEM, lookupProvider,
                item -> BuiltInRegistries.ITEM.getResourceKey(item)
                        .orElseThrow(() -> new IllegalStateException("Unregistered item " + item)),
                modId, existingFileHelper);
        this.blockTags = blockTags;
    }
}
