// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence: a line of text ready to draw.
package net.minecraft.util;

/** Text as a renderer takes it, e.g. a tooltip line from {@code Component.getVisualOrderText()}. */
@FunctionalInterface
public interface FormattedCharSequence {
    /** The plain text, with no formatting codes added. */
    String getString();
}
