// Stand-in helper for Minecraft's block loot: rolls a block's loot table (the JSON datagen writes) into item stacks.
package net.minecraft.world.level.block;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * The stand-in has no data pack loader, so a block's table is read from the class path at
 * data/&lt;namespace&gt;/loot_table/blocks/&lt;path&gt;.json and rolled here. It understands the parts the
 * vanilla block loot helpers write: pools with rolls; item, alternatives and empty entries; the
 * survives_explosion, block_state_property, random_chance, table_bonus, match_tool, inverted,
 * any_of and all_of conditions; and the set_count, apply_bonus and explosion_decay functions.
 * Enchantments do not exist in the stand-in, so a tool never has silk touch or fortune, and
 * table_bonus uses its level-0 chance. A block with no table drops its own item.
 */
final class BlockDrops {
    private static final Map<ResourceLocation, Optional<JsonObject>> TABLES = new ConcurrentHashMap<>();

    private BlockDrops() {
    }

    static List<ItemStack> roll(BlockState state, ServerLevel level, Entity breaker, ItemStack tool) {
        Block block = state.getBlock();
        List<ItemStack> drops = new ArrayList<>();
        if (block.properties().hasNoLootTable()) return drops;
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        Optional<JsonObject> table = id == null ? Optional.empty() : TABLES.computeIfAbsent(id, BlockDrops::load);
        // Unlike Minecraft, where a block whose loot table is missing drops nothing, a block with
        // no table file here drops one of its own item.
        if (table.isEmpty()) {
            Item self = block.asItem();
            if (self != Items.AIR) drops.add(new ItemStack(self));
            return drops;
        }
        Context ctx = new Context(state, level.getRandom(), tool == null ? ItemStack.EMPTY : tool);
        JsonArray pools = table.get().has("pools") ? table.get().getAsJsonArray("pools") : new JsonArray();
        for (JsonElement p : pools) {
            JsonObject pool = p.getAsJsonObject();
            if (!conditions(pool, ctx)) continue;
            int rolls = pool.has("rolls") ? intNumber(pool.get("rolls"), ctx) : 1;
            for (int i = 0; i < rolls; i++) {
                List<ItemStack> rolled = new ArrayList<>();
                if (pool.has("entries")) {
                    for (JsonElement e : pool.getAsJsonArray("entries")) {
                        // Unlike Minecraft, which picks one entry per roll at random by weight
                        // among the entries whose conditions pass, this takes the first top-level
                        // entry that applies, so weight and quality are ignored.
                        if (entry(e.getAsJsonObject(), ctx, rolled)) break;
                    }
                }
                for (ItemStack s : rolled) applyFunctions(pool, s, ctx);
                for (ItemStack s : rolled) applyFunctions(table.get(), s, ctx);
                for (ItemStack s : rolled) if (!s.isEmpty()) drops.add(s);
            }
        }
        return drops;
    }

    private static Optional<JsonObject> load(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = BlockDrops.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return Optional.of(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read loot table " + path, e);
        }
    }

    private record Context(BlockState state, RandomSource random, ItemStack tool) {
    }

    /** Adds what the entry gives; returns whether it applied (which stops an alternatives list). */
    private static boolean entry(JsonObject entry, Context ctx, List<ItemStack> out) {
        if (!conditions(entry, ctx)) return false;
        String type = stripNamespace(entry.has("type") ? entry.get("type").getAsString() : "item");
        switch (type) {
            case "item" -> {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()));
                if (item == null) return false;
                ItemStack stack = new ItemStack(item);
                applyFunctions(entry, stack, ctx);
                out.add(stack);
                return true;
            }
            case "alternatives", "group", "sequence" -> {
                boolean any = false;
                for (JsonElement child : entry.getAsJsonArray("children")) {
                    boolean applied = entry(child.getAsJsonObject(), ctx, out);
                    any |= applied;
                    if (type.equals("alternatives") && applied) return true;
                    if (type.equals("sequence") && !applied) return any;
                }
                return any;
            }
            case "empty" -> {
                return true;
            }
            default -> throw new IllegalStateException("Loot entry type " + type + " is not supported by the stand-in");
        }
    }

    private static boolean conditions(JsonObject owner, Context ctx) {
        if (!owner.has("conditions")) return true;
        for (JsonElement c : owner.getAsJsonArray("conditions")) {
            if (!condition(c.getAsJsonObject(), ctx)) return false;
        }
        return true;
    }

    private static boolean condition(JsonObject c, Context ctx) {
        String type = stripNamespace(c.get("condition").getAsString());
        switch (type) {
            case "survives_explosion":
                return true;
            case "random_chance":
                return ctx.random().nextFloat() < number(c.get("chance"), ctx, 1.0F);
            case "table_bonus": {
                JsonArray chances = c.getAsJsonArray("chances");
                return ctx.random().nextFloat() < chances.get(0).getAsFloat();
            }
            case "block_state_property": {
                if (c.has("block") && !c.get("block").getAsString().equals(String.valueOf(BuiltInRegistries.BLOCK.getKey(ctx.state().getBlock())))) {
                    return false;
                }
                if (!c.has("properties")) return true;
                for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("properties").entrySet()) {
                    Property<?> property = ctx.state().getBlock().getStateDefinition().getProperty(e.getKey());
                    if (property == null) return false;
                    if (!valueName(ctx.state(), property).equals(e.getValue().getAsString())) return false;
                }
                return true;
            }
            case "match_tool":
                return matchTool(c.has("predicate") ? c.getAsJsonObject("predicate") : new JsonObject(), ctx.tool());
            case "inverted":
                return !condition(c.getAsJsonObject("term"), ctx);
            case "any_of", "alternative": {
                for (JsonElement t : c.getAsJsonArray("terms")) if (condition(t.getAsJsonObject(), ctx)) return true;
                return false;
            }
            case "all_of": {
                for (JsonElement t : c.getAsJsonArray("terms")) if (!condition(t.getAsJsonObject(), ctx)) return false;
                return true;
            }
            default:
                throw new IllegalStateException("Loot condition " + type + " is not supported by the stand-in");
        }
    }

    /** A tool predicate: its items (an id, a list or a #tag) must match; asking for enchantments never matches. */
    private static boolean matchTool(JsonObject predicate, ItemStack tool) {
        if (predicate.has("predicates") || predicate.has("enchantments")) return false;
        if (!predicate.has("items")) return true;
        if (tool.isEmpty()) return false;
        String toolId = String.valueOf(BuiltInRegistries.ITEM.getKey(tool.getItem()));
        JsonElement items = predicate.get("items");
        List<String> ids = new ArrayList<>();
        if (items.isJsonArray()) for (JsonElement e : items.getAsJsonArray()) ids.add(e.getAsString());
        else ids.add(items.getAsString());
        for (String id : ids) {
            if (id.startsWith("#")) {
                if (tool.is(net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ITEM, ResourceLocation.parse(id.substring(1))))) return true;
            } else if (id.equals(toolId)) {
                return true;
            }
        }
        return false;
    }

    private static void applyFunctions(JsonObject owner, ItemStack stack, Context ctx) {
        if (!owner.has("functions")) return;
        for (JsonElement f : owner.getAsJsonArray("functions")) {
            JsonObject fn = f.getAsJsonObject();
            if (!conditions(fn, ctx)) continue;
            String type = stripNamespace(fn.get("function").getAsString());
            switch (type) {
                case "set_count" -> {
                    int count = intNumber(fn.get("count"), ctx);
                    boolean add = fn.has("add") && fn.get("add").getAsBoolean();
                    stack.setCount(add ? stack.getCount() + count : count);
                }
                case "apply_bonus" -> {
                    // No fortune exists in the stand-in: binomial_with_bonus_count rolls "extra" tries.
                    if (fn.has("formula") && stripNamespace(fn.get("formula").getAsString()).equals("binomial_with_bonus_count")) {
                        JsonObject params = fn.getAsJsonObject("parameters");
                        int extra = params.get("extra").getAsInt();
                        float probability = params.get("probability").getAsFloat();
                        for (int i = 0; i < extra; i++) if (ctx.random().nextFloat() < probability) stack.grow(1);
                    }
                }
                // These do nothing here, unlike Minecraft: copy_state and copy_components copy the
                // block's state or block entity data onto the item, set_components sets the item's
                // components, copy_name copies the block entity's custom name, and explosion_decay
                // thins stacks when an explosion broke the block.
                case "explosion_decay", "copy_components", "copy_name", "copy_state", "set_components" -> { }
                default -> throw new IllegalStateException("Loot function " + type + " is not supported by the stand-in");
            }
        }
    }

    /** A whole number: a uniform range gives each whole value from floor(min) to floor(max) alike. */
    private static int intNumber(JsonElement json, Context ctx) {
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has("type")
                && stripNamespace(json.getAsJsonObject().get("type").getAsString()).equals("uniform")) {
            int min = (int) Math.floor(number(json.getAsJsonObject().get("min"), ctx, 0.0F));
            int max = (int) Math.floor(number(json.getAsJsonObject().get("max"), ctx, 0.0F));
            return max <= min ? min : min + ctx.random().nextInt(max - min + 1);
        }
        return (int) Math.floor(number(json, ctx, 1.0F));
    }

    private static float number(JsonElement json, Context ctx, float fallback) {
        if (json == null) return fallback;
        if (json.isJsonPrimitive()) return json.getAsFloat();
        JsonObject o = json.getAsJsonObject();
        String type = stripNamespace(o.has("type") ? o.get("type").getAsString() : "constant");
        return switch (type) {
            case "constant" -> o.get("value").getAsFloat();
            case "uniform" -> {
                float min = number(o.get("min"), ctx, 0.0F);
                float max = number(o.get("max"), ctx, 0.0F);
                yield min + ctx.random().nextFloat() * (max - min);
            }
            case "binomial" -> {
                int n = Math.round(number(o.get("n"), ctx, 0.0F));
                float p = number(o.get("p"), ctx, 0.0F);
                int hits = 0;
                for (int i = 0; i < n; i++) if (ctx.random().nextFloat() < p) hits++;
                yield hits;
            }
            default -> throw new IllegalStateException("Number provider " + type + " is not supported by the stand-in");
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String valueName(BlockState state, Property property) {
        return property.getName(state.getValue(property));
    }

    private static String stripNamespace(String id) {
        return id.startsWith("minecraft:") ? id.substring("minecraft:".length()) : id;
    }
}
