// Stand-in for Minecraft's net.minecraft.network.chat.TextColor: an RGB text colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    /** A colour from its RGB value; anything above the low 24 bits is dropped. */
    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb, null);
    }

    /** The colour of a ChatFormatting colour, or null for a format code or RESET. */
    public static TextColor fromLegacyFormat(ChatFormatting formatting) {
        Integer rgb = formatting.getColor();
        return rgb == null ? null : new TextColor(rgb, formatting.getName());
    }

    /** The RGB value, 0xRRGGBB. */
    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor other && other.value == value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    /** The colour's name for a ChatFormatting colour, else "#RRGGBB". */
    @Override
    public String toString() {
        return name != null ? name : String.format("#%06X", value);
    }
}
