// Stand-in for NeoForge's net.neoforged.neoforge.client.model.generators.VariantBlockStateBuilder: a blockstate file of variants, one per state (or for all states).
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** A variant is named by its property values, sorted by name ("age=3", "axis=x"); "" names every state. */
public class VariantBlockStateBuilder implements IGeneratedBlockState {
    private final Block owner;
    private final Map<String, ConfiguredModel[]> models = new LinkedHashMap<>();

    VariantBlockStateBuilder(Block owner) { this.owner = owner; }

    public Block getOwner() { return owner; }

    /** Gives every state of the block its models. */
    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : owner.getStateDefinition().getPossibleStates()) {
            setModels(variantName(state), mapper.apply(state));
        }
        return this;
    }

    /** The same models for every state of the block. */
    VariantBlockStateBuilder setModelsForAllStates(ConfiguredModel... configured) {
        return setModels("", configured);
    }

    private VariantBlockStateBuilder setModels(String variant, ConfiguredModel... configured) {
        if (configured.length == 0) throw new IllegalArgumentException("No models given for variant '" + variant + "' of " + owner);
        if (models.containsKey(variant)) throw new IllegalArgumentException("Variant '" + variant + "' of " + owner + " already has models");
        models.put(variant, configured.clone());
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String variantName(BlockState state) {
        return state.getValues().entrySet().stream()
                .sorted(Comparator.comparing(e -> e.getKey().getName()))
                .map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName((Comparable) e.getValue()))
                .collect(Collectors.joining(","));
    }

    /**
     * Unlike NeoForge, whose builder refuses to write a blockstate that leaves any state of the
     * block without models, this stub writes whatever variants were set, so a blockstate that
     * covers only some states is accepted here.
     */
    @Override
    public JsonObject toJson() {
        JsonObject variants = new JsonObject();
        models.forEach((name, configured) -> {
            if (configured.length == 1) {
                variants.add(name, configured[0].toJson());
            } else {
                JsonArray list = new JsonArray();
                for (ConfiguredModel model : configured) list.add(model.toJson());
                variants.add(name, list);
            }
        });
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }
}
