/*
 * Draws a centred panel of three quest slots and offers a Claim button for each slot whose quest
 * is finished but not yet claimed. Each slot's quest string comes from ClientQuestData and is
 * parsed with QuestManager.deserialize. Pressing Claim sends a QuestClaimPacket carrying the slot
 * index to the server. init() and render() each read the quest data on their own, so buttons
 * reflect the data as of the last init while bars and status text follow it every frame. The menu
 * background blur option is zeroed in init() and put back in removed(), with previousMenuBlur and
 * blurSaved carrying the value between them.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.client.ClientQuestData;
import com.ralvora.towers_attack.network.QuestClaimPacket;
import com.ralvora.towers_attack.quest.Quest;
import com.ralvora.towers_attack.quest.QuestManager;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Minimalist, dark, reactive Quest Screen.
 * No background blur.
 * Simple, clean layout with progress bars and Claim buttons.
 */
public class QuestScreen extends Screen {

    /**
     * Panel size in GUI pixels; init and render both centre the panel from these, so the buttons
     * line up with the drawn slots.
     */
    private static final int W = 390;
    private static final int H = 220;

    private static final int COLOR_BG_TOP = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM = 0xFF000000;

    private static final int COLOR_PANEL_BG = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER = 0xFFE9C878;

    private static final int COLOR_BOX_BORDER = 0xFF4A3E6D;
    private static final int COLOR_BOX_BG_TOP = 0xFF1B1830;
    private static final int COLOR_BOX_BG_BOTTOM = 0xFF0F0D17;

    private static final int COLOR_TEXT = 0xFFE9E4F5;
    private static final int COLOR_TEXT_GOLD = 0xFFE9C878;
    private static final int COLOR_TEXT_DIM = 0xFF8A83A8;

    private static final int COLOR_COMPLETE = 0xFF55FF55;
    private static final int COLOR_CLAIMED = 0xFF5A5670;
    private static final int COLOR_REWARD_BG = 0xFF0A0812;

    private int previousMenuBlur = 0;

    /** True once previousMenuBlur holds the player's setting, so a repeated init() keeps it. */
    private boolean blurSaved = false;

    public QuestScreen() {
        super(Component.literal("Quests"));
    }

    @Override
    protected void init() {
        super.init();
        if (minecraft != null) {
            // init runs again on every resize, so without this guard a second pass would save the
            // 0 written below instead of the player's own value.
            if (!blurSaved) {
                this.previousMenuBlur = minecraft.options.menuBackgroundBlurriness().get();
                blurSaved = true;
            }
            minecraft.options.menuBackgroundBlurriness().set(0);
        }

        // Centres the panel, for example a 480-wide screen gives px = (480 - 390) / 2 = 45.
        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;

        // Add Claim buttons for each quest slot
        int slotHeight = 48;
        // Must match the slot layout in render, where slot i starts at startY + i * 54.
        int startY = py + 40;

        for (int i = 0; i < 3; i++) {
            // Copied into a fresh local so the button's lambda captures that slot's index.
            int slot = i;
            // A slot with no entry is passed on as an empty string, and any slot whose deserialize
            // result is null gets no button.
            String questStr = i < ClientQuestData.getQuests().size() ? ClientQuestData.getQuests().get(i) : "";
            Quest quest = QuestManager.deserialize(questStr);
            if (quest == null)
                continue;
            int progress = ClientQuestData.getProgress(QuestManager.SLOT_IDS[i]);
            // Button spans px + 295 to px + 375, in the right-hand column beside the reward box,
            // 12 px below the slot top.
            if (progress >= quest.amount() && !ClientQuestData.isClaimed(QuestManager.SLOT_IDS[i])) {
                this.addRenderableWidget(
                        StyledButton.primary(px + W - 95, startY + (i * (slotHeight + 6)) + 12, 80, 20,
                                Component.literal("Claim"),
                                b -> PacketDistributor.sendToServer(new QuestClaimPacket(slot))));
            }
        }
    }

    @Override
    public void removed() {
        super.removed();
        // Clearing blurSaved lets the next opening of the screen save a fresh value.
        if (minecraft != null) {
            minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            blurSaved = false;
        }
    }

    /**
     * Left empty so no default background is drawn; render paints its own gradient and stars
     * instead.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Seconds that wrap every 100 s, for example 123456789 ms becomes 56789, giving 56.789 s.
        long rawTime = System.currentTimeMillis() % 100000L;
        float time = rawTime / 1000.0f;

        // 1. Background: dark gradient + cosmic stars
        g.fillGradient(0, 0, this.width, this.height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        drawStars(g, time);

        // 2. Main panel
        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;

        // Aura Glow
        int glowAlpha = (int) (50 + Math.sin(time * 2) * 30);
        int glowColor = (COLOR_PANEL_BORDER & 0x00FFFFFF) | (glowAlpha << 24);
        g.fill(px - 4, py - 4, px + W + 4, py + H + 4, glowColor);

        // Each fill covers the inner part of the one before, leaving rings of glow, then black,
        // then gold around the gradient face.
        g.fill(px - 2, py - 2, px + W + 2, py + H + 2, 0xFF000000);
        g.fill(px - 1, py - 1, px + W + 1, py + H + 1, COLOR_PANEL_BORDER);
        g.fillGradient(px, py, px + W, py + H, COLOR_PANEL_BG, 0xFF05030A);

        // Title
        g.drawCenteredString(font, Component.literal("D A I L Y   Q U E S T S").withStyle(ChatFormatting.BOLD),
                px + W / 2,
                py + 12,
                COLOR_TEXT_GOLD);

        // --- DECORATIVE TITLE LINE ---
        g.fillGradient(px + 20, py + 26, px + W / 2 - 10, py + 27, 0x00E9C878, COLOR_TEXT_GOLD);
        g.fillGradient(px + W / 2 + 10, py + 26, px + W - 20, py + 27, COLOR_TEXT_GOLD, 0x00E9C878);
        g.fill(px + W / 2 - 2, py + 24, px + W / 2 + 2, py + 28, 0xFFFFFFFF);

        // 3. Quest slots
        int slotHeight = 48;
        int startY = py + 40;

        for (int i = 0; i < 3; i++) {
            String slotId = QuestManager.SLOT_IDS[i];
            String questStr = i < ClientQuestData.getQuests().size() ? ClientQuestData.getQuests().get(i) : "";
            Quest quest = QuestManager.deserialize(questStr);

            // Slots are 48 tall with a 6 px gap, so slot 2 starts at py + 148 and ends at py +
            // 196, inside the 220-high panel.
            int qy = startY + (i * (slotHeight + 6));

            // Slot background
            g.fill(px + 10, qy, px + W - 10, qy + slotHeight, COLOR_BOX_BG_BOTTOM);
            g.fillGradient(px + 11, qy + 1, px + W - 11, qy + slotHeight - 1, COLOR_BOX_BG_TOP, COLOR_BOX_BG_BOTTOM);
            g.renderOutline(px + 10, qy, W - 20, slotHeight, COLOR_BOX_BORDER);

            if (quest == null) {
                g.drawString(font, "Loading...", px + 20, qy + 20, COLOR_TEXT_DIM, false);
            } else {
                // Quest description
                g.drawString(font, "✦ " + quest.tier().getDisplayName(), px + 18, qy + 8, COLOR_TEXT_GOLD, false);
                g.drawString(font, quest.describe(), px + 18, qy + 22, COLOR_TEXT, false);

                // Progress bar
                int progress = ClientQuestData.getProgress(slotId);
                int barX = px + 18;
                int barY = qy + 34;
                int barW = 80; // leaves the counter room before the reward panel at px + 180

                g.fill(barX, barY, barX + barW, barY + 4, 0xFF000000);
                // The float cast avoids integer division, so 3 / 8 gives 0.375, which is 30 of 80
                // px. The result is capped at 1 so over-progress doesn't overflow the bar.
                float pct = Math.min(1.0f, (float) progress / quest.amount());
                // Claimed grey takes priority over complete green, and any other state uses
                // purple.
                int fillColor = ClientQuestData.isClaimed(slotId) ? COLOR_CLAIMED
                        : (progress >= quest.amount() ? COLOR_COMPLETE : 0xFF6E4FE0);
                // Skips the fill at zero progress, which would otherwise be a zero-width
                // rectangle.
                if (pct > 0) {
                    g.fill(barX, barY, barX + (int) (barW * pct), barY + 4, fillColor);
                    g.fill(barX, barY, barX + (int) (barW * pct), barY + 1, 0x80FFFFFF);
                }

                // Progress text
                g.drawString(font, Math.min(progress, quest.amount()) + " / " + quest.amount(), barX + barW + 8,
                        qy + 32, COLOR_TEXT_DIM, false);

                // Reward panel ( Recompense )
                int rx = px + W - 210;
                int ry = qy + 8;

                g.fill(rx, ry, rx + 100, qy + slotHeight - 8, COLOR_REWARD_BG);
                g.renderOutline(rx, ry, 100, slotHeight - 16, 0xFF2E2750);

                // The § formatting codes inside these strings set the colour of the text they
                // precede.
                g.drawString(font, "§7Rewards:", rx + 6, ry + 4, COLOR_TEXT_DIM, false);
                g.drawString(font, "§a" + quest.rewardChips() + " Chips", rx + 6, ry + 14, COLOR_TEXT, false);
                g.drawString(font, "§b" + quest.rewardXp() + " XP", rx + 6, ry + 24, COLOR_TEXT, false);

                // Status / Claim
                if (ClientQuestData.isClaimed(slotId)) {
                    g.drawCenteredString(font, "§7Claimed", px + W - 45, qy + 20, COLOR_CLAIMED);
                } else if (progress >= quest.amount()) {
                    g.drawCenteredString(font, "§aReady!", px + W - 45, qy + 20, COLOR_COMPLETE);
                }
            }
        }

        // 4. Floating particles
        drawParticles(g, px, py, W, H, time);

        // Draws the Claim buttons last so they sit above the panel.
        super.render(g, mouseX, mouseY, partialTick);
    }

    /**
     * Star positions depend only on the index, for example star 3 on a 200 by 200 screen sits at
     * (91, 183), and each star's alpha swings between 0 and 100 with a phase set by its index.
     */
    private void drawStars(GuiGraphics g, float time) {
        for (int i = 0; i < 40; i++) {
            int sx = (i * 97) % this.width;
            int sy = (i * 61) % this.height;
            int alpha = (int) (50 + Math.sin(time + i) * 50);
            if (alpha > 0) {
                g.fill(sx, sy, sx + 1, sy + 1, (alpha << 24) | 0xFFFFFF);
            }
        }
    }

    /**
     * Each particle drifts sideways across the panel width and falls at 20 px per second, wrapping
     * at the panel height. Its alpha fades with depth, from 150 at the top to 40 at 220 px down.
     */
    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            int pX = px + (int) (Math.sin(time + i) * (w / 2)) + (w / 2);
            int pY = py + (int) ((time * 20 + i * 30) % h);
            int alpha = 150 - (int) ((pY - py) * 0.5);
            if (alpha > 0)
                g.fill(pX, pY, pX + 1, pY + 2, (alpha << 24) | (COLOR_PANEL_BORDER & 0x00FFFFFF));
        }
    }

    /**
     * Returning false keeps the game running behind the screen in singleplayer.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
