// Stand-in for Minecraft's net.minecraft.client.gui.Font: measures text for layout.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Every visible character is {@link #CHAR_WIDTH} pixels wide and a line is {@link #lineHeight}
 * high; formatting codes ({@code §} and the character after it) take no room.
 */
public class Font {
    /** The width of each character in the stand-in. */
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        if (text == null) return 0;
        String shown = visible(text);
        return shown.codePointCount(0, shown.length()) * CHAR_WIDTH;
    }

    public int width(Component text) { return width(text.getString()); }

    public int width(FormattedCharSequence text) { return width(text.getString()); }

    /** The text as it shows on screen: without formatting codes. */
    static String visible(String text) {
        if (text.indexOf('\u00a7') < 0) return text;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
