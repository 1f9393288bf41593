// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property: a named property a block state has, with its values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() { return name; }
    public Class<T> getValueClass() { return clazz; }

    /** Every value, in the order states are built. */
    public abstract List<T> getPossibleValues();

    /** The value's name, as blockstate files write it. */
    public abstract String getName(T value);

    public Optional<T> getValue(String valueName) {
        for (T value : getPossibleValues()) if (getName(value).equals(valueName)) return Optional.of(value);
        return Optional.empty();
    }

    @Override public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + getPossibleValues() + "}"; }
}
