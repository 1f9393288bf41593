/*
 * Client-side screen that shows a player's class progression and lets them pick or advance a
 * class, using state read from ClientClassData. With the class id "none" it draws the trial parts
 * in the sidebar and the active part's objectives on the right; otherwise it draws a class-tree
 * mini-map, the class's stat bonuses and its advancement objectives. Buttons are created only in
 * init, so they reflect the state at the time init runs: three tier-one choices sending
 * ClassSelectPacket, or two child classes sending ClassAdvancePacket. init saves and zeroes the
 * menu blur option, and removed restores it. Stars, glow and particles are animated from
 * wall-clock time.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.classes.ClassQuests;
import com.ralvora.towers_attack.classes.ClassTrial;
import com.ralvora.towers_attack.classes.PlayerClass;
import com.ralvora.towers_attack.client.ClientClassData;
import com.ralvora.towers_attack.network.ClassAdvancePacket;
import com.ralvora.towers_attack.network.ClassSelectPacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClassScreen extends Screen {

    /**
     * Fixed panel size, centred each frame with (screen size - panel size) / 2; for example, a
     * width of 854 gives a left edge at 232.
     */
    private static final int W = 390;
    private static final int H = 230;

    /**
     * Content starts HEADER_H below the panel top, and the right column starts at SIDEBAR_W + 10
     * with width W - SIDEBAR_W - 20 = 260.
     */
    private static final int HEADER_H = 32;
    private static final int SIDEBAR_W = 110;

    /**
     * ARGB colours with alpha in the top byte; COLOR_PANEL_BG uses alpha 0xD0, so the panel top is
     * partly transparent.
     */
    private static final int COLOR_BG_TOP      = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM   = 0xFF000000;
    private static final int COLOR_PANEL_BG    = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER= 0xFFE9C878;
    private static final int COLOR_BOX_BG_TOP  = 0xFF151020;
    private static final int COLOR_BOX_BG_BOTTOM= 0xFF0A0812;
    private static final int COLOR_BOX_BORDER  = 0xFF6E4FE0;
    private static final int COLOR_TEXT        = 0xFFE9E4F5;
    private static final int COLOR_TEXT_GOLD   = 0xFFE9C878;
    private static final int COLOR_TEXT_DIM    = 0xFF8A83A8;
    private static final int COLOR_DONE        = 0xFF55FF55;
    private static final int COLOR_LOCKED      = 0xFF3C3F52;
    private static final int COLOR_BAR_BG      = 0xFF000000;
    private static final int COLOR_BAR_FILL    = 0xFF55AAFF;

    /**
     * Holds the player's blur setting while this screen forces it to 0; the flag stops a repeated
     * init, such as on resize, from overwriting the saved value with the 0 set here.
     */
    private int previousMenuBlur = 0;
    private boolean menuBlurSaved = false;

    public ClassScreen() {
        super(Component.literal("Class"));
    }

    @Override
    protected void init() {
        super.init();

        if (this.minecraft != null) {
            if (!menuBlurSaved) {
                previousMenuBlur = this.minecraft.options.menuBackgroundBlurriness().get();
                menuBlurSaved = true;
            }
            this.minecraft.options.menuBackgroundBlurriness().set(0);
        }

        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;

        // A class id of "none" means no class is chosen yet; tier-one buttons appear only once the
        // trial is also complete.
        boolean hasClass = !"none".equals(ClientClassData.getClassId());
        if (!hasClass && ClientClassData.isTrialComplete()) {
            // Tier 1 Selection: Add buttons in the right panel area
            int btnW = 80;
            int gap = 10;
            // Three 80 px buttons with 10 px gaps give totalW = 260, so startX = px + 110 + (280 -
            // 260) / 2 = px + 120, and the row sits 32 px above the panel bottom.
            int totalW = (btnW * 3) + (gap * 2);
            int startX = px + SIDEBAR_W + (280 - totalW) / 2; // Center in right panel area roughly
            int btnY = py + H - 32;

            this.addRenderableWidget(StyledButton.primary(startX, btnY, btnW, 20,
                    Component.literal("Knight"),
                    b -> PacketDistributor.sendToServer(new ClassSelectPacket("knight"))));
            
            this.addRenderableWidget(StyledButton.primary(startX + btnW + gap, btnY, btnW, 20,
                    Component.literal("Tank"),
                    b -> PacketDistributor.sendToServer(new ClassSelectPacket("tank"))));
            
            this.addRenderableWidget(StyledButton.primary(startX + (btnW + gap) * 2, btnY, btnW, 20,
                    Component.literal("Assassin"),
                    b -> PacketDistributor.sendToServer(new ClassSelectPacket("assassin"))));
        } else if (hasClass && ClientClassData.isAdvancementComplete()) {
            // Advancement: Add buttons for next tier choice
            PlayerClass current = PlayerClass.byId(ClientClassData.getClassId());
            // Advancement buttons are added only when the current class has exactly two children;
            // any other count leaves the screen without buttons.
            PlayerClass[] children = current.getChildren();
            if (children.length == 2) {
                int btnW = 110;
                int gap = 15;
                // Two 110 px buttons plus a 15 px gap give 235, so startX = px + 110 + 22 = px +
                // 132.
                int totalW = (btnW * 2) + gap;
                int startX = px + SIDEBAR_W + (280 - totalW) / 2;
                int btnY = py + H - 32;

                this.addRenderableWidget(StyledButton.primary(startX, btnY, btnW, 20,
                        children[0].getComponent(),
                        b -> PacketDistributor.sendToServer(new ClassAdvancePacket(children[0].getId()))));
                
                this.addRenderableWidget(StyledButton.primary(startX + btnW + gap, btnY, btnW, 20,
                        children[1].getComponent(),
                        b -> PacketDistributor.sendToServer(new ClassAdvancePacket(children[1].getId()))));
            }
        }
    }

    @Override
    public void removed() {
        super.removed();
        // Puts back the blur value captured in init and clears the flag, so the next opening
        // captures the setting afresh.
        if (this.minecraft != null) {
            this.minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            menuBlurSaved = false;
        }
    }

    /**
     * Left empty so the default screen background does not cover the gradient, stars and panel
     * that render draws itself.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Seconds since an arbitrary point, wrapping every 100 s, so the float keeps enough
        // precision for the sine animations.
        float time = (System.currentTimeMillis() % 100000) / 1000.0f;
        g.fillGradient(0, 0, this.width, this.height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        drawStars(g, time);

        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;

        // Alpha swings between 20 and 80 at two radians per second; it replaces the alpha byte of
        // the gold border colour to form a pulsing halo.
        int glowAlpha = (int)(50 + Math.sin(time * 2.0f) * 30);
        int glowColor = (COLOR_PANEL_BORDER & 0x00FFFFFF) | (glowAlpha << 24);
        // Layers from outside in: a 4 px glow, a black ring, a 1 px gold border, then the panel
        // gradient, each drawn over the previous one.
        g.fill(px - 4, py - 4, px + W + 4, py + H + 4, glowColor);
        g.fill(px - 2, py - 2, px + W + 2, py + H + 2, 0xFF000000);
        g.fill(px - 1, py - 1, px + W + 1, py + H + 1, COLOR_PANEL_BORDER);
        g.fillGradient(px, py, px + W, py + H, COLOR_PANEL_BG, 0xFF05030A); // semi-transparent bg

        Component title = Component.literal("C L A S S   P R O G R E S S I O N");
        int titleWidth = this.font.width(title);
        // A black copy offset one pixel down and right is drawn before the gold title to give a
        // hard drop shadow.
        g.drawString(this.font, title, px + (W - titleWidth) / 2 + 1, py + 16, 0xFF000000, false);
        g.drawString(this.font, title, px + (W - titleWidth) / 2,     py + 15, COLOR_PANEL_BORDER, true);
        
        // Two thin divider lines, one on each side of a 4x4 white marker at the panel's horizontal
        // centre.
        g.fillGradient(px + 20, py + HEADER_H - 6, px + (W / 2) - 10, py + HEADER_H - 5, 0x00E9C878, COLOR_PANEL_BORDER);
        g.fillGradient(px + (W / 2) + 10, py + HEADER_H - 6, px + W - 20, py + HEADER_H - 5, COLOR_PANEL_BORDER, 0x00E9C878);
        g.fill(px + (W / 2) - 2, py + HEADER_H - 8, px + (W / 2) + 2, py + HEADER_H - 4, 0xFFFFFFFF);

        // Left Sidebar: Class Tree Mini-map
        g.fillGradient(px + 8, py + HEADER_H, px + SIDEBAR_W - 8, py + H - 8, COLOR_BOX_BG_TOP, COLOR_BOX_BG_BOTTOM);
        g.renderOutline(px + 8, py + HEADER_H, SIDEBAR_W - 16, H - HEADER_H - 8, COLOR_BOX_BORDER);

        // Right Content: Objectives or Tier Details
        String currentClassId = ClientClassData.getClassId();
        
        // The sidebar and right column switch together on whether a class is held.
        if (!"none".equals(currentClassId)) {
            PlayerClass current = PlayerClass.byId(currentClassId);
            drawSidebarTree(g, px, py, current);
            drawRightDetails(g, px, py, current);
        } else {
            drawSidebarTrialProgress(g, px, py);
            drawTrialLayout(g, px, py);
        }

        drawParticles(g, px, py, W, H, time);

        // Called last so the buttons added in init are drawn over the panel.
        super.render(g, mouseX, mouseY, partialTick);
    }

    private void drawSidebarTrialProgress(GuiGraphics g, int px, int py) {
        // Reads parts 0 and 1 directly, so the trial must define at least two parts.
        List<ClassTrial.Part> parts = ClassTrial.parts();
        int cx = px + SIDEBAR_W / 2;
        int startY = py + HEADER_H + 8;

        g.drawCenteredString(this.font, "§7Progress", cx, startY, COLOR_TEXT_DIM);
        startY += 16;

        // 3 Nodes
        boolean p1Done = partComplete(parts.get(0));
        boolean p2Done = partComplete(parts.get(1));
        // 1 while part one is unfinished, 2 while part two is unfinished, otherwise 3.
        int activePartIndex = !partComplete(parts.get(0)) ? 1 : !partComplete(parts.get(1)) ? 2 : 3;

        for (int i = 0; i < 3; i++) {
            // Counts finished parts among the first two only, so the third node is never marked
            // done; with part one done and part two not, node 0 is done, node 1 is active and node
            // 2 is locked.
            boolean done = i < (p1Done ? 1 : 0) + (p2Done ? 1 : 0);
            boolean isActive = (i + 1) == activePartIndex;
            // The active colour takes priority over done, and the label order below gives done
            // priority over active.
            int nodeColor = isActive ? COLOR_PANEL_BORDER : (done ? COLOR_DONE : COLOR_LOCKED);
            
            int w = 60, h = 18;
            int x = cx - w / 2;
            g.fill(x, startY, x + w, startY + h, nodeColor);
            g.fillGradient(x + 1, startY + 1, x + w - 1, startY + h - 1, COLOR_BOX_BG_TOP, COLOR_BOX_BG_BOTTOM);
            
            String label = "Part " + (i + 1);
            if (done) label = "§a✓ " + label;
            else if (isActive) label = "§e▶ " + label;
            else label = "§8🔒 " + label;

            g.drawCenteredString(this.font, label, cx, startY + 5, isActive ? COLOR_TEXT : COLOR_TEXT_DIM);

            // A 10 px connector is drawn below the first two nodes only; each node plus its gap
            // advances 28 px.
            if (i < 2) {
                g.fill(cx, startY + h, cx + 1, startY + h + 10, done || isActive ? COLOR_PANEL_BORDER : COLOR_LOCKED);
            }
            startY += h + 10;
        }
    }

    private void drawSidebarTree(GuiGraphics g, int px, int py, PlayerClass current) {
        int startY = py + HEADER_H + 8;
        int cx = px + SIDEBAR_W / 2;

        // Find root
        PlayerClass root = current;
        // Climbs parent links until it reaches a class whose parent is null or NONE, giving the
        // top of the current branch.
        while (root.getParent() != null && root.getParent() != PlayerClass.NONE) {
            root = root.getParent();
        }

        // Root node
        boolean isCurrentRoot = root == current;
        drawNode(g, cx, startY, root, isCurrentRoot, true);

        // Second tier: split
        int tier2Y = startY + 38;
        int tier3Y = startY + 76;
        
        PlayerClass[] tier2 = root.getChildren();
        // The stem from the root to the second-tier bar is gold only while the root itself is the
        // current class.
        g.fill(cx, startY + 8, cx + 1, tier2Y, isCurrentRoot ? COLOR_PANEL_BORDER : COLOR_TEXT_DIM);
        
        int leftX = cx - 24;
        int rightX = cx + 24;
        
        // Horizontal line for the second tier
        g.fill(leftX, tier2Y, rightX + 1, tier2Y + 1, COLOR_TEXT_DIM);
        g.fill(leftX, tier2Y, leftX + 1, tier2Y + 10, COLOR_TEXT_DIM);
        g.fill(rightX, tier2Y, rightX + 1, tier2Y + 10, COLOR_TEXT_DIM);

        if (tier2.length == 2) {
            // A second-tier node counts as unlocked when it is the current class or one of its
            // ancestors.
            drawNode(g, leftX, tier2Y + 10, tier2[0], tier2[0] == current, tier2[0] == current || current.getAncestors().contains(tier2[0]));
            drawNode(g, rightX, tier2Y + 10, tier2[1], tier2[1] == current, tier2[1] == current || current.getAncestors().contains(tier2[1]));
        }

        // Third tier: split (only once a second-tier class was reached)
        PlayerClass activeTier2 = null;
        // The tier-two ancestor, or the current class when it is tier two, decides under which
        // side the third tier is drawn; tier-one players get no third row.
        for (PlayerClass p : current.getAncestors()) if (p.getTier() == 2) activeTier2 = p;
        if (current.getTier() == 2) activeTier2 = current;

        if (activeTier2 != null) {
            // Anything other than the left child, including an empty child array, falls back to
            // the right side.
            int activeX = (tier2.length > 0 && activeTier2 == tier2[0]) ? leftX : rightX;
            g.fill(activeX, tier2Y + 18, activeX + 1, tier3Y, COLOR_TEXT_DIM);
            
            PlayerClass[] tier3 = activeTier2.getChildren();
            if (tier3.length == 2) {
                int t3Left = activeX - 18;
                int t3Right = activeX + 18;
                g.fill(t3Left, tier3Y, t3Right + 1, tier3Y + 1, COLOR_TEXT_DIM);
                g.fill(t3Left, tier3Y, t3Left + 1, tier3Y + 10, COLOR_TEXT_DIM);
                g.fill(t3Right, tier3Y, t3Right + 1, tier3Y + 10, COLOR_TEXT_DIM);

                // Third-tier nodes are unlocked only when they are the current class.
                drawNode(g, t3Left, tier3Y + 10, tier3[0], current == tier3[0], current == tier3[0]);
                drawNode(g, t3Right, tier3Y + 10, tier3[1], current == tier3[1], current == tier3[1]);
            }
        }
    }

    /**
     * Draws an 18x18 box centred on (cx, cy): yellow border if current, blue if unlocked, grey
     * otherwise, labelled with the first character of the display name.
     */
    private void drawNode(GuiGraphics g, int cx, int cy, PlayerClass pc, boolean isCurrent, boolean unlocked) {
        int w = 18, h = 18;
        int x = cx - w / 2;
        int y = cy - h / 2;
        int border = isCurrent ? 0xFFFFFF55 : (unlocked ? COLOR_BAR_FILL : 0xFF333333);
        g.fill(x, y, x + w, y + h, border);
        g.fillGradient(x + 1, y + 1, x + w - 1, y + h - 1, isCurrent ? 0xFF3A2E7C : (unlocked ? COLOR_BOX_BG_TOP : 0xFF111111), COLOR_BOX_BG_BOTTOM);
        g.drawCenteredString(this.font, pc.getDisplayName().substring(0, 1), cx, cy - 4, unlocked ? COLOR_TEXT : 0xFF555555);
    }

    private void drawTrialLayout(GuiGraphics g, int px, int py) {
        List<ClassTrial.Part> parts = ClassTrial.parts();
        // Same index rule as the sidebar, so the banner and node highlight agree on the active
        // part.
        int activePartIndex = !partComplete(parts.get(0)) ? 1 : !partComplete(parts.get(1)) ? 2 : 3;
        
        int startX = px + SIDEBAR_W + 10;
        int rw = W - SIDEBAR_W - 20;
        int y = py + HEADER_H;

        // Top Header Banner
        int bannerH = 36;
        g.fill(startX, y, startX + rw, y + bannerH, COLOR_BOX_BG_BOTTOM);
        g.fillGradient(startX + 1, y + 1, startX + rw - 1, y + bannerH - 1, COLOR_BOX_BG_TOP, COLOR_BOX_BG_BOTTOM);
        g.renderOutline(startX, y, rw, bannerH, COLOR_BOX_BORDER);
        g.drawString(this.font, "§6The Proving Grounds", startX + 8, y + 6, COLOR_PANEL_BORDER, false);
        g.drawString(this.font, "§7Complete any 1 objective in Part " + activePartIndex, startX + 8, y + 18, COLOR_TEXT_DIM, false);

        // Objectives for active part
        y += bannerH + 8;
        // Clamps to the last part so index 3 still resolves when fewer than three parts exist.
        int index = Math.min(activePartIndex - 1, parts.size() - 1);
        ClassTrial.Part part = parts.get(index);
        
        g.drawString(this.font, "§eObjectives:", startX, y, COLOR_TEXT);
        y += 14;

        int col = 0;
        int rowY = y;
        for (ClassTrial.Objective o : part.objectives()) {
            int have = ClientClassData.getProgress(o.id());
            int req = o.required();
            boolean objDone = have >= req;
            // Two columns: each box is rw/2 - 4 = 126 px wide and columns are rw/2 + 4 = 134 px
            // apart; after every second objective the row moves down 34 px.
            int objX = startX + (col * (rw/2 + 4));
            int objW = rw/2 - 4;
            
            g.fill(objX, rowY, objX + objW, rowY + 28, COLOR_BOX_BG_BOTTOM);
            g.fillGradient(objX + 1, rowY + 1, objX + objW - 1, rowY + 27, COLOR_BOX_BG_TOP, COLOR_BOX_BG_BOTTOM);
            g.renderOutline(objX, rowY, objW, 28, objDone ? COLOR_DONE : 0xFF2E2750);

            g.drawString(this.font, (objDone ? "§a✓ " : "§7• ") + o.description(), objX + 6, rowY + 4, objDone ? COLOR_DONE : COLOR_TEXT, false);
            drawProgressBar(g, objX + 6, rowY + 16, objW - 40, 5, have, req, objDone);
            // The counter caps at the requirement, so 12 of 10 shows "10/10".
            g.drawString(this.font, "§7" + Math.min(have, req) + "/" + req, objX + objW - 30, rowY + 14, COLOR_TEXT_DIM, false);
            
            col++;
            if (col > 1) { col = 0; rowY += 34; }
        }

        // Tier Completion Feedback
        if (ClientClassData.isTrialComplete()) {
            int bannerY = py + H - 40;
            g.fill(startX, bannerY, startX + rw, bannerY + 18, 0xFF1B3B1B);
            g.renderOutline(startX, bannerY, rw, 18, COLOR_DONE);
            g.drawCenteredString(this.font, "§a✓ Trial Complete! Choose your class.", startX + rw / 2, bannerY + 5, COLOR_DONE);
        }
    }

    private void drawRightDetails(GuiGraphics g, int px, int py, PlayerClass current) {
        int rx = px + SIDEBAR_W + 10;
        int ry = py + HEADER_H;
        int rw = W - SIDEBAR_W - 20;

        // Header: Class Info
        int bannerH = 36;
        g.fill(rx, ry, rx + rw, ry + bannerH, COLOR_BOX_BG_BOTTOM);
        g.fillGradient(rx + 1, ry + 1, rx + rw - 1, ry + bannerH - 1, COLOR_BOX_BG_TOP, COLOR_BOX_BG_BOTTOM);
        g.renderOutline(rx, ry, rw, bannerH, COLOR_BOX_BORDER);
        g.drawString(this.font, "§6" + current.getComponent().getString(), rx + 8, ry + 6, COLOR_PANEL_BORDER, false);
        g.drawString(this.font, "§7Ability: §f" + current.getAbilityName(), rx + 8, ry + 20, COLOR_TEXT, false);

        // Middle: Stats
        ry += bannerH + 6;
        g.fill(rx, ry, rx + rw, ry + 56, COLOR_BOX_BG_BOTTOM);
        g.fillGradient(rx + 1, ry + 1, rx + rw - 1, ry + 55, COLOR_BOX_BG_TOP, COLOR_BOX_BG_BOTTOM);
        g.renderOutline(rx, ry, rw, 56, 0xFF2E2750);
        
        int statY = ry + 6;
        drawStat(g, rx + 8, statY, "Vitality", (int)current.getTotalBonusVitality());
        drawStat(g, rx + rw/2, statY, "Strength", (int)current.getTotalBonusStrength());
        statY += 12;
        // Stamina is stored as a fraction and shown as a truncated percentage, so 0.155 displays
        // as 15%; crit is shown unscaled.
        drawStat(g, rx + 8, statY, "Stamina", (int)(current.getTotalBonusStamina() * 100.0), "%");
        drawStat(g, rx + rw/2, statY, "Mana", (int)current.getTotalBonusMana());
        statY += 12;
        drawStat(g, rx + 8, statY, "Crit Chance", (int)current.getTotalBonusCrit(), "%");

        // Advancement Objectives
        ry += 64;
        // Only tiers below 3 look up an advancement; a null result draws nothing further.
        if (current.getTier() < 3) {
            ClassQuests.Advancement adv = ClassQuests.forParent(current);
            if (adv != null) {
                g.drawString(this.font, "§6Advancement: §f" + adv.title(), rx, ry, COLOR_PANEL_BORDER, false);
                ry += 14;
                
                // Stays true when the advancement has no objectives, which also shows the ready
                // banner.
                boolean allDone = true;
                for (ClassQuests.Objective o : adv.objectives()) {
                    int have = ClientClassData.getAdvancementProgress(o.id());
                    int req = o.required();
                    boolean done = have >= req;
                    if (!done) allDone = false;

                    drawProgressBar(g, rx, ry + 1, rw - 40, 5, have, req, done);
                    g.drawString(this.font, (done ? "§a" : "§7") + o.description(), rx, ry + 8, COLOR_TEXT, false);
                    g.drawString(this.font, "§7" + Math.min(have, req) + "/" + req, rx + rw - 30, ry + 1, COLOR_TEXT_DIM, false);
                    ry += 18;
                }

                // The banner sits 40 px above the panel bottom, in the same place as the
                // trial-complete banner.
                if (allDone) {
                    int bannerY = py + H - 40;
                    g.fill(rx, bannerY, rx + rw, bannerY + 18, 0xFF1B3B1B);
                    g.renderOutline(rx, bannerY, rw, 18, COLOR_DONE);
                    g.drawCenteredString(this.font, "§a✓ Ready to Advance!", rx + rw / 2, bannerY + 5, COLOR_DONE);
                }
            }
        } else {
            g.drawString(this.font, "§6End of Tree", rx, ry, COLOR_PANEL_BORDER, false);
            g.drawString(this.font, "§7You have reached the maximum tier.", rx, ry + 12, COLOR_TEXT_DIM, false);
        }
    }

    private void drawStat(GuiGraphics g, int x, int y, String name, int value) {
        g.drawString(this.font, "§7" + name + ": §f" + value, x, y, COLOR_TEXT, false);
    }
    
    private void drawStat(GuiGraphics g, int x, int y, String name, int value, String suffix) {
        g.drawString(this.font, "§7" + name + ": §f" + value + suffix, x, y, COLOR_TEXT, false);
    }

    private void drawProgressBar(GuiGraphics g, int x, int y, int width, int height,
                                 int current, int max, boolean done) {
        g.fill(x, y, x + width, y + height, COLOR_BAR_BG);
        // Progress as a fraction clamped to 0..1; for example, 3 of 10 on an 86 px bar fills
        // round(25.8) = 26 px.
        float ratio = Mth.clamp((float) current / (float) max, 0.0f, 1.0f);
        int filled = Math.round(width * ratio);
        // Skips the fill and its 1 px translucent white highlight when nothing rounds to a visible
        // width.
        if (filled > 0) {
            g.fill(x, y, x + filled, y + height, done ? COLOR_DONE : COLOR_BAR_FILL);
            g.fill(x, y, x + filled, y + 1, 0x80FFFFFF); 
        }
    }

    /**
     * A part counts as complete as soon as any single objective reaches its requirement, matching
     * the "any 1 objective" text.
     */
    private static boolean partComplete(ClassTrial.Part part) {
        for (ClassTrial.Objective o : part.objectives()) {
            if (ClientClassData.getProgress(o.id()) >= o.required()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forty fixed star positions spread by multiplying the index by 97 and 61 modulo the screen
     * size; each twinkles with alpha 0..100, and zero-alpha stars are skipped.
     */
    private void drawStars(GuiGraphics g, float time) {
        for (int i = 0; i < 40; i++) {
            int starX = (i * 97) % this.width;
            int starY = (i * 61) % this.height;
            int alpha = (int)(50 + Math.sin(time + i) * 50);
            if (alpha > 0) g.fill(starX, starY, starX + 1, starY + 1, 0x00FFFFFF | (alpha << 24));
        }
    }

    /**
     * Fifteen particles sway across the full panel width with a sine, and each falls at 20 px per
     * second, staggered by 30 px and wrapping within the panel height.
     */
    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            int pX = px + (int) (Math.sin(time + i) * (w / 2)) + w/2;
            int pY = py + (int) ((time * 20 + i * 30) % h);
            // Alpha falls from 150 at the panel top to about 36 at the bottom (150 - 229 * 0.5,
            // truncated), so particles fade as they descend.
            int alpha = 150 - (int) ((pY - py) * 0.5);
            if (alpha > 0) g.fill(pX, pY, pX + 1, pY + 2, 0x00E9C878 | (alpha << 24));
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
