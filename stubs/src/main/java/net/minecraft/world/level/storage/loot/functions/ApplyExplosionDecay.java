// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay: an explosion destroys part of the drop.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public class ApplyExplosionDecay implements LootItemFunction {
    private static final ApplyExplosionDecay INSTANCE = new ApplyExplosionDecay();

    private ApplyExplosionDecay() {
    }

    /**
     * Unlike Minecraft's, this builder takes no conditions, and the function never shrinks a
     * stack; it only writes JSON.
     */
    public static LootItemFunction.Builder explosionDecay() { return () -> INSTANCE; }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", "minecraft:explosion_decay");
        return json;
    }
}
