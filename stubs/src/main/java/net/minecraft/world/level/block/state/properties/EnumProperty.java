// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.EnumProperty: a block state property taking an enum's constants.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;

/**
 * A value's name is its serialized name when the enum is StringRepresentable, else its constant
 * name in lower case (so Direction and Direction.Axis read "north", "x").
 */
public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, List<T> values) {
        super(name, clazz);
        if (values.isEmpty()) throw new IllegalArgumentException("Property " + name + " has no values");
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz) {
        return new EnumProperty<>(name, clazz, List.of(clazz.getEnumConstants()));
    }

    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz, T... values) {
        return new EnumProperty<>(name, clazz, List.of(values));
    }

    @Override public List<T> getPossibleValues() { return values; }

    @Override
    public String getName(T value) {
        return value instanceof StringRepresentable s ? s.getSerializedName() : value.name().toLowerCase(Locale.ROOT);
    }
}
