// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.DirectionProperty: a block state property taking directions.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.Direction;

public final class DirectionProperty extends EnumProperty<Direction> {
    private DirectionProperty(String name, List<Direction> values) { super(name, Direction.class, values); }

    public static DirectionProperty create(String name) { return create(name, d -> true); }

    public static DirectionProperty create(String name, Predicate<Direction> filter) {
        return new DirectionProperty(name, Stream.of(Direction.values()).filter(filter).toList());
    }

    public static DirectionProperty create(String name, Direction... values) { return new DirectionProperty(name, List.of(values)); }
}
