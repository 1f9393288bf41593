// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition: passes when the broken block is in given states.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import java.util.Optional;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Unlike Minecraft's, this has no test against the broken block's state; it only writes JSON.
 */
public record LootItemBlockStatePropertyCondition(Block block, Optional<StatePropertiesPredicate> properties) implements LootItemCondition {
    public static Builder hasBlockStateProperties(Block block) { return new Builder(block); }

    @Override
    public JsonObject toJson() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        if (id == null) throw new IllegalStateException("Unregistered block " + block);
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:block_state_property");
        json.addProperty("block", id.toString());
        properties.ifPresent(p -> json.add("properties", p.toJson()));
        return json;
    }

    public static class Builder implements LootItemCondition.Builder {
        private final Block block;
        private Optional<StatePropertiesPredicate> properties = Optional.empty();

        public Builder(Block block) { this.block = block; }

        public Builder setProperties(StatePropertiesPredicate.Builder properties) {
            this.properties = properties.build();
            return this;
        }

        @Override
        public LootItemCondition build() { return new LootItemBlockStatePropertyCondition(block, properties); }
    }
}
