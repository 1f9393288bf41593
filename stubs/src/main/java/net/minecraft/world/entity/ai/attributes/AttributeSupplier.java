// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier: which attributes an entity type has, with base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> baseValues;

    private AttributeSupplier(Map<Holder<Attribute>, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public static Builder builder() { return new Builder(); }

    public boolean hasAttribute(Holder<Attribute> attribute) { return baseValues.containsKey(attribute); }

    /** The base value an entity of this type starts with; throws for an attribute it lacks. */
    public double getBaseValue(Holder<Attribute> attribute) {
        Double value = baseValues.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return value;
    }

    /** A fresh instance with this type's base value, or null for an attribute it lacks. */
    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        Double value = baseValues.get(attribute);
        if (value == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.setBaseValue(value);
        return instance;
    }

    public Set<Holder<Attribute>> getAttributes() { return baseValues.keySet(); }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> baseValues = new LinkedHashMap<>();

        /** Adds an attribute at its default value. */
        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        /** Adds an attribute, or changes its base value if already added. */
        public Builder add(Holder<Attribute> attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(baseValues); }
    }
}
