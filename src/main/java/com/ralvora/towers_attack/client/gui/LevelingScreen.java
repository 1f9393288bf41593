/*
 * Draws and drives a status menu showing the client's cached player data: name, a GP progress bar,
 * a live player model, level, mana, five allocatable stats, race and skill tree. Each frame,
 * render paints a starfield and panel, then the drawX helpers derive their boxes from the same
 * panelX/panelY and Rect helpers, so every box lines up. init builds a row of navigation buttons
 * above the panel and a Reset button inside the stats box. Clicks on stat icons send an allocation
 * packet only while SP is positive. The menu blur option is saved when the screen opens and
 * restored in removed.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.classes.ClassTreeScreen;
import com.ralvora.towers_attack.client.ClientDeathPenaltyData;
import com.ralvora.towers_attack.client.ClientPlayerData;
import com.ralvora.towers_attack.client.ClientRaceData;
import com.ralvora.towers_attack.client.ClientSkillData;
import com.ralvora.towers_attack.client.ClientTitleData;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.leveling.StatType;
import com.ralvora.towers_attack.network.AllocateStatPacket;
import com.ralvora.towers_attack.network.OpenNationMenuPacket;
import com.ralvora.towers_attack.network.ResetStatsPacket;
import com.ralvora.towers_attack.race.Race;
import com.ralvora.towers_attack.skills.SkillTree;
import com.ralvora.towers_attack.titles.TitleDefinition;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

public class LevelingScreen extends Screen {

    /**
     * Colors are packed 0xAARRGGBB, so COLOR_PANEL_BG's 0xD0 alpha leaves the panel slightly
     * translucent while the others are opaque.
     */
    private static final int COLOR_BG_TOP = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM = 0xFF000000;
    private static final int COLOR_PANEL_BG = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER = 0xFFE9C878;
    private static final int COLOR_BOX_BG_TOP = 0xFF151020;
    private static final int COLOR_BOX_BG_BOTTOM = 0xFF0A0812;
    private static final int COLOR_BOX_BORDER = 0xFF6E4FE0;
    private static final int COLOR_TEXT = 0xFFE9E4F5;
    private static final int COLOR_TEXT_GOLD = 0xFFE9C878;
    private static final int COLOR_TEXT_DIM = 0xFF8A83A8;
    private static final int COLOR_BAR_BG = 0xFF000000;
    private static final int COLOR_BAR_FILL_A = 0xFF3A2E7C;
    private static final int COLOR_BAR_FILL_B = 0xFF6E4FE0;
    private static final int COLOR_ICON_CAN_AFFORD = 0xFFE9C878;
    private static final int COLOR_ICON_CANT_AFFORD = 0xFF5A5670;
    private static final int COLOR_ICON_HOVER_BG = 0xFF2E2750;
    private static final int COLOR_ICON_PENALTY = 0xFFFF6B6B;

    private static final int COLOR_MANA_BORDER = 0xFF6E4FE0;
    private static final int COLOR_MANA_BG = 0xFF1A0F2E;
    private static final int COLOR_MANA_FILL_LO = 0xFF2A1A5C;
    private static final int COLOR_MANA_FILL_HI = 0xFF9B7BFF;

    private static final int COLOR_RACE_LOWER = 0xFF9B7BFF;
    private static final int COLOR_RACE_HIGHER = 0xFFE9C878;
    private static final int COLOR_RACE_UNALIGNED = 0xFF8A83A8;
    private static final int COLOR_RACE_GOD = 0xFFFFD700;

    /**
     * The column sizes add up to the panel: 8 pad + 116 left + 6 gap + 252 right + 8 pad = 390,
     * and the right column's 34 top offset + 118 stats + 6 + 32 race + 6 + 16 skills + 8 pad =
     * 220.
     */
    private static final int PANEL_WIDTH = 390;
    private static final int PANEL_HEIGHT = 220;
    private static final int PAD = 8;
    private static final int GAP = 6;
    private static final int TOP_ROW_HEIGHT = 20;
    private static final int LEFT_COL_WIDTH = 116;
    private static final int RIGHT_COL_WIDTH = 252;
    private static final int CONTENT_HEIGHT = 178;

    private static final int ICON_SIZE = 28;
    private static final int STAT_ROW_HEIGHT = 32;
    private static final int MANA_ROW_HEIGHT = 22;
    private static final int RACE_ROW_HEIGHT = 32;
    private static final int SKILL_ROW_HEIGHT = 16;

    /**
     * The blur value to restore on close; blurSaved makes sure only the first init of an opening
     * captures it, because later inits would read the 0 this screen set.
     */
    private int previousMenuBlur = 0;
    private boolean blurSaved = false;
    /**
     * Kept so render can enable or disable it each frame from the current reset-point count.
     */
    private Button resetButton;

    public LevelingScreen() {
        super(Component.literal("Status Menu"));
    }

    /**
     * Runs on first open and again whenever the window is resized, so widgets are rebuilt from the
     * new width and height.
     */
    @Override
    protected void init() {
        super.init();
        if (minecraft != null) {
            if (!blurSaved) {
                previousMenuBlur = minecraft.options.menuBackgroundBlurriness().get();
                blurSaved = true;
            }
            minecraft.options.menuBackgroundBlurriness().set(0);
        }

        int panelX = (width - PANEL_WIDTH) / 2;
        int panelY = (height - PANEL_HEIGHT) / 2;

        // Tabs sit 4 px above the panel's top edge and advance left to right with a 5 px gap, e.g.
        // Titles at panelX, Skills at panelX + 63, Quests at panelX + 126.
        final int btnH = 16;
        int btnY = panelY - btnH - 4;
        int x = panelX;
        final int w1 = 58;
        addRenderableWidget(StyledButton.primary(x, btnY, w1, btnH,
                Component.literal("Titles"), b -> {
                    if (minecraft != null) minecraft.setScreen(new TitleScreen());
                }));
        x += w1 + 5;
        final int w2 = 58;
        addRenderableWidget(StyledButton.primary(x, btnY, w2, btnH,
                Component.literal("Skills"), b -> {
                    if (minecraft != null) minecraft.setScreen(new SkillTreeScreen());
                }));
        x += w2 + 5;
        final int w3 = 58;
        addRenderableWidget(StyledButton.primary(x, btnY, w3, btnH,
                Component.literal("Quests"), b -> {
                    if (minecraft != null) minecraft.setScreen(new QuestScreen());
                }));
        x += w3 + 5;

        // Class and Nation appear only from level 10, checked when init runs; a level-up while the
        // screen is open shows them only after the next init.
        int level = PlayerLeveling.levelForGp(ClientPlayerData.getGP());
        if (level >= 10) {
            final int w4 = 58;
            addRenderableWidget(StyledButton.primary(x, btnY, w4, btnH,
                    Component.literal("Class"), b -> {
                        if (minecraft != null) minecraft.setScreen(new ClassTreeScreen());
                    }));
            x += w4 + 5;
            final int w5 = 58;
            addRenderableWidget(StyledButton.primary(x, btnY, w5, btnH,
                    Component.literal("Nation"), b -> {
                        // The server's SyncNationPacket reply opens NationScreen with the
                        // player's nation.
                        if (minecraft != null) minecraft.setScreen(null);
                        PacketDistributor.sendToServer(OpenNationMenuPacket.INSTANCE);
                    }));
            x += w4 + 5;
        }

        final int wRanks = 50;
        // Ranks is right-aligned so its right edge meets the panel's right edge.
        final int rxRanks = panelX + PANEL_WIDTH - wRanks;
        addRenderableWidget(StyledButton.primary(rxRanks, btnY, wRanks, btnH,
                Component.literal("Ranks"), b -> {
            if (minecraft != null) minecraft.setScreen(new AwakeningScreen());
        }));

        Rect statsBox = statsBoxRect(panelX, panelY);
        final int rbW = 50, rbH = 16;
        // This formula must match pointsRowY in drawStatsPanel: it places the button beside the SP
        // line below the three stat rows (8 + 3 × 32 + 2 = 106 px into the box), raised 6 px to
        // center the 16 px button on the 8 px text.
        int pointsRowY = statsBox.y + PAD + (3 * STAT_ROW_HEIGHT) + 2;
        resetButton = StyledButton.danger(
                statsBox.x + statsBox.w - PAD - rbW,
                pointsRowY - 6,
                rbW, rbH,
                Component.literal("Reset"),
                b -> {
                    if (minecraft != null)
                        PacketDistributor.sendToServer(ResetStatsPacket.INSTANCE);
                });
        addRenderableWidget(resetButton);
    }

    /**
     * Runs when the screen closes, putting back the user's blur setting and clearing the flag so
     * the next opening captures it again.
     */
    @Override
    public void removed() {
        super.removed();
        if (minecraft != null) {
            minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
        }
        blurSaved = false;
    }

    /**
     * Left empty so the default background does not cover the custom gradient and panel drawn in
     * render.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Seconds from 0 to 100, wrapping every 100 s; the sine-based glow, stars and particles
        // use it as their phase.
        float time = (System.currentTimeMillis() % 100000L) / 1000.0f;

        graphics.fillGradient(0, 0, width, height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        drawStars(graphics, time);

        int panelX = (width - PANEL_WIDTH) / 2;
        int panelY = (height - PANEL_HEIGHT) / 2;

        // The glow alpha swings between 20 and 80, giving a slow gold pulse; each following fill
        // is 2 px and then 1 px tighter, layering glow, black outline, gold border and body.
        int glowAlpha = (int) (50 + Math.sin(time * 2.0f) * 30);
        int glowColor = 0x00E9C878 | (glowAlpha << 24);
        graphics.fill(panelX - 4, panelY - 4, panelX + PANEL_WIDTH + 4, panelY + PANEL_HEIGHT + 4, glowColor);
        graphics.fill(panelX - 2, panelY - 2, panelX + PANEL_WIDTH + 2, panelY + PANEL_HEIGHT + 2, 0xFF000000);
        graphics.fill(panelX - 1, panelY - 1, panelX + PANEL_WIDTH + 1, panelY + PANEL_HEIGHT + 1, COLOR_PANEL_BORDER);
        graphics.fillGradient(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, COLOR_PANEL_BG, 0xFF05030A);

        drawTopRow(graphics, panelX, panelY);
        drawLeftColumn(graphics, panelX, panelY, mouseX, mouseY);
        drawStatsPanel(graphics, panelX, panelY, mouseX, mouseY);
        drawRightInfoColumn(graphics, panelX, panelY);

        // Reset stays usable only while reset points remain; this is refreshed every frame so a
        // server update takes effect without reopening.
        if (resetButton != null) {
            resetButton.active = ClientPlayerData.getResetPoints() > 0;
        }

        drawParticles(graphics, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, time);

        // Called last so the buttons draw on top of the custom panel.
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    private record Rect(int x, int y, int w, int h) {
    }

    /**
     * The stats box starts below the top row (panelY + 34) and right of the left column (panelX +
     * 130); raceBoxRect and skillBoxRect stack beneath it, each 6 px lower.
     */
    private Rect statsBoxRect(int panelX, int panelY) {
        int contentY = panelY + PAD + TOP_ROW_HEIGHT + GAP;
        int rightX = panelX + PAD + LEFT_COL_WIDTH + GAP;
        return new Rect(rightX, contentY, RIGHT_COL_WIDTH, 118);
    }

    private Rect raceBoxRect(int panelX, int panelY) {
        Rect s = statsBoxRect(panelX, panelY);
        return new Rect(s.x, s.y + s.h + GAP, RIGHT_COL_WIDTH, RACE_ROW_HEIGHT);
    }

    private Rect skillBoxRect(int panelX, int panelY) {
        Rect r = raceBoxRect(panelX, panelY);
        return new Rect(r.x, r.y + r.h + GAP, RIGHT_COL_WIDTH, SKILL_ROW_HEIGHT);
    }

    private record StatSlot(StatType type, int x, int y) {
    }

    /**
     * Drawing and click hit-testing both use this list, so icons and their click areas always
     * coincide. Two columns sit 128 px apart, rows 32 px apart, and CRIT sits alone in the third
     * row.
     */
    private List<StatSlot> statSlots(int panelX, int panelY) {
        Rect box = statsBoxRect(panelX, panelY);
        int gridX = box.x + PAD;
        int gridY = box.y + PAD;
        int midX = box.x + box.w / 2 + 2;
        List<StatSlot> slots = new ArrayList<>();
        slots.add(new StatSlot(StatType.STRENGTH, gridX, gridY));
        slots.add(new StatSlot(StatType.VITALITY, midX, gridY));
        slots.add(new StatSlot(StatType.STAMINA, gridX, gridY + STAT_ROW_HEIGHT));
        slots.add(new StatSlot(StatType.MANA, midX, gridY + STAT_ROW_HEIGHT));
        slots.add(new StatSlot(StatType.CRIT, gridX, gridY + 2 * STAT_ROW_HEIGHT));
        return slots;
    }

    /**
     * The 1 px border is filled first as a larger rectangle, and the gradient then covers all but
     * its outer ring.
     */
    private void drawBox(GuiGraphics g, int x, int y, int w, int h) {
        g.fill(x - 1, y - 1, x + w + 1, y + h + 1, COLOR_BOX_BORDER);
        g.fillGradient(x, y, x + w, y + h, COLOR_BOX_BG_TOP, COLOR_BOX_BG_BOTTOM);
    }

    /**
     * Returns without drawing when there is no client player.
     */
    private void drawTopRow(GuiGraphics g, int panelX, int panelY) {
        if (minecraft == null || minecraft.player == null) return;
        Player player = minecraft.player;

        int nameX = panelX + PAD;
        int nameY = panelY + PAD;
        drawBox(g, nameX, nameY, LEFT_COL_WIDTH, TOP_ROW_HEIGHT);
        g.drawCenteredString(font, Component.literal(player.getGameProfile().getName()),
                nameX + LEFT_COL_WIDTH / 2, nameY + (TOP_ROW_HEIGHT - 8) / 2, COLOR_TEXT_GOLD);

        int gp = ClientPlayerData.getGP();
        int level = PlayerLeveling.levelForGp(gp);
        int into = PlayerLeveling.getGpIntoCurrentLevel(gp, level);
        int required = PlayerLeveling.getGpRequiredForCurrentLevel(level);

        // A required amount of 0 or less gives an empty bar rather than a division by zero;
        // otherwise the ratio is clamped to 0..1.
        float progress = required <= 0 ? 0 : Mth.clamp((float) into / required, 0, 1);

        int labelW = 46;
        int barX = nameX + LEFT_COL_WIDTH + GAP;
        int barY = nameY;
        // The bar is 200 px wide, leaving 46 px plus the gap for the "into/required" text to its
        // right.
        int barW = RIGHT_COL_WIDTH - labelW - GAP;
        int barH = TOP_ROW_HEIGHT;
        drawBox(g, barX, barY, barW, barH);
        // With a 196 px interior, 50/200 GP fills round(196 × 0.25) = 49 px.
        int fillW = Math.round((barW - 4) * progress);
        if (fillW > 0) {
            int innerY = barY + 2;
            int innerH = barH - 4;
            g.fill(barX + 2, innerY, barX + 2 + fillW, innerY + innerH, COLOR_BAR_FILL_A);
            // Repaints the top band (down to barY + 6) in the lighter fill for a highlight, and
            // the next fill adds a 1 px white edge at the fill's end.
            g.fill(barX + 2, innerY, barX + 2 + fillW, barY + Math.max(3, barH / 3), COLOR_BAR_FILL_B);
            g.fill(barX + 2 + fillW - 1, innerY - 1, barX + 2 + fillW, innerY + innerH + 1, 0xFFFFFFFF);
        }

        String progressText = into + "/" + required;
        g.drawString(font, Component.literal(progressText),
                barX + barW + 6, barY + (barH - 8) / 2, COLOR_TEXT, false);
    }

    private void drawLeftColumn(GuiGraphics g, int panelX, int panelY, int mouseX, int mouseY) {
        if (minecraft == null || minecraft.player == null) return;
        Player player = minecraft.player;

        int colX = panelX + PAD;
        int colY = panelY + PAD + TOP_ROW_HEIGHT + GAP;
        int colW = LEFT_COL_WIDTH;
        int colH = 124;

        drawBox(g, colX, colY, colW, colH);

        int margin = 10;
        int charX1 = colX + margin;
        int charY1 = colY + margin;
        int charX2 = colX + colW - margin;
        int charY2 = colY + colH - margin;
        // The model is clipped to the box minus a 10 px margin. Its facing comes from the mouse
        // offset to the box center, with the vertical reference raised 40 px.
        InventoryScreen.renderEntityInInventoryFollowsMouse(g,
                charX1, charY1, charX2, charY2, 45,
                0.0625F,
                (charX1 + charX2) / 2f - mouseX,
                (charY1 + charY2) / 2f - 40f - mouseY,
                player);

        int lvlH = TOP_ROW_HEIGHT;
        int lvlY = colY + colH + GAP;
        drawBox(g, colX, lvlY, colW, lvlH);
        int level = PlayerLeveling.levelForGp(ClientPlayerData.getGP());
        g.drawCenteredString(font, Component.literal("lvl " + level),
                colX + colW / 2, lvlY + (lvlH - 8) / 2, COLOR_TEXT_GOLD);

        int manaH = MANA_ROW_HEIGHT;
        int manaY = lvlY + lvlH + GAP;
        int cur = ClientPlayerData.getMana();
        int max = ClientPlayerData.getMaxMana();
        // The mana row is drawn only when max is positive, which also guards the cur/max division.
        if (max > 0) {
            drawBox(g, colX, manaY, colW, manaH);

            ManaIcons.drawSmall(g, colX + 6, manaY + 4);

            String manaText = cur + " / " + max;
            g.drawString(font, Component.literal(manaText), colX + 18, manaY + 5, COLOR_TEXT_GOLD, true);

            int barX = colX + 5;
            int barW = colW - 10;
            int barY = manaY + manaH - 7;
            int barH = 3;
            // The ratio is capped at 1 so overflowing mana cannot overrun the bar; for example
            // 30/120 fills round(104 × 0.25) = 26 px.
            float pct = Math.min(1f, (float) cur / max);
            int fillW = Math.round((barW - 2) * pct);

            g.fill(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, COLOR_MANA_BORDER);
            g.fill(barX, barY, barX + barW, barY + barH, COLOR_MANA_BG);
            if (fillW > 0) {
                g.fill(barX + 1, barY + 1, barX + 1 + fillW, barY + barH - 1, COLOR_MANA_FILL_LO);
                g.fill(barX + 1, barY + 1, barX + 1 + fillW, barY + barH - 1, COLOR_MANA_FILL_HI);
            }
        }
    }

    private void drawRightInfoColumn(GuiGraphics g, int panelX, int panelY) {
        Rect raceBox = raceBoxRect(panelX, panelY);
        Rect skillBox = skillBoxRect(panelX, panelY);

        Race race = ClientRaceData.get();
        drawBox(g, raceBox.x, raceBox.y, raceBox.w, raceBox.h);

        // Any rank other than HIGHER, LOWER or GOD falls to the unaligned color, which is also
        // used for the 2 px strip and the race name.
        int rankColor = switch (race.getRank()) {
            case HIGHER -> COLOR_RACE_HIGHER;
            case LOWER -> COLOR_RACE_LOWER;
            case GOD -> COLOR_RACE_GOD;
            default -> COLOR_RACE_UNALIGNED;
        };

        g.fill(raceBox.x, raceBox.y, raceBox.x + 2, raceBox.y + raceBox.h, rankColor);

        String raceLabel = "Race";
        g.drawString(font, Component.literal(raceLabel),
                raceBox.x + 6, raceBox.y + 3, COLOR_TEXT_DIM, false);

        Component raceComp = Component.literal(race.getDisplayName().getString());
        int raceY = raceBox.y + 15;
        g.drawString(font, raceComp, raceBox.x + 6, raceY, rankColor, true);

        String ability = "\u2726 " + race.getAbilityName();
        // The ability text follows the race name's measured width plus 4 px, so long names push it
        // right.
        int abilityX = raceBox.x + 6 + 4 + font.width(raceComp);
        g.drawString(font, Component.literal(ability), abilityX, raceY, COLOR_TEXT_DIM, false);

        SkillTree tree = ClientSkillData.getTree();

        drawBox(g, skillBox.x, skillBox.y, skillBox.w, skillBox.h);

        String treeName = (tree == null) ? "None" : tree.displayName;

        int sp = ClientSkillData.getPoints();
        int rightReserve = 0;
        // Skill points appear only when positive, and their width plus 12 px is then reserved so
        // the tree name cannot run under them.
        if (sp > 0) {
            String pts = "Pts: " + sp;
            int ptsW = font.width(pts);
            rightReserve = ptsW + 12;
            g.drawString(font, Component.literal(pts),
                    skillBox.x + skillBox.w - ptsW - 6,
                    skillBox.y + (skillBox.h - 8) / 2,
                    0xFF55FF55, true);
        }

        Component prefix = Component.literal("Tree: ").withStyle(ChatFormatting.GRAY);
        int prefixW = font.width(prefix);
        int available = skillBox.w - 6 - 6 - rightReserve - prefixW;
        // Shorten the tree name with an ellipsis until it fits beside the points label
        String fitted = treeName;
        // Each pass cuts two chars and appends one ellipsis, so after the first pass a letter is
        // lost each time: "Elementalist" becomes "Elementali…" and then "Elemental…". The loop
        // stops at 3 chars even if the text is still too wide.
        while (font.width(fitted) > available && fitted.length() > 3) {
            fitted = fitted.substring(0, fitted.length() - 2) + "\u2026";
        }
        Component valueComp = Component.literal(fitted).withStyle(ChatFormatting.GOLD);

        int textY = skillBox.y + (skillBox.h - 8) / 2;
        g.drawString(font, prefix, skillBox.x + 6, textY, COLOR_TEXT_DIM, false);
        g.drawString(font, valueComp, skillBox.x + 6 + prefixW, textY, tree == null ? COLOR_TEXT_DIM : COLOR_TEXT_GOLD, false);
    }

    private void drawStatsPanel(GuiGraphics g, int panelX, int panelY, int mouseX, int mouseY) {
        if (minecraft == null || minecraft.player == null) return;

        Rect box = statsBoxRect(panelX, panelY);
        drawBox(g, box.x, box.y, box.w, box.h);

        int sp = ClientPlayerData.getSP();
        // SP above zero both enables the hover highlight and matches the gate in mouseClicked, so
        // icons look clickable only when a click can allocate.
        boolean canAfford = sp > 0;
        boolean penaltyActive = ClientDeathPenaltyData.isActive();

        for (StatSlot slot : statSlots(panelX, panelY)) {
            int baseValue = ClientPlayerData.getStat(slot.type);
            // The death penalty halves displayed stats, rounding up
            int shownValue = penaltyActive
                    ? (int) Math.max(0, Math.ceil(baseValue / 2.0))
                    : baseValue;

            boolean hovered = mouseX >= slot.x && mouseX < slot.x + ICON_SIZE
                    && mouseY >= slot.y && mouseY < slot.y + ICON_SIZE;

            if (hovered && canAfford) {
                g.fill(slot.x - 2, slot.y - 2, slot.x + ICON_SIZE + 2, slot.y + ICON_SIZE + 2, COLOR_ICON_HOVER_BG);
            }
            g.fill(slot.x, slot.y, slot.x + ICON_SIZE, slot.y + ICON_SIZE, COLOR_BOX_BG_BOTTOM);
            // The penalty color wins over affordability, so during the penalty the icons are red
            // even with SP to spend.
            int iconColor = penaltyActive ? COLOR_ICON_PENALTY
                    : canAfford ? COLOR_ICON_CAN_AFFORD : COLOR_ICON_CANT_AFFORD;
            drawSquareOutline(g, slot.x, slot.y, ICON_SIZE, iconColor);

            // This switch expression has no default, so it compiles only while it covers every
            // StatType constant; a new stat needs an icon here.
            var pattern = switch (slot.type) {
                case STRENGTH -> StatIcons.STRENGTH;
                case VITALITY -> StatIcons.VITALITY;
                case STAMINA -> StatIcons.STAMINA;
                case MANA -> StatIcons.MANA;
                case CRIT -> StatIcons.CRIT;
            };
            int iconPx = 3;
            // The 8-column pattern at 3 px per cell is 24 px wide, giving a (28 - 24) / 2 = 2 px
            // inset in the 28 px slot.
            int iconOx = slot.x + (ICON_SIZE - 8 * iconPx) / 2;
            int iconOy = slot.y + 2;
            PixelIcon.draw(g, iconOx, iconOy, iconPx, pattern, iconColor);

            String name = slot.type.getDisplayName();
            String line = name + " " + shownValue;
            int labelX = slot.x + ICON_SIZE + 5;
            int labelY = slot.y + ICON_SIZE / 2 - 4;
            g.drawString(font, Component.literal(line), labelX, labelY, COLOR_TEXT, false);

            if (penaltyActive) {
                int halfStart = labelX + font.width(line);
                String halfSuffix = " (\u00BD)";
                g.drawString(font, Component.literal(halfSuffix), halfStart, labelY, COLOR_ICON_PENALTY, false);
            }

            TitleDefinition equippedTitle = ClientTitleData.getEquippedTitle();
            if (equippedTitle != null) {
                // Title bonuses are looked up by the lowercased enum name, e.g. STRENGTH uses the
                // key "strength". Zero or missing bonuses are not shown.
                Double bonus = equippedTitle.stats().get(slot.type.name().toLowerCase());
                if (bonus != null && bonus != 0) {
                    // The bonus is placed after the "(½)" suffix when the penalty is active, so
                    // the two never overlap.
                    int bonusStart = labelX + font.width(line) + (penaltyActive ? font.width(" (\u00BD)") : 0);
                    // Whole numbers lose the decimal, so 2.0 shows as "+2" while 1.5 shows as
                    // "+1.5".
                    String bonusText = " +" + (bonus == Math.floor(bonus) ? String.valueOf(bonus.intValue()) : bonus.toString());
                    g.drawString(font, Component.literal(bonusText), bonusStart, labelY, 0xFF55FF55, false);
                }
            }
        }

        // Must stay equal to the row computed for the Reset button in init.
        int pointsRowY = box.y + PAD + (3 * STAT_ROW_HEIGHT) + 2;
        String spText = "SP: " + sp;
        g.drawString(font, Component.literal(spText),
                box.x + PAD, pointsRowY, COLOR_TEXT_GOLD, false);

        int resetPts = ClientPlayerData.getResetPoints();
        String rsText = "    Reset Pts: " + resetPts;
        g.drawString(font, Component.literal(rsText),
                box.x + PAD + 35, pointsRowY, COLOR_TEXT_DIM, false);
    }

    /**
     * Draws a square with cut corners: the edges are inset by step (3 px for a 28 px icon), and
     * the loop fills a diagonal of single pixels to join them. With step 3, the top-left corner
     * gets pixels at (x+2, y), (x+1, y+1) and (x, y+2).
     */
    private void drawSquareOutline(GuiGraphics g, int x, int y, int size, int color) {
        int step = Math.max(2, size / 8);
        g.fill(x + step, y, x + size - step, y + 1, color);
        g.fill(x + step, y + size - 1, x + size - step, y + size, color);
        g.fill(x, y + step, x + 1, y + size - step, color);
        g.fill(x + size - 1, y + step, x + size, y + size - step, color);
        for (int i = 0; i < step; i++) {
            int s = step - i;
            g.fill(x + s - 1, y + i, x + s, y + i + 1, color);
            g.fill(x + size - s, y + i, x + size - s + 1, y + i + 1, color);
            g.fill(x + s - 1, y + size - i - 1, x + s, y + size - i, color);
            g.fill(x + size - s, y + size - i - 1, x + size - s + 1, y + size - i, color);
        }
    }

    /**
     * Star positions are fixed by index (i × 97 mod width, i × 61 mod height), so only their
     * brightness changes. Alpha ranges 0..100, and fully transparent ones are skipped.
     */
    private void drawStars(GuiGraphics g, float time) {
        for (int i = 0; i < 40; i++) {
            int x = (i * 97) % width;
            int y = (i * 61) % height;
            int alpha = (int) (50 + Math.sin(time + i) * 50);
            if (alpha > 0) g.fill(x, y, x + 1, y + 1, 0x00FFFFFF | (alpha << 24));
        }
    }

    /**
     * Each particle sways across the panel width on a sine and falls 20 px per second from a 30 px
     * staggered start, wrapping at the panel height. It fades as it descends, e.g. 100 px down it
     * has alpha 150 - 50 = 100.
     */
    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            int x = px + (int) (Math.sin(time + i) * (w / 2)) + w / 2;
            int y = py + (int) ((time * 20.0f + i * 30) % h);
            int alpha = 150 - (int) ((y - py) * 0.5);
            if (alpha > 0) g.fill(x, y, x + 1, y + 2, 0x00E9C878 | (alpha << 24));
        }
    }

    /**
     * Widgets get the click first, so the Reset and tab buttons take precedence over the stat
     * grid.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        if (minecraft == null || minecraft.player == null) return false;
        // With no SP, clicks fall through without sending anything; the server still receives only
        // the stat's enum name and applies the allocation itself.
        if (ClientPlayerData.getSP() <= 0) return false;

        int panelX = (width - PANEL_WIDTH) / 2;
        int panelY = (height - PANEL_HEIGHT) / 2;

        for (StatSlot slot : statSlots(panelX, panelY)) {
            if (mouseX >= slot.x && mouseX < slot.x + ICON_SIZE
                    && mouseY >= slot.y && mouseY < slot.y + ICON_SIZE) {
                // The click is consumed after the first matching slot, so one click sends at most
                // one allocation.
                PacketDistributor.sendToServer(new AllocateStatPacket(slot.type.name()));
                return true;
            }
        }
        return false;
    }

    /**
     * Returning false keeps the game running while the menu is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
