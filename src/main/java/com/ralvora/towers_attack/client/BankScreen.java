/*
 * Draws a full-screen bank card that shows the local chip balance, read from
 * ClientMoneyData.formatted() on every frame. init saves the player's menu background blur setting
 * and sets it to zero. removed puts the saved value back. The default background is switched off,
 * and render paints everything itself: a gradient backdrop, twinkling dots, a pulsing glow, then
 * the framed panel and card.
 */
package com.ralvora.towers_attack.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BankScreen extends Screen {

    private static final int PANEL_WIDTH    = 260;
    private static final int PANEL_HEIGHT   = 160;

    private static final int COLOR_BG_TOP     = 0xFF0A0A16;
    private static final int COLOR_BG_BOTTOM  = 0xFF000000;
    private static final int COLOR_PANEL_BG   = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER = 0xFFE9C878;

    private static final int COLOR_CARD_BG_TOP  = 0xFF2A1A5C;
    private static final int COLOR_CARD_BG_BOT  = 0xFF1E1A3A;
    private static final int COLOR_CARD_STRIPE  = 0xFF6E4FE0;

    private static final int COLOR_CHIP_GOLD    = 0xFFE9C878;
    private static final int COLOR_CHIP_SHADOW  = 0xFFB08A3A;

    private static final int COLOR_TEXT         = 0xFFE9E4F5;
    private static final int COLOR_TEXT_DIM     = 0xFF8A83A8;

    /**
     * Holds the blur value the player had before this screen first ran init, so removed can put it
     * back.
     */
    private int previousMenuBlur = 0;

    private boolean menuBlurSaved = false;

    public BankScreen() {
        super(Component.literal("Bank"));
    }

    @Override
    protected void init() {
        super.init();
        if (this.minecraft != null) {
            // init runs again on every resize, and by then blur is already 0. The flag stops that
            // 0 from overwriting the saved value.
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
            // Resetting the flag lets the next opening of a new screen save the setting again.
            this.minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            menuBlurSaved = false;
        }
    }

    /**
     * Returning false lets the game keep running while the card is open.
     */
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Left empty so the default dimmed or blurred background is not drawn under the custom
     * backdrop that render paints.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {

        // Gives seconds that wrap every 100 s. For example, 123456 ms becomes 23.456, which drives
        // the dot and glow animation.
        float time = (System.currentTimeMillis() % 100000L) / 1000f;

        graphics.fillGradient(0, 0, this.width, this.height, COLOR_BG_TOP, COLOR_BG_BOTTOM);

        for (int i = 0; i < 40; i++) {
            // The positions are fixed multiples wrapped to the screen size, so the dots never
            // move. For example, i=3 gives x = 291 mod width; only their alpha changes.
            int starX = (int)((i * 97) % this.width);
            int starY = (int)((i * 61) % this.height);
            // Alpha runs from about 0 to 100. Near the bottom of the sine wave it truncates to 0
            // or below and that dot is skipped. Shifting left by 24 puts the alpha into the top
            // byte over white.
            int alpha = (int)(50 + Math.sin(time + i) * 50f);
            if (alpha > 0) {
                graphics.fill(starX, starY, starX + 1, starY + 1, 0x00FFFFFF | (alpha << 24));
            }
        }

        // Centres the 260x160 panel. On a screen narrower than the panel, px goes negative and the
        // panel overflows both edges equally.
        int px = (this.width  - PANEL_WIDTH)  / 2;
        int py = (this.height - PANEL_HEIGHT) / 2;

        // Glow alpha swings between 20 and 80 and repeats every π seconds.
        int glowAlpha = (int)(50 + Math.sin(time * 2f) * 30f);
        int glowColor = 0x00E9C878 | (glowAlpha << 24);
        graphics.fill(px - 4, py - 4, px + PANEL_WIDTH + 4, py + PANEL_HEIGHT + 4, glowColor);

        // Each rectangle is drawn over the inner part of the one before it. What is left visible
        // is a 2 px glow ring, then 1 px of black, then a 1 px gold border around the gradient
        // panel.
        graphics.fill(px - 2, py - 2, px + PANEL_WIDTH + 2, py + PANEL_HEIGHT + 2, COLOR_BG_BOTTOM);
        graphics.fill(px - 1, py - 1, px + PANEL_WIDTH + 1, py + PANEL_HEIGHT + 1, COLOR_PANEL_BORDER);
        graphics.fillGradient(px, py, px + PANEL_WIDTH, py + PANEL_HEIGHT,
                COLOR_PANEL_BG, 0xFF05030A);

        // The card is inset 20 px on each side, so it is 220 px wide.
        int cardX = px + 20;
        int cardY = py + 24;
        int cardW = PANEL_WIDTH - 40;
        int cardH = 80;

        graphics.fill(cardX - 2, cardY - 2, cardX + cardW + 2, cardY + cardH + 2, 0x80000000);
        graphics.fill(cardX - 1, cardY - 1, cardX + cardW + 1, cardY + cardH + 1, COLOR_CARD_STRIPE);
        graphics.fillGradient(cardX, cardY, cardX + cardW, cardY + cardH,
                COLOR_CARD_BG_TOP, COLOR_CARD_BG_BOT);

        // A black band 8 px tall with a one-pixel grey line near its top.
        graphics.fill(cardX, cardY + 12, cardX + cardW, cardY + 20, 0xFF000000);
        graphics.fill(cardX, cardY + 13, cardX + cardW, cardY + 14, 0xFF333333);

        // Three nested rectangles, gold, then shadow, then a pale highlight, build the 16x14 chip.
        int chipX = cardX + 14;
        int chipY = cardY + 30;
        graphics.fill(chipX,        chipY,      chipX + 16, chipY + 14, COLOR_CHIP_GOLD);
        graphics.fill(chipX + 2,    chipY + 2,  chipX + 14, chipY + 12, COLOR_CHIP_SHADOW);
        graphics.fill(chipX + 4,    chipY + 4,  chipX + 12, chipY + 6,  0xFFFFF0A0);

        graphics.drawString(font,
                Component.literal("Balance").withStyle(ChatFormatting.GRAY),
                cardX + 14, cardY + 50, COLOR_TEXT_DIM, false);

        graphics.drawString(font,
                Component.literal("" + ClientMoneyData.formatted() + " Chips"),
                cardX + 14, cardY + 62, COLOR_CHIP_GOLD, true);

        String cardNumber = "**** **** **** 0001";
        // The x position is worked out from the string's width, so its right end always sits 14 px
        // inside the card's right edge.
        graphics.drawString(font, cardNumber,
                cardX + cardW - font.width(cardNumber) - 14, cardY + cardH - 14,
                COLOR_TEXT_DIM, false);

        graphics.drawCenteredString(font,
                Component.literal("Earn chips by defeating monsters"),
                px + PANEL_WIDTH / 2, py + PANEL_HEIGHT - 20,
                COLOR_TEXT_DIM);

        // Called last so that anything the base class draws appears on top of the panel.
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
