package com.ralvora.towers_attack.client.gui;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Renders a tiny bitmap icon by walking a sparse list of set pixels.
 * Each pixel is drawn as a {@code pixelSize × pixelSize} filled square.
 */
public class PixelIcon {

    /**
     * @param g           draw context
     * @param x, y        top-left corner where the icon should land
     * @param pixelSize   on-screen size of one source pixel (e.g. 3)
     * @param cells       list of [col, row] offsets to fill
     * @param color       ARGB color (e.g. {@code 0xFFFFFFFF})
     */
    public static void draw(GuiGraphics g, int x, int y, int pixelSize, int[][] cells, int color) {
        // Each cell is [col, row], so cell (2, 1) at size 3 lands at (x + 6, y + 3). Cells aren't
        // bounds-checked.
        for (int[] c : cells) {
            int px = x + c[0] * pixelSize;
            int py = y + c[1] * pixelSize;
            g.fill(px, py, px + pixelSize, py + pixelSize, color);
        }
    }
}
