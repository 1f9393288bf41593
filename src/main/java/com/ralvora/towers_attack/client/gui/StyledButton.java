package com.ralvora.towers_attack.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Lightweight custom-rendered button used by the Towers-Attack menus.
 * Replaces the vanilla "boxy" Minecraft button with a flat gradient + accent border.
 *
 * Pick a variant via the static factories:
 *   - {@link #primary(int,int,int,int,Component, OnPress)}  — dark purple with gold text (e.g. Buy, Claim)
 *   - {@link #danger(int,int,int,int,Component, OnPress)}   — dark red with pink text (e.g. Reset)
 *   - {@link #neutral(int,int,int,int,Component, OnPress)}  — muted gray (e.g. +/- price)
 */
public class StyledButton extends Button {
    private final int fillColor;
    private final int hoverColor;
    private final int textColor;
    private final int borderOuter;
    private final int borderInner;

    protected StyledButton(int x, int y, int width, int height, Component message, OnPress onPress,
                           int fillColor, int hoverColor, int textColor, int borderOuter, int borderInner) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.fillColor = fillColor;
        this.hoverColor = hoverColor;
        this.textColor = textColor;
        this.borderOuter = borderOuter;
        this.borderInner = borderInner;
    }

    public static StyledButton primary(int x, int y, int width, int height, Component message, OnPress onPress) {
        return new StyledButton(x, y, width, height, message, onPress,
                0xFF1B1830, /* fill */
                0xFF2E2750, /* hover */
                0xFFE9C878, /* gold text */
                0xFF7A5C2E, /* outer border */
                0xFFD8B463  /* inner border */);
    }

    public static StyledButton neutral(int x, int y, int width, int height, Component message, OnPress onPress) {
        return new StyledButton(x, y, width, height, message, onPress,
                0xFF17151F, /* fill */
                0xFF262233, /* hover */
                0xFFB8B4C8, /* text */
                0xFF3C3F52, /* outer border */
                0xFF6E7390  /* inner border */);
    }

    public static StyledButton danger(int x, int y, int width, int height, Component message, OnPress onPress) {
        return new StyledButton(x, y, width, height, message, onPress,
                0xFF2E1414, /* fill */
                0xFF4A1F1F, /* hover */
                0xFFE98787, /* text */
                0xFF7A3A2E, /* outer border */
                0xFFD88463  /* inner border */);
    }

    @Override
    public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();
        // Keyboard focus counts as hovered, so a focused button gets the white border and hover
        // fill too.
        boolean hovered = isHoveredOrFocused();

        // Soft drop-shadow
        g.fill(x + 1, y + 2, x + w + 1, y + h + 2, 0x80000000);

        // Outer border
        int outer = active ? (hovered ? 0xFFFFFFFF : borderOuter) : 0xFF33303F;
        // The outer border extends 1 px outside the widget bounds.
        g.fill(x - 1, y - 1, x + w + 1, y + h + 1, outer);

        // Inner border (thin highlight ring)
        int inner = active ? borderInner : 0xFF4A4758;
        // The next fill is inset 1 px, so only the widget's outermost pixel ring keeps this
        // colour.
        g.fill(x, y, x + w, y + h, inner);

        // Gradient fill (top color → bottom darker)
        if (active) {
            // When hovered, the gradient runs from the hover colour down to the base fill. When
            // idle, it runs from the base fill down to near-black.
            int top = hovered ? hoverColor : fillColor;
            if (hovered) {
                g.fillGradient(x + 1, y + 1, x + w - 1, y + h - 1, top, fillColor);
            } else {
                g.fillGradient(x + 1, y + 1, x + w - 1, y + h - 1, fillColor, 0xFF0A0812);
            }
        } else {
            // Disabled buttons look the same flat grey whatever their variant.
            g.fill(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF141220);
        }

        // Text
        int color = active ? textColor : 0xFF6B6B7A;
        // Centres the 8 px text line vertically. A height of 20 puts it at y + 6, and 18 at y + 5.
        g.drawCenteredString(Minecraft.getInstance().font, getMessage(), x + w / 2, y + (h - 8) / 2, color);
    }
}
