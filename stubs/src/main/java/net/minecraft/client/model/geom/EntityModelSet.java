// Stand-in for Minecraft's net.minecraft.client.model.geom.EntityModelSet: the layer definitions entity renderers bake their parts from.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** Filled from the layer definitions registered in EntityRenderersEvent.RegisterLayerDefinitions. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new ConcurrentHashMap<>();

    /** Bakes a fresh part tree for the layer. */
    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.bakeRoot();
    }

    /** Adds a layer's definition; the host does this with what mods register. */
    public void register(ModelLayerLocation location, LayerDefinition definition) {
        roots.put(location, definition);
    }
}
