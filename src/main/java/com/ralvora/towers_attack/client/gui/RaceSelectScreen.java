/*
 * Lets the player pick one of Race.starters() from a three-column grid of cards inside a centred
 * panel, and scrolls with the mouse wheel when rows overflow the viewport. Clicking a card selects
 * it and enables Confirm, which sends a PickRacePacket with the race id and closes the screen.
 * Layout comes entirely from the constants through the panel and content helpers. contentCardRects
 * is rebuilt on each render and each click in unscrolled coordinates, and both paths shift it by
 * the same scrollOffset, so hit-testing matches what is drawn. Blur is saved and restored as in
 * the quest screen, and Escape does not close it.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.network.PickRacePacket;
import com.ralvora.towers_attack.race.Race;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Themed race picker showing the starter races in a scrollable grid.
 */
public class RaceSelectScreen extends Screen {

    private static final int COLOR_BG_TOP = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM = 0xFF000000;
    private static final int COLOR_PANEL_BG = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER = 0xFFE9C878;
    private static final int COLOR_CARD_BG_TOP = 0xFF151020;
    private static final int COLOR_CARD_BG_BOT = 0xFF0A0812;
    private static final int COLOR_CARD_HOVER = 0xFF2E2750;
    private static final int COLOR_CARD_SEL = 0xFF3A2E7C;
    private static final int COLOR_BORDER = 0xFF6E4FE0;
    private static final int COLOR_TEXT = 0xFFE9E4F5;
    private static final int COLOR_TEXT_GOLD = 0xFFE9C878;
    private static final int COLOR_TEXT_DIM = 0xFF8A83A8;
    private static final int COLOR_GOOD = 0xFF55FF55;

    private static final int COLOR_SCROLL_BAR = 0xFFE9C878;
    private static final int COLOR_SCROLL_TRACK = 0xFF000000;

    /**
     * With these values the viewport is 400 - 20 - 6 - 2 = 372 wide and 220 - 40 - 34 = 146 high.
     */
    private static final int PANEL_WIDTH = 400;
    private static final int PANEL_HEIGHT = 220;
    private static final int CARD_HEIGHT = 30;
    private static final int CARD_GAP = 4;
    private static final int PAD = 10;
    private static final int COLUMNS = 3;
    private static final int HEADER_HEIGHT = 40;
    private static final int FOOTER_HEIGHT = 34;
    private static final int SCROLLBAR_WIDTH = 6;

    /**
     * Stays null until a card is clicked; drawCard compares it to each card's race by reference.
     */
    private Race selected = null;
    private Button confirmButton;
    private int previousMenuBlur = 0;
    private boolean menuBlurSaved = false;

    /**
     * Pixels scrolled down from the top of the grid, kept in 0..maxScroll by mouseScrolled and
     * reset to 0 on each init.
     */
    private double scrollY = 0;
    /**
     * Both heights are cached in init and read by scrolling and the scroll bar; the viewportHeight
     * field shares its name with the method that fills it.
     */
    private int contentHeight = 0;
    private int viewportHeight = 0;

    public RaceSelectScreen() {
        super(Component.literal("Choose Your Race"));
    }

    public static void open() {
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(new RaceSelectScreen());
    }

    /**
     * Builds a new mutable list from the starter array on every call.
     */
    private List<Race> selectableRaces() {
        return new ArrayList<>(Arrays.asList(Race.starters()));
    }

    private int panelX() {
        return (this.width - PANEL_WIDTH) / 2;
    }

    private int panelY() {
        return (this.height - PANEL_HEIGHT) / 2;
    }

    private int contentX() {
        return panelX() + PAD;
    }

    private int contentY() {
        return panelY() + HEADER_HEIGHT;
    }

    private int viewportWidth() {
        // Leaves room for the scroll bar plus a 2 px gap at the right of the content area.
        return PANEL_WIDTH - PAD * 2 - SCROLLBAR_WIDTH - 2;
    }

    private int viewportHeight() {
        return PANEL_HEIGHT - HEADER_HEIGHT - FOOTER_HEIGHT;
    }

    private int computeContentHeight() {
        List<Race> races = selectableRaces();
        // Ceiling division, so 7 races give 3 rows and 3 * 30 + 2 * 4 = 98 px, which fits in 146
        // and needs no scrolling. With 0 races the result is -4, which the Math.max(0, ...) guards
        // treat as nothing to scroll.
        int rows = (races.size() + COLUMNS - 1) / COLUMNS;
        return rows * CARD_HEIGHT + (rows - 1) * CARD_GAP;
    }

    @Override
    protected void init() {
        super.init();
        if (minecraft != null) {
            // init runs again on resize, so the guard keeps the player's value rather than the 0
            // set below.
            if (!menuBlurSaved) {
                previousMenuBlur = minecraft.options.menuBackgroundBlurriness().get();
                menuBlurSaved = true;
            }
            minecraft.options.menuBackgroundBlurriness().set(0);
        }

        contentHeight = computeContentHeight();
        viewportHeight = viewportHeight();
        scrollY = 0;

        int confirmW = 120;
        int confirmH = 20;
        // Centred horizontally and placed 8 px above the panel bottom, inside the footer.
        confirmButton = StyledButton.primary(panelX() + (PANEL_WIDTH - confirmW) / 2, panelY() + PANEL_HEIGHT - confirmH - 8, confirmW, confirmH,
                Component.literal("Confirm"), b -> onConfirm());
        // Disabled until mouseClicked selects a card.
        confirmButton.active = false;
        addRenderableWidget(confirmButton);
    }

    @Override
    public void removed() {
        super.removed();
        if (minecraft != null) {
            minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
        }
        // Cleared even when minecraft is null, so the next init saves afresh.
        menuBlurSaved = false;
    }

    /**
     * A race paired with its card rectangle in screen pixels.
     */
    private record CardRect(Race race, int x, int y, int w, int h) {}

    private List<CardRect> contentCardRects() {
        List<CardRect> rects = new ArrayList<>();
        List<Race> races = selectableRaces();
        // (372 - 2 * 4) / 3 = 121 px per column.
        int colWidth = (viewportWidth() - (COLUMNS - 1) * CARD_GAP) / COLUMNS;
        for (int i = 0; i < races.size(); i++) {
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            // For example index 4 lands in column 1, row 1, at contentX + 125 and contentY + 34.
            int x = contentX() + col * (colWidth + CARD_GAP);
            int y = contentY() + row * (CARD_HEIGHT + CARD_GAP);
            rects.add(new CardRect(races.get(i), x, y, colWidth, CARD_HEIGHT));
        }
        return rects;
    }

    private int scrollOffset() {
        int maxScroll = Math.max(0, contentHeight - viewportHeight);
        // Clamped again here in case scrollY exceeds the current limit, and negated so it can be
        // added to y; scrollY 30 gives -30.
        return (int) -Mth.clamp(scrollY, 0, maxScroll);
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        long rawTime = System.currentTimeMillis() % 100000L;
        float time = rawTime / 1000.0f;

        g.fillGradient(0, 0, width, height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        drawStars(g, time);

        int px = panelX();
        int py = panelY();
        int pw = PANEL_WIDTH;
        int ph = PANEL_HEIGHT;

        int glowAlpha = (int) (50 + Math.sin(time * 2) * 30);
        int glowColor = (COLOR_PANEL_BORDER & 0x00FFFFFF) | (glowAlpha << 24);
        g.fill(px - 4, py - 4, px + pw + 4, py + ph + 4, glowColor);

        g.fill(px - 2, py - 2, px + pw + 2, py + ph + 2, COLOR_BG_BOTTOM);
        g.fill(px - 1, py - 1, px + pw + 1, py + ph + 1, COLOR_PANEL_BORDER);
        g.fillGradient(px, py, px + pw, py + ph, COLOR_PANEL_BG, 0xFF05030A);

        g.drawCenteredString(font, Component.literal("C H O O S E   Y O U R   R A C E").withStyle(ChatFormatting.BOLD), px + pw / 2, py + 12, COLOR_TEXT_GOLD);
        g.drawCenteredString(font, Component.literal("Scroll to see more"), px + pw / 2, py + 24, COLOR_TEXT_DIM);

        g.fillGradient(px + 20, py + 34, px + pw / 2 - 10, py + 35, 0x00E9C878, COLOR_TEXT_GOLD);
        g.fillGradient(px + pw / 2 + 10, py + 34, px + pw - 20, py + 35, COLOR_TEXT_GOLD, 0x00E9C878);
        g.fill(px + pw / 2 - 2, py + 32, px + pw / 2 + 2, py + 36, 0xFFFFFFFF);

        int vpX1 = contentX();
        int vpY1 = contentY();
        int vpX2 = vpX1 + viewportWidth();
        int vpY2 = vpY1 + viewportHeight();

        // Clips card drawing to the viewport so partly scrolled cards are cut at its edges.
        g.enableScissor(vpX1, vpY1, vpX2, vpY2);
        int yOff = scrollOffset();
        for (CardRect card : contentCardRects()) {
            CardRect shifted = new CardRect(card.race(), card.x(), card.y() + yOff, card.w(), card.h());
            // Skips cards lying wholly above or below the viewport.
            if (shifted.y() + shifted.h() < vpY1 || shifted.y() > vpY2) continue;
            drawCard(g, shifted, mouseX, mouseY);
        }
        g.disableScissor();

        // Drawn after the scissor is lifted because the track at panelX + 384 lies just right of
        // the viewport, which ends at panelX + 382.
        drawScrollBar(g);
        drawParticles(g, px, py, pw, ph, time);
        super.render(g, mouseX, mouseY, partialTick);
    }

    private void drawScrollBar(GuiGraphics g) {
        int maxScroll = Math.max(0, contentHeight - viewportHeight);
        if (maxScroll <= 0) return;

        int trackX = panelX() + PANEL_WIDTH - PAD - SCROLLBAR_WIDTH;
        int trackY = contentY();
        int trackH = viewportHeight();

        g.fill(trackX, trackY, trackX + SCROLLBAR_WIDTH, trackY + trackH, COLOR_SCROLL_TRACK);

        // The thumb is sized to the visible fraction, with a 20 px minimum. For example,
        // contentHeight 200 gives ratio 0.73 and a 106 px thumb; with maxScroll 54, scrollY 27
        // puts it at trackY + 20.
        float ratio = (float) viewportHeight / contentHeight;
        int thumbH = Math.max(20, (int) (trackH * ratio));
        int thumbY = trackY + (int) ((trackH - thumbH) * ((float) scrollY / maxScroll));

        g.fill(trackX, thumbY, trackX + SCROLLBAR_WIDTH, thumbY + thumbH, COLOR_SCROLL_BAR);
        g.fill(trackX, thumbY, trackX + SCROLLBAR_WIDTH, thumbY + 2, 0xFFFFFFFF);
    }

    private void drawCard(GuiGraphics g, CardRect card, int mouseX, int mouseY) {
        // Uses half-open bounds on the already shifted rectangle, the same test mouseClicked
        // applies.
        boolean hovered = mouseX >= card.x() && mouseX < card.x() + card.w() && mouseY >= card.y() && mouseY < card.y() + card.h();
        boolean isSelected = card.race() == selected;

        int border = isSelected ? 0xFFFFFFFF : (hovered ? 0xFF9B7BFF : COLOR_BORDER);
        // Shadow offset 1 px right and 2 px down, then a 1 px border ring that the face fill below
        // covers in the middle.
        g.fill(card.x() + 1, card.y() + 2, card.x() + card.w() + 1, card.y() + card.h() + 2, 0x80000000);
        g.fill(card.x() - 1, card.y() - 1, card.x() + card.w() + 1, card.y() + card.h() + 1, border);

        if (isSelected) g.fillGradient(card.x(), card.y(), card.x() + card.w(), card.y() + card.h(), COLOR_CARD_SEL, 0xFF251A38);
        else if (hovered) g.fillGradient(card.x(), card.y(), card.x() + card.w(), card.y() + card.h(), COLOR_CARD_HOVER, COLOR_CARD_BG_BOT);
        else g.fillGradient(card.x(), card.y(), card.x() + card.w(), card.y() + card.h(), COLOR_CARD_BG_TOP, COLOR_CARD_BG_BOT);

        Race r = card.race();
        g.drawString(font, Component.literal(r.getDisplayName().getString()), card.x() + 5, card.y() + 4, COLOR_TEXT_GOLD, false);

        // Size scale to two decimals, right-aligned on the top line.
        String sizeStr = String.format("%.2f", r.getSizeScale());
        int sizeW = font.width(sizeStr);
        g.drawString(font, Component.literal(sizeStr), card.x() + card.w() - sizeW - 5, card.y() + 4, COLOR_TEXT_DIM, false);

        String abilityLine = r.getAbilityName();
        // Each pass cuts two characters and adds one ellipsis, a net loss of one, until the line
        // fits within card width minus 14 (107 px at 121) or is down to 4 characters.
        while (font.width(abilityLine) > card.w() - 14 && abilityLine.length() > 4)
            abilityLine = abilityLine.substring(0, abilityLine.length() - 2) + "…";
        g.drawString(font, Component.literal(abilityLine), card.x() + 5, card.y() + 17, COLOR_TEXT, false);

        // The flight mark is right-aligned on the second line.
        if (r.canFly()) {
            String flyStr = "✈";
            int flyW = font.width(flyStr);
            g.drawString(font, Component.literal(flyStr), card.x() + card.w() - flyW - 5, card.y() + 17, COLOR_GOOD, false);
        }
    }

    private void drawStars(GuiGraphics g, float time) {
        for (int i = 0; i < 40; i++) {
            int sx = (i * 97) % this.width;
            int sy = (i * 61) % this.height;
            int alpha = (int) (50 + Math.sin(time + i) * 50);
            if (alpha > 0) g.fill(sx, sy, sx + 1, sy + 1, (alpha << 24) | 0xFFFFFF);
        }
    }

    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            int pX = px + (int) (Math.sin(time + i) * (w / 2)) + (w / 2);
            int pY = py + (int) ((time * 20 + i * 30) % h);
            int alpha = 150 - (int) ((pY - py) * 0.5);
            if (alpha > 0) g.fill(pX, pY, pX + 1, pY + 2, (alpha << 24) | (COLOR_PANEL_BORDER & 0x00FFFFFF));
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets such as Confirm get the click first.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        int vpX1 = contentX();
        int vpY1 = contentY();
        int vpX2 = vpX1 + viewportWidth();
        int vpY2 = vpY1 + viewportHeight();

        // Clicks outside the viewport are ignored, so cards scrolled out of sight and hidden by
        // the scissor cannot be selected.
        if (mouseX < vpX1 || mouseX > vpX2 || mouseY < vpY1 || mouseY > vpY2) return false;

        int yOff = scrollOffset();
        for (CardRect card : contentCardRects()) {
            int cy = card.y() + yOff;
            if (mouseX >= card.x() && mouseX < card.x() + card.w() && mouseY >= cy && mouseY < cy + card.h()) {
                selected = card.race();
                // Enables Confirm on first selection; later clicks just change the chosen race.
                if (confirmButton != null) confirmButton.active = true;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Returns false when there is nothing to scroll, leaving the event unhandled.
        int maxScroll = Math.max(0, contentHeight - viewportHeight);
        if (maxScroll <= 0) return false;
        // 15 px per wheel step; a positive deltaY, wheel up, moves toward the top.
        scrollY = Mth.clamp(scrollY - deltaY * 15, 0, maxScroll);
        return true;
    }

    private void onConfirm() {
        // Guards against a confirm before any card is chosen.
        if (selected == null) return;
        PacketDistributor.sendToServer(new PickRacePacket(selected.getId()));
        // Closing through setScreen(null) runs removed(), which restores the player's blur
        // setting.
        if (minecraft != null) minecraft.setScreen(null);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Escape is ignored, so the screen stays open until a race is confirmed.
     */
    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }
}
