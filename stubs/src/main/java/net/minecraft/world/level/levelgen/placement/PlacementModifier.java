// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacementModifier: one step deciding where and how often a feature is placed.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public abstract class PlacementModifier {
    /** The modifier's type id. */
    protected abstract String type();

    /** Stand-in: this modifier as a data pack writes it; subclasses add their fields. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        return json;
    }
}
