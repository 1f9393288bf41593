// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance: one entity's base value and modifiers for an attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    /** Ids of the modifiers that are saved with the entity; the others are transient. */
    private final Set<ResourceLocation> permanent = new LinkedHashSet<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public Holder<Attribute> getAttribute() { return attribute; }

    public double getBaseValue() { return baseValue; }

    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }

    /** Adds a modifier that is not saved. Throws if a modifier with that id is already present. */
    public void addTransientModifier(AttributeModifier modifier) {
        addModifier(modifier);
    }

    /** Adds a modifier that is saved with the entity. Throws if a modifier with that id is already present. */
    public void addPermanentModifier(AttributeModifier modifier) {
        addModifier(modifier);
        permanent.add(modifier.id());
    }

    /** Adds a saved modifier, first removing any modifier with the same id. */
    public void addOrReplacePermanentModifier(AttributeModifier modifier) {
        removeModifier(modifier.id());
        addPermanentModifier(modifier);
    }

    private void addModifier(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.id())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.id(), modifier);
    }

    /** Removes the modifier with this id; returns whether there was one. */
    public boolean removeModifier(ResourceLocation id) {
        permanent.remove(id);
        return modifiers.remove(id) != null;
    }

    public void removeModifier(AttributeModifier modifier) {
        removeModifier(modifier.id());
    }

    /** Removes every modifier, transient and permanent. */
    public void removeModifiers() {
        modifiers.clear();
        permanent.clear();
    }

    public boolean hasModifier(ResourceLocation id) { return modifiers.containsKey(id); }

    public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }

    public Set<AttributeModifier> getModifiers() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(modifiers.values()));
    }

    /** The modifiers to save with the entity. */
    public Set<AttributeModifier> getPermanentModifiers() {
        Set<AttributeModifier> result = new LinkedHashSet<>();
        for (ResourceLocation id : permanent) result.add(modifiers.get(id));
        return Collections.unmodifiableSet(result);
    }

    /**
     * The base value plus every ADD_VALUE amount; then that sum times (1 + the summed
     * ADD_MULTIPLIED_BASE amounts); then times (1 + amount) for each ADD_MULTIPLIED_TOTAL; then
     * clamped to the attribute's range.
     */
    public double getValue() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_VALUE) base += m.amount();
        }
        double value = base;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) value += base * m.amount();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) value *= 1.0 + m.amount();
        }
        return attribute.value().sanitizeValue(value);
    }
}
