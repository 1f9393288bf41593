// Stand-in for Minecraft's net.minecraft.tags.TagBuilder: the entries of a tag file being written.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/** Entries in the order added: element ids, "#"-prefixed tag ids, optional ones as {"id", "required": false}. */
public class TagBuilder {
    private final List<JsonElement> entries = new ArrayList<>();
    private final List<ResourceLocation> requiredElements = new ArrayList<>();
    private boolean replace;

    public static TagBuilder create() { return new TagBuilder(); }

    public TagBuilder addElement(ResourceLocation id) {
        entries.add(new JsonPrimitive(id.toString()));
        requiredElements.add(id);
        return this;
    }

    public TagBuilder addOptionalElement(ResourceLocation id) { return addOptional(id.toString()); }

    public TagBuilder addTag(ResourceLocation id) {
        entries.add(new JsonPrimitive("#" + id));
        return this;
    }

    public TagBuilder addOptionalTag(ResourceLocation id) { return addOptional("#" + id); }

    /** The tag replaces what lower packs put in it, instead of adding to it. */
    public TagBuilder replace(boolean value) {
        this.replace = value;
        return this;
    }

    public boolean isEmpty() { return entries.isEmpty(); }

    /** Element ids that must exist in the registry. */
    public List<ResourceLocation> requiredElements() { return List.copyOf(requiredElements); }

    /** Stand-in: the tag file's JSON. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (replace) json.addProperty("replace", true);
        JsonArray values = new JsonArray();
        entries.forEach(values::add);
        json.add("values", values);
        return json;
    }

    private TagBuilder addOptional(String id) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("required", false);
        entries.add(entry);
        return this;
    }
}
