// Stand-in for Minecraft's net.minecraft.tags.ItemTags: the vanilla item tags the mod and the stand-in use, with their vanilla members.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Members are vanilla item ids; a tag that includes another lists that tag's items itself. */
public final class ItemTags {
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> SHOVELS = create("shovels");
    public static final TagKey<Item> HOES = create("hoes");
    public static final TagKey<Item> LOGS_THAT_BURN = create("logs_that_burn");
    public static final TagKey<Item> LOGS = create("logs");
    public static final TagKey<Item> PLANKS = create("planks");
    public static final TagKey<Item> LEAVES = create("leaves");
    public static final TagKey<Item> SAPLINGS = create("saplings");

    private static final String[] MATERIALS = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};

    static {
        for (String m : MATERIALS) {
            SWORDS.add(ResourceLocation.withDefaultNamespace(m + "_sword"));
            AXES.add(ResourceLocation.withDefaultNamespace(m + "_axe"));
            PICKAXES.add(ResourceLocation.withDefaultNamespace(m + "_pickaxe"));
            SHOVELS.add(ResourceLocation.withDefaultNamespace(m + "_shovel"));
            HOES.add(ResourceLocation.withDefaultNamespace(m + "_hoe"));
        }
        for (String wood : new String[] {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"}) {
            ResourceLocation[] logs = {
                    ResourceLocation.withDefaultNamespace(wood + "_log"), ResourceLocation.withDefaultNamespace(wood + "_wood"),
                    ResourceLocation.withDefaultNamespace("stripped_" + wood + "_log"), ResourceLocation.withDefaultNamespace("stripped_" + wood + "_wood")};
            LOGS_THAT_BURN.add(logs);
            LOGS.add(logs);
            PLANKS.add(ResourceLocation.withDefaultNamespace(wood + "_planks"));
            // Vanilla's item leaves tag also holds azalea and flowering azalea leaves, which are
            // absent here.
            LEAVES.add(ResourceLocation.withDefaultNamespace(wood + "_leaves"));
        }
        // Vanilla's item logs tag also holds the stripped stems and the hyphae. This list lacks
        // them, unlike BlockTags.LOGS here.
        LOGS.add(ResourceLocation.withDefaultNamespace("crimson_stem"), ResourceLocation.withDefaultNamespace("warped_stem"));
        PLANKS.add(ResourceLocation.withDefaultNamespace("bamboo_planks"), ResourceLocation.withDefaultNamespace("crimson_planks"),
                ResourceLocation.withDefaultNamespace("warped_planks"));
        // Vanilla's item saplings tag also holds azalea, flowering azalea and mangrove propagule,
        // which BlockTags.SAPLINGS here does list.
        SAPLINGS.add(ResourceLocation.withDefaultNamespace("oak_sapling"), ResourceLocation.withDefaultNamespace("spruce_sapling"),
                ResourceLocation.withDefaultNamespace("birch_sapling"), ResourceLocation.withDefaultNamespace("jungle_sapling"),
                ResourceLocation.withDefaultNamespace("acacia_sapling"), ResourceLocation.withDefaultNamespace("dark_oak_sapling"),
                ResourceLocation.withDefaultNamespace("cherry_sapling"));
    }

    private ItemTags() {
    }

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
    }
}
