/*
 * Full-screen, non-pausing menu for choosing one of three awakening paths: Demon Lord, Hero and
 * Sage. Each column shows an eight-row leaderboard and, while the player's type is NONE, trial
 * progress bars plus an ASCEND button that sends ChooseAwakeningPacket to the server; otherwise it
 * shows an ascended label. init saves the user's menu blur setting once and forces it to 0, and
 * removed puts it back and clears the flag, so the two must pair up. Glows, stars and falling
 * particles are animated from wall-clock time on every render.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.awakening.AwakeningEntry;
import com.ralvora.towers_attack.awakening.AwakeningType;
import com.ralvora.towers_attack.client.ClientAwakeningData;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.network.ChooseAwakeningPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class AwakeningScreen extends Screen {

    private static final int W = 400;
    private static final int H = 260;

    // Dark premium colors
    private static final int COLOR_BG_TOP = 0xFF0A0816;     // Near Black
    private static final int COLOR_BG_BOTTOM = 0xFF000000;  // Black
    private static final int COLOR_PANEL_BG = 0xD0100C1A;   // Deep Space
    private static final int COLOR_PANEL_BORDER = 0xFFE9C878; // Gold
    
    private static final int COLOR_DEMON = 0xFFFF3333;
    private static final int COLOR_HERO = 0xFFFFDD55;       // Light Gold
    private static final int COLOR_SAGE = 0xFF33FFFF;
    
    private int previousMenuBlur = 0;
    /**
     * The flag stops a repeat init, such as after a window resize, from saving the forced 0 over
     * the user's real blur value.
     */
    private boolean menuBlurSaved = false;

    public AwakeningScreen() {
        super(Component.literal("Awakening"));
    }

    @Override
    protected void init() {
        super.init();

        if (minecraft != null) {
            if (!menuBlurSaved) {
                previousMenuBlur = minecraft.options.menuBackgroundBlurriness().get();
                menuBlurSaved = true;
            }
            minecraft.options.menuBackgroundBlurriness().set(0);
        }

        // These offsets centre the 400x260 panel; on a screen smaller than the panel they go
        // negative.
        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;

        // Buttons are built from the type seen at init time, while render re-reads the type every
        // frame.
        if (ClientAwakeningData.currentPlayerType == AwakeningType.NONE) {
            // 400 / 3 = 133 in integer division, so the three columns cover 399 pixels.
            int colWidth = W / 3;
            // 28 above the panel bottom puts the 20-pixel buttons just below the column boxes,
            // which end at py + 230.
            int btnY = py + H - 28;

            AwakeningType[] types = { AwakeningType.DEMON_LORD, AwakeningType.HERO, AwakeningType.SAGE };

            for (int i = 0; i < 3; i++) {
                AwakeningType type = types[i];
                int cx = px + i * colWidth;
                
                // Customized dramatic button
                addRenderableWidget(new GlowingButton(cx + 12, btnY, colWidth - 24, 20, Component.literal("A S C E N D"), type, b -> {
                    // Each button's lambda captures its own loop's type, so the packet names the
                    // column that was clicked.
                    PacketDistributor.sendToServer(new ChooseAwakeningPacket(type));
                }));
            }
        }
    }

    @Override
    public void removed() {
        super.removed();
        if (minecraft != null) {
            minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
        }
        // Clearing the flag lets the next init save the current blur value again.
        menuBlurSaved = false;
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Seconds since an arbitrary point, wrapping every 100 seconds, which makes the sine
        // animations jump once per wrap.
        float time = (System.currentTimeMillis() % 100000) / 1000f;

        // 1. Deep Dark Gradient Background
        g.fillGradient(0, 0, width, height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        
        // 2. Stars / Particles in background
        drawStars(g, time);

        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;

        // 3. Glowing Border Frame
        int glowAlpha = (int) (50 + Math.sin(time * 2) * 30);
        // glowAlpha swings between 20 and 80 and is shifted into the alpha byte of the gold
        // colour.
        int glowColor = (0x00E9C878) | (glowAlpha << 24);
        
        // Outer Glow
        g.fill(px - 4, py - 4, px + W + 4, py + H + 4, glowColor);
        // Inner Solid Border
        g.fill(px - 2, py - 2, px + W + 2, py + H + 2, 0xFF000000);
        // Layered fills give a pulsing 2-pixel glow, a 1-pixel black ring, then a 1-pixel gold
        // frame under the panel.
        g.fill(px - 1, py - 1, px + W + 1, py + H + 1, COLOR_PANEL_BORDER);
        
        // Main panel background
        g.fillGradient(px, py, px + W, py + H, COLOR_PANEL_BG, 0xFF05030A);

        // 4. Title with Shadow
        Component title = Component.literal("T H E   T R I A L S   O F   A S C E N S I O N");
        int titleWidth = font.width(title);
        // A black copy one pixel down and right is drawn first as an extra shadow behind the gold
        // title.
        g.drawString(font, title, px + (W - titleWidth) / 2 + 1, py + 14, 0xFF000000, false);
        g.drawString(font, title, px + (W - titleWidth) / 2, py + 13, COLOR_PANEL_BORDER, true);

        // Divider
        g.fillGradient(px + 20, py + 24, px + (W / 2) - 10, py + 25, 0x00E9C878, COLOR_PANEL_BORDER);
        g.fillGradient(px + (W / 2) + 10, py + 24, px + W - 20, py + 25, COLOR_PANEL_BORDER, 0x00E9C878);
        // Two lines fading in toward the centre meet a 6x6 white square in the middle.
        g.fill(px + (W / 2) - 3, py + 21, px + (W / 2) + 3, py + 27, 0xFFFFFFFF);

        // 5. Columns
        int colWidth = W / 3;
        int startY = py + 32;
        // 198 pixels ends the columns at py + 230, above the buttons.
        int colHeight = 198;

        for (int i = 0; i < 3; i++) {
            // Same order as the types array in init, so each button sits under its own column.
            AwakeningType type = (i == 0) ? AwakeningType.DEMON_LORD : (i == 1 ? AwakeningType.HERO : AwakeningType.SAGE);
            int cx = px + i * colWidth;
            int themeColor = getThemeColor(type);

            // Column Background (Pure gradient, no lines)
            g.fillGradient(cx + 6, startY, cx + colWidth - 6, startY + colHeight, 0xFF151020, 0xFF0A0812);
            
            // Column border
            g.renderOutline(cx + 6, startY, colWidth - 12, colHeight, themeColor);
            
            // Top glowing bar
            g.fill(cx + 6, startY, cx + colWidth - 6, startY + 20, (themeColor & 0x00FFFFFF) | 0x55000000);
            
            // Title Text
            String headName = type.getDisplayName().toUpperCase();
            g.drawCenteredString(font, headName, cx + colWidth / 2, startY + 6, themeColor);

            // Draw the faction icon
            drawFactionIcon(g, type, cx + colWidth / 2, startY + 36, themeColor);

            // 6. Leaderboard
            List<AwakeningEntry> board = ClientAwakeningData.getLeaderboard(type);
            // Eight rows are always drawn; ranks beyond the board's size show "---" and no level.
            for (int rank = 0; rank < 8; rank++) {
                String name = "---";
                int gp = 0;

                if (rank < board.size()) {
                    name = board.get(rank).name();
                    gp = board.get(rank).gp();
                }

                // The top three ranks get gold, silver and bronze tints, the rest a muted purple.
                int textColor = rank == 0 ? 0xFFFFDD55 : (rank == 1 ? 0xFFCCCCCC : (rank == 2 ? 0xFFCD7F32 : 0xFF8A83A8));
                
                // rank + 1 is added as integers before the string join, so rank 0 gives "1. name".
                String rankStr = rank + 1 + ". " + name;
                // Rows are 9 pixels apart, so the eighth ends near startY + 126, above the divider
                // at startY + 132.
                g.drawString(font, rankStr, cx + 12, startY + 55 + rank * 9, textColor, true);
                
                if (rank < board.size()) {
                    int level = PlayerLeveling.levelForGp(gp);
                    g.drawString(font, "Lvl " + level, cx + colWidth - 45, startY + 55 + rank * 9, 0xFF8A83A8, false);
                }
            }

            // Divider Line
            g.fill(cx + 12, startY + 132, cx + colWidth - 12, startY + 133, (themeColor & 0x00FFFFFF) | 0x55000000);

            // 7. Trials
            if (ClientAwakeningData.currentPlayerType == AwakeningType.NONE) {
                drawTrials(g, type, cx + 12, startY + 138, colWidth - 24, themeColor);
            } else {
                // §a is a formatting code that turns the text green.
                g.drawCenteredString(font, "§a✓ Ascended", cx + colWidth / 2, startY + 160, 0xFF55FF55);
            }
        }

        drawParticles(g, px, py, W, H, time);

        // Called last so the buttons draw on top of the panel.
        super.render(g, mouseX, mouseY, partialTick);
    }

    private void drawTrials(GuiGraphics g, AwakeningType type, int x, int y, int width, int themeColor) {
        // A trial with no recorded progress counts as 0.
        int totalMobs = ClientAwakeningData.questProgress.getOrDefault("kill_total", 0);
        int illagers = ClientAwakeningData.questProgress.getOrDefault("slay_illagers", 0);
        int withers = ClientAwakeningData.questProgress.getOrDefault("kill_wither", 0);
        int wardens = ClientAwakeningData.questProgress.getOrDefault("kill_warden", 0);
        int dragons = ClientAwakeningData.questProgress.getOrDefault("kill_dragon", 0);
        int enchants = ClientAwakeningData.questProgress.getOrDefault("enchant_items", 0);
        int lapis = ClientAwakeningData.questProgress.getOrDefault("mine_lapis", 0);
        int crown = ClientAwakeningData.questProgress.getOrDefault("craft_crown", 0);
        int blade = ClientAwakeningData.questProgress.getOrDefault("craft_blade", 0);
        int eye = ClientAwakeningData.questProgress.getOrDefault("craft_eye", 0);

        int yOffset = 0;

        // Demon Lord and Sage show four bars and Hero three, 12 pixels apart; any type that is
        // neither Demon Lord nor Hero gets the Sage bars.
        if (type == AwakeningType.DEMON_LORD) {
            drawBar(g, x, y + yOffset, width, "Mobs", totalMobs, 3000, themeColor);
            drawBar(g, x, y + yOffset + 12, width, "Withers", withers, 1, themeColor);
            drawBar(g, x, y + yOffset + 24, width, "Wardens", wardens, 1, themeColor);
            drawBar(g, x, y + yOffset + 36, width, "Crown", crown, 1, themeColor);
        } else if (type == AwakeningType.HERO) {
            drawBar(g, x, y + yOffset, width, "Illagers", illagers, 1000, themeColor);
            drawBar(g, x, y + yOffset + 12, width, "Dragons", dragons, 1, themeColor);
            drawBar(g, x, y + yOffset + 24, width, "Blade", blade, 1, themeColor);
        } else {
            drawBar(g, x, y + yOffset, width, "Enchants", enchants, 30, themeColor);
            drawBar(g, x, y + yOffset + 12, width, "Lapis", lapis, 1000, themeColor);
            drawBar(g, x, y + yOffset + 24, width, "Dragons", dragons, 1, themeColor);
            drawBar(g, x, y + yOffset + 36, width, "Eye", eye, 1, themeColor);
        }
    }

    private void drawBar(GuiGraphics g, int x, int y, int width, String label, int current, int max, int color) {
        boolean done = current >= max;
        // Every max passed here is a positive constant, so the division is defined; 1500 of 3000
        // mobs gives 0.5, filling 54 of a 109-pixel bar.
        float pct = Math.min(1f, (float) current / max);

        // The shown count is clamped, so 3500 kills reads 3000/3000.
        String text = label + " §7" + Math.min(current, max) + "/" + max;
        g.drawString(font, (done ? "§a✓ " : "§c✗ ") + text, x, y, 0x00FFFFFF, false);

        int barY = y + 8;
        g.fill(x, barY, x + width, barY + 2, 0xFF000000); // Background

        if (pct > 0) {
            int fillWidth = (int) (width * pct);
            int fillColor = done ? 0xFF55FF55 : color;
            g.fill(x, barY, x + fillWidth, barY + 2, fillColor);
            
            // Glow head
            if (!done) {
                // While unfinished, a white 2x4 mark highlights the leading edge of the fill.
                g.fill(x + fillWidth - 2, barY - 1, x + fillWidth, barY + 3, 0xFFFFFFFF);
            }
        }
    }

    // --- DECORATIONS ---
    
    private void drawStars(GuiGraphics g, float time) {
        for(int i=0; i<40; i++) {
            // Positions come from fixed multiples wrapped to the screen, so stars stay put and
            // only their twinkle changes.
            int starX = (i * 97) % width;
            int starY = (i * 61) % height;
            // alpha ranges from 0 to 100; stars at zero are skipped.
            int alpha = (int) (50 + Math.sin(time + i) * 50);
            if (alpha > 0) {
                g.fill(starX, starY, starX+1, starY+1, 0x00FFFFFF | (alpha << 24));
            }
        }
    }

    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            // Horizontal position sways across the whole panel width as the sine runs from -1 to
            // 1.
            int pX = px + (int)(Math.sin(time + i) * (w/2)) + (w/2);
            // Particles fall 20 pixels per second, staggered 30 apart, and wrap back to the panel
            // top after its height.
            int pY = py + (int)((time * 20 + i * 30) % h);
            // Brightness drops half a unit per pixel of descent, from 150 at the top to 20 at the
            // bottom of a 260-pixel panel.
            int alpha = 150 - (int)((pY - py) * 0.5);
            if (alpha > 0) {
                g.fill(pX, pY, pX + 1, pY + 2, (0x00E9C878) | (alpha << 24));
            }
        }
    }

    private int getThemeColor(AwakeningType type) {
        return switch (type) {
            case DEMON_LORD -> COLOR_DEMON;
            case HERO -> COLOR_HERO;
            case SAGE -> COLOR_SAGE;
            // NONE and any other type get white.
            default -> 0xFFFFFFFF;
        };
    }

    /**
     * Each icon is built from filled rectangles centred on cx, cy: a base with four prongs, a
     * vertical bar with a crossbar, or an eye with a black pupil and white highlight.
     */
    private void drawFactionIcon(GuiGraphics g, AwakeningType type, int cx, int cy, int color) {
        if (type == AwakeningType.DEMON_LORD) {
            g.fill(cx - 8, cy, cx + 8, cy + 2, color);
            g.fill(cx - 8, cy - 4, cx - 6, cy, color);
            g.fill(cx - 2, cy - 6, cx, cy, color);
            g.fill(cx + 2, cy - 6, cx + 4, cy, color);
            g.fill(cx + 6, cy - 4, cx + 8, cy, color);
        } else if (type == AwakeningType.HERO) {
            g.fill(cx - 1, cy - 8, cx + 1, cy + 6, color);
            g.fill(cx - 6, cy + 4, cx + 6, cy + 6, color);
            g.fill(cx - 1, cy + 6, cx + 1, cy + 9, color);
        } else if (type == AwakeningType.SAGE) {
            g.fill(cx - 6, cy - 2, cx + 6, cy + 2, color);
            g.fill(cx - 4, cy - 4, cx + 4, cy + 4, color);
            g.fill(cx - 2, cy - 2, cx + 2, cy + 2, 0xFF000000);
            g.fill(cx - 1, cy - 1, cx + 1, cy + 1, 0xFFFFFFFF);
        }
    }

    @Override
    public boolean isPauseScreen() { return false; }

    // --- CUSTOM GLOWING BUTTON ---
    private static class GlowingButton extends StyledButton {
        private final AwakeningType type;
        private final int themeColor;
        /**
         * Per-button animation clock, advanced once per rendered frame, so the pulse speed follows
         * the frame rate.
         */
        private float time = 0;

        public GlowingButton(int x, int y, int width, int height, Component message, AwakeningType type, Button.OnPress onPress) {
            super(x, y, width, height, message, onPress, 0xFF120F1C, 0xFF251A38, 0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF);
            this.type = type;
            // Any type other than Demon Lord or Hero takes the Sage colour.
            this.themeColor = type == AwakeningType.DEMON_LORD ? COLOR_DEMON : type == AwakeningType.HERO ? COLOR_HERO : COLOR_SAGE;
        }

        @Override
        public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            time += 0.05f;
            int x = getX();
            int y = getY();
            int w = getWidth();
            int h = getHeight();
            boolean hovered = isHoveredOrFocused();

            // Outer glow on hover
            if (hovered) {
                // The hover glow alpha pulses between 50 and 150.
                int alpha = (int) (100 + Math.sin(time) * 50);
                int glowColor = (themeColor & 0x00FFFFFF) | (alpha << 24);
                g.fill(x - 2, y - 2, x + w + 2, y + h + 2, glowColor);
            }

            // Solid deep background
            g.fillGradient(x, y, x + w, y + h, 0xFF000000, (themeColor & 0x00FFFFFF) | 0x55000000);
            
            // Border
            int borderCol = hovered ? 0xFFFFFFFF : themeColor;
            g.renderOutline(x, y, w, h, borderCol);

            // Text
            int textColor = hovered ? 0xFFFFFFFF : themeColor;
            // Centres the 8-pixel-high text vertically: for a height of 20 it sits at y + 6.
            g.drawCenteredString(Minecraft.getInstance().font, getMessage(), x + w / 2, y + (h - 8) / 2, textColor);
        }
    }
}
