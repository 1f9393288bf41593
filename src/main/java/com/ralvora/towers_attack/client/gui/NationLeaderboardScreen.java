/*
 * Draws a full-screen animated rankings panel from the leaderboard list held in ClientNationData.
 * On each frame, render paints a gradient backdrop with twinkling stars and a glowing bordered
 * panel centred on screen. It then draws a header row and one row per leaderboard entry, parsed
 * from a pipe-separated string, and finishes with drifting particles. init and removed form a
 * pair: init saves the player's menu blur setting and sets it to zero, and removed puts the saved
 * value back.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.client.ClientNationData;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class NationLeaderboardScreen extends Screen {
    private static final int W = 400;
    private static final int H = 260;
    private static final int COLOR_BG_TOP = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM = 0xFF000000;
    private static final int COLOR_PANEL_BG = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER = 0xFFE9C878;
    private static final int COLOR_BOX_BG = 0xFF151020;
    private static final int COLOR_TEXT = 0xFFE9E4F5;
    private static final int COLOR_TEXT_GOLD = 0xFFE9C878;
    private static final int COLOR_TEXT_DIM = 0xFF8A83A8;

    /**
     * Holds the user's blur option while this screen forces it to zero; menuBlurSaved records
     * whether it holds a live value.
     */
    private int previousMenuBlur = 0;
    private boolean menuBlurSaved = false;

    public NationLeaderboardScreen() {
        super(Component.literal("Nation Rankings"));
    }

    @Override
    protected void init() {
        super.init();
        if (this.minecraft != null) {
            // init runs again on every resize, and without this flag the second call would read
            // back the zero set below and lose the user's setting.
            if (!menuBlurSaved) {
                previousMenuBlur = this.minecraft.options.menuBackgroundBlurriness().get();
                menuBlurSaved = true;
            }
            this.minecraft.options.menuBackgroundBlurriness().set(0);
        }
    }

    @Override
    public void removed() {
        super.removed();
        if (this.minecraft != null) {
            // Restores only a value that init saved, then clears the flag so a reopened screen
            // saves afresh.
            if (menuBlurSaved) {
                this.minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
                menuBlurSaved = false;
            }
        }
    }

    /**
     * Left empty so the only backdrop is the gradient and stars that render paints itself.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Seconds in the range 0 to 100, wrapping every 100 000 ms; 123 456 789 ms gives 56 789
        // and then 56.789.
        float time = (System.currentTimeMillis() % 100000) / 1000.0f;

        // Background
        g.fillGradient(0, 0, this.width, this.height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        drawStars(g, time);

        // Top-left corner of the 400 by 260 panel centred on screen; a screen 854 wide gives px
        // 227.
        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;

        // Border Glow effect
        int glowAlpha = (int) (50 + Math.sin(time * 2.0f) * 30);
        int glowColor = (0x00E9C878) | (glowAlpha << 24);
        // Three nested fills, 4, 2 and 1 px larger than the panel, layer the glow, a black gap and
        // the border before the panel body covers the middle.
        g.fill(px - 4, py - 4, px + W + 4, py + H + 4, glowColor);
        g.fill(px - 2, py - 2, px + W + 2, py + H + 2, 0xFF000000);
        g.fill(px - 1, py - 1, px + W + 1, py + H + 1, COLOR_PANEL_BORDER);
        g.fillGradient(px, py, px + W, py + H, COLOR_PANEL_BG, 0xFF05030A);

        // Title
        Component title = Component.literal("T O P   N A T I O N S");
        int titleWidth = this.font.width(title);
        g.drawString(this.font, title, px + (W - titleWidth) / 2, py + 15, COLOR_TEXT_GOLD, true);

        g.fillGradient(px + 20, py + 26, px + W - 20, py + 27, 0x00E9C878, 0xFFE9C878);

        // Header Row
        g.fillGradient(px + 20, py + 35, px + W - 20, py + 50, 0xFF151020, 0xFF0A0812);
        g.renderOutline(px + 20, py + 35, W - 40, 15, 0xFF2E2750);
        g.drawString(this.font, "§6Rank", px + 25, py + 39, COLOR_TEXT, false);
        g.drawString(this.font, "§6Nation", px + 75, py + 39, COLOR_TEXT, false);
        g.drawString(this.font, "§6Leader", px + 185, py + 39, COLOR_TEXT, false);
        g.drawString(this.font, "§6Mem", px + 280, py + 39, COLOR_TEXT, false);
        g.drawString(this.font, "§6Land", px + 320, py + 39, COLOR_TEXT, false);

        // Each entry must read rank|name|leader|members|chunks, with rank an integer.
        List<String> board = ClientNationData.leaderboard;
        int y = py + 55;

        if (board.isEmpty()) {
            g.drawCenteredString(this.font, "§7No Nations found on this server.", px + W / 2, py + 100, COLOR_TEXT_DIM);
        }

        for (int i = 0; i < board.size(); i++) {
            String[] parts = board.get(i).split("\\|");
            int rank = Integer.parseInt(parts[0]);
            String name = parts[1];
            String leader = parts[2];
            String members = parts[3];
            String chunks = parts[4];
            
            // Ranks 1 to 3 get their own colour for both text and outline; other ranks use the dim
            // colour and the standard border.
            int color = rank == 1 ? 0xFFFFDD55 : rank == 2 ? 0xFFCCCCCC : rank == 3 ? 0xFFCD7F32 : 0xFF8A83A8;
            
            // Row Render
            g.fillGradient(px + 20, y, px + W - 20, y + 15, 0xFF151020, 0xFF0A0812);
            g.renderOutline(px + 20, y, W - 40, 15, rank <= 3 ? color : 0xFF2E2750);

            g.drawString(this.font, "§e#" + rank, px + 25, y + 4, color, false);
            g.drawString(this.font, "§f" + name, px + 75, y + 4, color, false);
            g.drawString(this.font, "§7" + leader, px + 185, y + 4, COLOR_TEXT_DIM, false);
            g.drawString(this.font, "§b" + members, px + 280, y + 4, COLOR_TEXT, false);
            g.drawString(this.font, "§a" + chunks, px + 320, y + 4, COLOR_TEXT, false);

            // Rows are 15 px tall with 4 px gaps, so the row at index 3 starts at py + 112.
            y += 19;
        }

        drawParticles(g, px, py, W, H, time);
        super.render(g, mouseX, mouseY, partialTick);
    }

    /**
     * Places 40 one-pixel stars at fixed spots, i·97 mod width and i·61 mod height; on a screen
     * 427 wide, star 5 sits at x 58. Each star's alpha follows 50 + 50·sin(time + i), and a zero
     * alpha skips the fill.
     */
    private void drawStars(GuiGraphics g, float time) {
        for (int i = 0; i < 40; i++) {
            int starX = (i * 97) % this.width;
            int starY = (i * 61) % this.height;
            int alpha = (int) (50 + Math.sin(time + i) * 50);
            if (alpha > 0) g.fill(starX, starY, starX + 1, starY + 1, 0x00FFFFFF | (alpha << 24));
        }
    }

    /**
     * Fifteen 1 by 2 px specks sway across the panel with sin(time + i) and fall 20 px per second,
     * wrapping every h pixels. Alpha is 150 minus half the drop, so a speck 259 px down has alpha
     * 21.
     */
    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            int pX = px + (int)(Math.sin(time + i) * (w/2)) + (w/2);
            int pY = py + (int)((time * 20 + i * 30) % h);
            int alpha = 150 - (int)((pY - py) * 0.5);
            if (alpha > 0) g.fill(pX, pY, pX + 1, pY + 2, 0x00E9C878 | (alpha << 24));
        }
    }

    @Override
    public boolean isPauseScreen() { return false; }
}
