// Stand-in for NeoForge's net.neoforged.neoforge.client.model.generators.ModelBuilder: a model file being written: parent, textures, render type.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

/** A texture given as "#name" refers to another texture slot of the same model. */
public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    @Nullable
    protected ModelFile parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();
    @Nullable
    protected ResourceLocation renderType;
    protected final ExistingFileHelper existingFileHelper;

    protected ModelBuilder(ResourceLocation outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation);
        this.existingFileHelper = existingFileHelper;
    }

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    /** A model being written here exists. */
    @Override
    protected boolean exists() { return true; }

    public T parent(ModelFile parent) {
        parent.assertExistence();
        this.parent = parent;
        return self();
    }

    /** Sets a texture slot to "#slot" or a texture id; a texture id must exist (see ExistingFileHelper). */
    public T texture(String key, String texture) {
        if (texture.charAt(0) == '#') {
            textures.put(key, texture);
            return self();
        }
        // Without a namespace, the texture is in the model's own namespace.
        return texture(key, texture.contains(":") ? ResourceLocation.parse(texture)
                : ResourceLocation.fromNamespaceAndPath(getUncheckedLocation().getNamespace(), texture));
    }

    public T texture(String key, ResourceLocation texture) {
        if (!existingFileHelper.exists(texture, "assets", "textures", ".png")) {
            throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
        }
        textures.put(key, texture.toString());
        return self();
    }

    /** The render type, e.g. "cutout" (minecraft:cutout). */
    public T renderType(String renderType) { return renderType(ResourceLocation.parse(renderType)); }

    public T renderType(ResourceLocation renderType) {
        this.renderType = renderType;
        return self();
    }

    /** Stand-in: the model file's JSON. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null) json.addProperty("parent", parent.getLocation().toString());
        if (!textures.isEmpty()) {
            JsonObject t = new JsonObject();
            textures.forEach(t::addProperty);
            json.add("textures", t);
        }
        if (renderType != null) json.addProperty("render_type", renderType.toString());
        return json;
    }
}
