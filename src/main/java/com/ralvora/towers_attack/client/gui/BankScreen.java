/*
 * Client screen that draws a bank panel whose card shows the player's chip balance, read from
 * ClientMoneyData on every frame, plus a close button. init turns vanilla menu blur off after
 * saving its old value, and removed puts that value back. renderBackground is left empty, so
 * render paints its own dim overlay, frame and card, then calls super.render so widgets draw on
 * top. The game does not pause while the screen is open, and Esc closes it.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.client.ClientMoneyData;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Bank panel showing the player's chip balance on a card, without menu blur. */
public class BankScreen extends Screen {

    /**
     * The panel is centred with (width - PANEL_WIDTH) / 2, so a 480-pixel-wide screen puts its
     * left edge at x = 110.
     */
    private static final int PANEL_WIDTH = 260;
    private static final int PANEL_HEIGHT = 160;

    // Palette
    private static final int COLOR_DIM_BG      = 0xE0000000;
    private static final int COLOR_PANEL_BORDER = 0xFF7A5C2E;
    private static final int COLOR_PANEL_INNER  = 0xFFD8B463; // inner frame
    private static final int COLOR_PANEL_BG     = 0xFF120F1C; // panel
    private static final int COLOR_CARD_BG      = 0xFF1E1A3A; // card panel
    private static final int COLOR_CARD_STRIPE  = 0xFF6E4FE0; // card border
    private static final int COLOR_CHIP_GOLD    = 0xFFE9C878;
    private static final int COLOR_CHIP_SHADOW  = 0xFFB08A3A;
    private static final int COLOR_TEXT         = 0xFFE9E4F5;
    private static final int COLOR_TEXT_DIM     = 0xFF8A83A8; // labels / helpers

    /**
     * Holds the player's blur setting from before the screen opened, so it can be restored on
     * close.
     */
    private int previousMenuBlur = 0;
    /**
     * Guards the saved value, so a second init call while the screen is open does not capture the
     * 0 this screen set.
     */
    private boolean menuBlurSaved = false;

    public BankScreen() {
        super(Component.literal("Bank"));
    }

    @Override
    protected void init() {
        super.init();
        if (minecraft != null) {
            if (!menuBlurSaved) {
                previousMenuBlur = minecraft.options.menuBackgroundBlurriness().get();
                menuBlurSaved = true;
            }
            // disable vanilla menu blur while this screen is open; restored in removed()
            minecraft.options.menuBackgroundBlurriness().set(0);
        }
        int panelX = (width - PANEL_WIDTH) / 2;
        int panelY = (height - PANEL_HEIGHT) / 2;

        // Places an 18x18 button just above the panel's top-right corner, from panelX + 240 to
        // panelX + 258.
        addRenderableWidget(StyledButton.danger(
                panelX + PANEL_WIDTH - 20, panelY - 18, 18, 18,
                Component.literal("X"),
                btn -> onClose()
        ));
    }

    @Override
    public void removed() {
        super.removed();
        if (minecraft != null) {
            // Clearing the flag lets the next opening capture a fresh blur value.
            minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            menuBlurSaved = false;
        }
    }

    /**
     * Leaving this empty stops the default menu background from being drawn under the panel.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The dim overlay is drawn in render() instead.
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Dim overlay
        g.fill(0, 0, width, height, 0xE0000000);

        int px = (width - PANEL_WIDTH) / 2;
        int py = (height - PANEL_HEIGHT) / 2;

        // Outer frame (double border)
        g.fill(px - 2, py - 2, px + PANEL_WIDTH + 2, py + PANEL_HEIGHT + 2, COLOR_PANEL_BORDER);
        // Each of the three fills is 1 pixel smaller on every side, leaving two 1-pixel rings
        // around the panel body.
        g.fill(px - 1, py - 1, px + PANEL_WIDTH + 1, py + PANEL_HEIGHT + 1, COLOR_PANEL_INNER);
        g.fill(px, py, px + PANEL_WIDTH, py + PANEL_HEIGHT, COLOR_PANEL_BG);

        // Credit-card-style balance card
        int cardX = px + 20;
        int cardY = py + 24;
        // A 260-pixel panel gives a 220-pixel card with 20-pixel margins on each side.
        int cardW = PANEL_WIDTH - 40;
        int cardH = 80;

        // Card border
        g.fill(cardX - 1, cardY - 1, cardX + cardW + 1, cardY + cardH + 1, COLOR_CARD_STRIPE);
        // Card body
        g.fill(cardX, cardY, cardX + cardW, cardY + cardH, COLOR_CARD_BG);

        // Decorative band and card chip
        g.fill(cardX, cardY + 12, cardX + cardW, cardY + 20, 0xFF000000);
        g.fill(cardX + 14, cardY + 30, cardX + 30, cardY + 44, COLOR_CHIP_GOLD);
        // The shadow is inset 2 pixels inside the 16x14 gold chip, leaving a 12x10 centre.
        g.fill(cardX + 16, cardY + 32, cardX + 28, cardY + 42, COLOR_CHIP_SHADOW);

        g.drawString(font, Component.literal("Balance").withStyle(net.minecraft.ChatFormatting.GRAY),
                cardX + 14, cardY + 50, COLOR_TEXT_DIM, false);

        // Read on every frame, so the balance follows updates while the screen stays open.
        String balance = ClientMoneyData.formatted();
        g.drawString(font, Component.literal(balance + " Chips"),
                cardX + 14, cardY + 62, COLOR_CHIP_GOLD, true);

        // Fake card number at bottom-right
        String cardNumber = "**** **** **** 0001";
        // The measured width right-aligns the number to end 14 pixels inside the card's right
        // edge.
        int numberWidth = font.width(cardNumber);
        g.drawString(font, cardNumber, cardX + cardW - numberWidth - 14,
                cardY + cardH - 14, COLOR_TEXT_DIM, false);

        // Footer hint
        g.drawCenteredString(font, Component.literal("Earn chips by defeating monsters"),
                px + PANEL_WIDTH / 2, py + PANEL_HEIGHT - 20, COLOR_TEXT_DIM);

        // Called last so the close button draws over the panel.
        super.render(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return true;
    }
}
