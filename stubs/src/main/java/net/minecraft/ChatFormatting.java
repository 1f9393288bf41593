// Stand-in for Minecraft's net.minecraft.ChatFormatting: the sixteen text colours and the format codes.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    BLACK('0', 0x000000),
    DARK_BLUE('1', 0x0000AA),
    DARK_GREEN('2', 0x00AA00),
    DARK_AQUA('3', 0x00AAAA),
    DARK_RED('4', 0xAA0000),
    DARK_PURPLE('5', 0xAA00AA),
    GOLD('6', 0xFFAA00),
    GRAY('7', 0xAAAAAA),
    DARK_GRAY('8', 0x555555),
    BLUE('9', 0x5555FF),
    GREEN('a', 0x55FF55),
    AQUA('b', 0x55FFFF),
    RED('c', 0xFF5555),
    LIGHT_PURPLE('d', 0xFF55FF),
    YELLOW('e', 0xFFFF55),
    WHITE('f', 0xFFFFFF),
    OBFUSCATED('k', null),
    BOLD('l', null),
    STRIKETHROUGH('m', null),
    UNDERLINE('n', null),
    ITALIC('o', null),
    RESET('r', null);

    /** The section sign that starts every formatting code. */
    public static final char PREFIX_CODE = '\u00a7';

    private final char code;
    private final Integer color;
    private final String text;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
        this.text = "" + PREFIX_CODE + code;
    }

    /** The code letter or digit after the section sign, e.g. 'c' for RED. */
    public char getChar() {
        return code;
    }

    /** The lower-case name, e.g. "dark_red". */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The RGB value of a colour, or null for the format codes and RESET. */
    public Integer getColor() {
        return color;
    }

    public boolean isColor() {
        return color != null;
    }

    /** True for OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE and ITALIC. */
    public boolean isFormat() {
        return color == null && this != RESET;
    }

    /** The two-character code, e.g. "§c" for RED. */
    @Override
    public String toString() {
        return text;
    }
}
