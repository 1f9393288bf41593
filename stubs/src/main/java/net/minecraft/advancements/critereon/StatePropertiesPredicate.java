// Stand-in for Minecraft's net.minecraft.advancements.critereon.StatePropertiesPredicate: a test on block state property values.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.level.block.state.properties.Property;

/** Each property must have exactly the given value, written as its name ("7", "true", "x"). */
public record StatePropertiesPredicate(Map<String, String> exactValues) {
    /** Stand-in: the test as a data file writes it, {"age": "7"}. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        exactValues.forEach(json::addProperty);
        return json;
    }

    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        public static Builder properties() { return new Builder(); }

        public Builder hasProperty(Property<?> property, String value) {
            values.put(property.getName(), value);
            return this;
        }

        public Builder hasProperty(Property<Integer> property, int value) {
            return hasProperty(property, Integer.toString(value));
        }

        public Builder hasProperty(Property<Boolean> property, boolean value) {
            return hasProperty(property, Boolean.toString(value));
        }

        /** Empty when no property was given. */
        public Optional<StatePropertiesPredicate> build() {
            return values.isEmpty() ? Optional.empty() : Optional.of(new StatePropertiesPredicate(java.util.Collections.unmodifiableMap(new LinkedHashMap<>(values))));
        }
    }
}
