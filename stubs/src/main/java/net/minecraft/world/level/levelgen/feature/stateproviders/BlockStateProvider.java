// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider: which block state a feature places.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.google.gson.JsonObject;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class BlockStateProvider {
    public static SimpleStateProvider simple(Block block) { return simple(block.defaultBlockState()); }

    public static SimpleStateProvider simple(BlockState state) { return new SimpleStateProvider(state); }

    /** Stand-in: this provider as a data pack writes it. */
    public abstract JsonObject toJson();

    /** Stand-in: a block state as data packs write it, {"Name": id, "Properties": {name: value}}. */
    public static JsonObject stateToJson(BlockState state) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // Minecraft's block registry has a default key, so its getKey returns that key rather than
        // null for an unregistered block, and the block never reaches this throw there.
        if (id == null) throw new IllegalStateException("Unregistered block " + state.getBlock());
        JsonObject json = new JsonObject();
        json.addProperty("Name", id.toString());
        JsonObject properties = new JsonObject();
        for (Map.Entry<Property<?>, Comparable<?>> e : state.getValues().entrySet()) {
            properties.addProperty(e.getKey().getName(), valueName(e.getKey(), e.getValue()));
        }
        if (properties.size() > 0) json.add("Properties", properties);
        return json;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }
}
