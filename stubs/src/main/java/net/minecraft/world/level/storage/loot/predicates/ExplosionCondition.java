// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.ExplosionCondition: passes unless an explosion destroys the drop.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/**
 * Unlike Minecraft's, this condition never tests survival; it only writes its JSON.
 */
public class ExplosionCondition implements LootItemCondition {
    private static final ExplosionCondition INSTANCE = new ExplosionCondition();

    private ExplosionCondition() {
    }

    public static LootItemCondition.Builder survivesExplosion() { return () -> INSTANCE; }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:survives_explosion");
        return json;
    }
}
