// Stand-in for Minecraft's net.minecraft.data.loot.BlockLootSubProvider: makes blocks' loot tables, with helpers for the usual drops.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * A block's table is data/&lt;ns&gt;/loot_table/blocks/&lt;path&gt;. After {@link #generate()}, every block
 * of {@link #getKnownBlocks()} must have a table, and no table may be for another block.
 */
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    /** Sapling chance from leaves, by Fortune level 0 to 3. */
    protected static final float[] NORMAL_LEAVES_SAPLING_CHANCES = {0.05F, 0.0625F, 0.083333336F, 0.1F};
    /** Stick chance from leaves, by Fortune level 0 to 4. */
    private static final float[] NORMAL_LEAVES_STICK_CHANCES = {0.02F, 0.022222223F, 0.025F, 0.033333335F, 0.1F};

    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    protected final HolderLookup.Provider registries;
    protected final Map<ResourceKey<LootTable>, LootTable.Builder> map = new LinkedHashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
        this.registries = registries;
    }

    /** Adds the tables, through {@link #add}, {@link #dropSelf} and the like. */
    protected abstract void generate();

    /** The blocks that must have a table: by default every registered block. */
    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.BLOCK;
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        map.clear();
        generate();
        Map<ResourceKey<LootTable>, LootTable.Builder> left = new LinkedHashMap<>(map);
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> key = lootTableKey(block);
            LootTable.Builder builder = left.remove(key);
            if (builder == null) {
                throw new IllegalStateException(String.format("Missing loottable '%s' for '%s'", key.location(), BuiltInRegistries.BLOCK.getKey(block)));
            }
            output.accept(key, builder);
        }
        if (!left.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + left.keySet());
    }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) {
        add(block, factory.apply(block));
    }

    protected void add(Block block, LootTable.Builder builder) {
        map.put(lootTableKey(block), builder);
    }

    /** The block drops its own item. */
    public void dropSelf(Block block) {
        dropOther(block, block);
    }

    /** The block drops the given item instead. */
    public void dropOther(Block block, ItemLike item) {
        add(block, createSingleItemTable(item));
    }

    /** One of the item, unless an explosion destroys it. */
    public LootTable.Builder createSingleItemTable(ItemLike item) {
        return LootTable.lootTable().withPool(applyExplosionCondition(item,
                LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(item))));
    }

    /**
     * Leaves: themselves with shears or Silk Touch; otherwise the sapling at the chance (by
     * Fortune level) if no explosion destroys it, and sometimes one or two sticks.
     */
    protected LootTable.Builder createLeavesDrops(Block leaves, Block sapling, float... chances) {
        return createSilkTouchOrShearsDispatchTable(leaves,
                        applyExplosionCondition(leaves, LootItem.lootTableItem(sapling)).when(fortuneChance(chances)))
                .withPool(LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0F))
                        .when(hasShearsOrSilkTouch().invert())
                        .add(applyExplosionDecay(leaves, LootItem.lootTableItem(Items.STICK)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 2.0F))))
                                .when(fortuneChance(NORMAL_LEAVES_STICK_CHANCES))));
    }

    /**
     * Crops: the grown crop when {@code grownCondition} passes, else the seeds; when grown, also
     * bonus seeds (three tries at 4/7 each, more with Fortune). Explosions destroy part of it.
     */
    protected LootTable.Builder createCropDrops(Block crop, Item grownCrop, Item seeds, LootItemCondition.Builder grownCondition) {
        return applyExplosionDecay(crop, LootTable.lootTable()
                .withPool(LootPool.lootPool().add(LootItem.lootTableItem(grownCrop).when(grownCondition)
                        .otherwise(LootItem.lootTableItem(seeds))))
                .withPool(LootPool.lootPool().when(grownCondition).add(LootItem.lootTableItem(seeds)
                        .apply(fortuneBinomialBonus(3, 0.5714286F)))));
    }

    /** Itself with shears or Silk Touch, else the other entry. */
    protected LootTable.Builder createSilkTouchOrShearsDispatchTable(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.lootTableItem(block).when(hasShearsOrSilkTouch()).otherwise(otherwise)));
    }

    /** Adds the survives-explosion condition, unless the item is explosion-resistant. */
    protected <T extends ConditionUserBuilder<T>> T applyExplosionCondition(ItemLike item, ConditionUserBuilder<T> builder) {
        return explosionResistant.contains(item.asItem()) ? builder.unwrap() : builder.when(ExplosionCondition.survivesExplosion());
    }

    /** Adds explosion decay, unless the item is explosion-resistant. */
    protected <T extends FunctionUserBuilder<T>> T applyExplosionDecay(ItemLike item, FunctionUserBuilder<T> builder) {
        return explosionResistant.contains(item.asItem()) ? builder.unwrap() : builder.apply(ApplyExplosionDecay.explosionDecay());
    }

    /** The tool is shears, or is enchanted with Silk Touch. */
    protected LootItemCondition.Builder hasShearsOrSilkTouch() {
        LootItemCondition.Builder shears = () -> () -> {
            JsonObject predicate = new JsonObject();
            predicate.addProperty("items", "minecraft:shears");
            return matchTool(predicate);
        };
        LootItemCondition.Builder silkTouch = () -> () -> {
            JsonObject level = new JsonObject();
            level.addProperty("min", 1);
            JsonObject enchantment = new JsonObject();
            enchantment.addProperty("enchantments", "minecraft:silk_touch");
            enchantment.add("levels", level);
            JsonArray enchantments = new JsonArray();
            enchantments.add(enchantment);
            JsonObject predicates = new JsonObject();
            predicates.add("minecraft:enchantments", enchantments);
            JsonObject predicate = new JsonObject();
            predicate.add("predicates", predicates);
            return matchTool(predicate);
        };
        return shears.or(silkTouch);
    }

    private static JsonObject matchTool(JsonObject predicate) {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:match_tool");
        json.add("predicate", predicate);
        return json;
    }

    /** Passes at the chance of the tool's Fortune level (the last one for higher levels). */
    private static LootItemCondition.Builder fortuneChance(float... chances) {
        float[] copy = chances.clone();
        return () -> () -> {
            JsonObject json = new JsonObject();
            json.addProperty("condition", "minecraft:table_bonus");
            json.addProperty("enchantment", "minecraft:fortune");
            JsonArray list = new JsonArray();
            for (float chance : copy) list.add(chance);
            json.add("chances", list);
            return json;
        };
    }

    /** Adds to the count: {@code extra} plus the Fortune level tries, each at {@code probability}. */
    private static LootItemFunction.Builder fortuneBinomialBonus(int extra, float probability) {
        return () -> () -> {
            JsonObject parameters = new JsonObject();
            parameters.addProperty("extra", extra);
            parameters.addProperty("probability", probability);
            JsonObject json = new JsonObject();
            json.addProperty("function", "minecraft:apply_bonus");
            json.addProperty("enchantment", "minecraft:fortune");
            json.addProperty("formula", "minecraft:binomial_with_bonus_count");
            json.add("parameters", parameters);
            return json;
        };
    }

    private static ResourceKey<LootTable> lootTableKey(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        if (id == null) throw new IllegalStateException("Unregistered block " + block);
        return ResourceKey.create(Registries.LOOT_TABLE, id.withPrefix("blocks/"));
    }
}
