package com.ralvora.towers_attack.client.gui;

import net.minecraft.client.gui.GuiGraphics;

/**
 * The small mana glyph shown in front of mana values (the HUD mana bar and the LevelingScreen mana
 * row): a 5x5 drop drawn with {@link PixelIcon} at 2 px per pixel, so 10x10 px. Callers put their
 * text 12 px to the right of x, leaving a 2 px gap.
 */
public final class ManaIcons {
    private static final int PIXEL = 2;
    private static final int COLOR_DROP = 0xFF9B7BFF;
    private static final int COLOR_SHINE = 0xFFE9E4F5;

    private static final int[][] DROP = StatIcons.cells(
            "..#..",
            ".###.",
            "#####",
            "#####",
            ".###.");

    /** One light pixel on the upper left of the drop. */
    private static final int[][] SHINE = {{1, 2}};

    private ManaIcons() {
    }

    /** Draws the glyph with its top-left corner at (x, y). */
    public static void drawSmall(GuiGraphics g, int x, int y) {
        PixelIcon.draw(g, x, y, PIXEL, DROP, COLOR_DROP);
        PixelIcon.draw(g, x, y, PIXEL, SHINE, COLOR_SHINE);
    }
}
