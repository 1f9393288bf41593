// Stand-in for Brigadier's com.mojang.brigadier.arguments.IntegerArgumentType: an int argument with bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * an int between minimum and maximum, both inclusive
 */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer() {
        return integer(Integer.MIN_VALUE);
    }

    public static IntegerArgumentType integer(int min) {
        return integer(min, Integer.MAX_VALUE);
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    /**
     * on a value out of bounds the cursor goes back to the number's start
     */
    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int result = reader.readInt();
        if (result < minimum) {
            reader.setCursor(start);
            throw reader.error("Integer must not be less than " + minimum + ", found " + result);
        }
        if (result > maximum) {
            reader.setCursor(start);
            throw reader.error("Integer must not be more than " + maximum + ", found " + result);
        }
        return result;
    }

    /**
     * Brigadier's own class also overrides equals and hashCode to compare the bounds; this stub
     * keeps identity equality, so two separate integer(0, 5) instances are not equal.
     */
    @Override
    public String toString() {
        if (minimum == Integer.MIN_VALUE && maximum == Integer.MAX_VALUE) return "integer()";
        if (maximum == Integer.MAX_VALUE) return "integer(" + minimum + ")";
        return "integer(" + minimum + ", " + maximum + ")";
    }
}
