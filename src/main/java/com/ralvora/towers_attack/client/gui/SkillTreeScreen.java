/*
 * Shows the client's current skill tree as a grid of clickable nodes and sends purchase or reset
 * requests to the server. Tree, points and purchased ids are read from ClientSkillData on every
 * frame and click, and nodeRects recomputes positions from the screen size each time, so render,
 * hoveredNode and mouseClicked share one layout. A node is owned, available (every prerequisite
 * owned) or locked, and that state picks its colours and whether a click sends a
 * PurchaseSkillNodePacket. init and removed pair up to zero the menu background blur option while
 * the screen is open and restore it afterwards.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.client.ClientSkillData;
import com.ralvora.towers_attack.network.PurchaseSkillNodePacket;
import com.ralvora.towers_attack.network.ResetSkillTreePacket;
import com.ralvora.towers_attack.skills.SkillNode;
import com.ralvora.towers_attack.skills.SkillTree;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Skill tree screen with a starfield background, connected nodes and floating particles.
 *
 * While the screen is open the global menu background blur is set to 0; it is restored on close.
 */
public class SkillTreeScreen extends Screen {
    private static final int COLOR_BG_TOP        = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM     = 0xFF000000;
    private static final int COLOR_PANEL_BG      = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER  = 0xFFE9C878;
    private static final int COLOR_LINE          = 0xFF6E4FE0;
    private static final int COLOR_NODE_BG       = 0xFF1B1830;
    private static final int COLOR_NODE_BOUGHT   = 0xFF3A2E7C;
    private static final int COLOR_NODE_AVAILABLE= 0xFF2E2750;
    private static final int COLOR_NODE_LOCKED   = 0xFF17151F;
    private static final int COLOR_NODE_BORDER_B = 0xFFE9C878;
    private static final int COLOR_NODE_BORDER_A = 0xFF9B7BFF;
    private static final int COLOR_NODE_BORDER_L = 0xFF3C3F52;
    private static final int COLOR_TEXT          = 0xFFE9E4F5;
    private static final int COLOR_TEXT_GOLD     = 0xFFE9C878;
    private static final int COLOR_TEXT_DIM      = 0xFF8A83A8;

    private static final int PANEL_WIDTH = 380;
    private static final int PANEL_HEIGHT = 220;
    private static final int PAD = 12;
    private static final int NODE_SIZE = 30;
    private static final int COL_SPACING = 52;
    private static final int ROW_SPACING = 58;

    private Button resetButton;
    // Menu blur saved on open and restored when the screen closes.
    private int previousMenuBlur = 0;
    /**
     * Guards the saved blur so a repeated init, such as on resize, does not overwrite it with the
     * 0 this screen set itself.
     */
    private boolean menuBlurSaved = false;

    public SkillTreeScreen() {
        super(Component.literal("Skill Tree"));
    }

    @Override
    protected void init() {
        super.init();
        // Disable the menu background blur while this screen is open.
        if (minecraft != null) {
            if (!menuBlurSaved) {
                previousMenuBlur = minecraft.options.menuBackgroundBlurriness().get();
                menuBlurSaved = true;
            }
            minecraft.options.menuBackgroundBlurriness().set(0);
        }
        // Reset button.
        int panelX = (width  - PANEL_WIDTH) / 2;
        int panelY = (height - PANEL_HEIGHT) / 2;
        // Centred horizontally (60 wide, so it starts 30 left of the panel's middle), with its
        // 18-pixel height ending 8 pixels above the panel bottom.
        resetButton = StyledButton.danger(panelX + PANEL_WIDTH / 2 - 30, panelY + PANEL_HEIGHT - 26, 60, 18,
                Component.literal("Reset"), b -> {
                    if (minecraft != null) {
                        PacketDistributor.sendToServer(ResetSkillTreePacket.INSTANCE);
                    }
                });
        addRenderableWidget(resetButton);
    }

    @Override
    public void removed() {
        super.removed();
        if (minecraft != null) {
            // Restores the saved value and clears the flag so the next init captures the option
            // afresh.
            minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            menuBlurSaved = false;
        }
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The screen paints its own background at the start of render().
    }

    /**
     * Screen-space box of one node, shared by drawing, hover testing and click handling.
     */
    private record NodeRect(SkillNode node, int x, int y, int w, int h) {}

    private List<NodeRect> nodeRects() {
        List<NodeRect> out = new ArrayList<>();
        SkillTree tree = ClientSkillData.getTree();
        // Without a tree the list is empty, so no node is drawn and no click can hit one.
        if (tree == null) return out;
        int panelX = (width  - PANEL_WIDTH) / 2;
        int panelY = (height - PANEL_HEIGHT) / 2;
        int startX = panelX + PAD + 6;
        int rowTop = panelY + PAD + 34;
        int rowBottom = panelY + PANEL_HEIGHT - 38;
        int usableHeight = rowBottom - rowTop;
        // Usable height is always 220 - 38 - 46 = 136, giving three 45-pixel bands; startY centres
        // a 30-pixel node in the first band, i.e. panelY + 53.
        int branchGap = usableHeight / 3;
        int startY = rowTop + (branchGap - NODE_SIZE) / 2;

        for (SkillNode n : tree.nodes) {
            int x, y;
            // ROOT always sits at the left in the middle band; other nodes use row() as a 52-pixel
            // horizontal step and column() as the band index, e.g. row 2, column 0 lands at
            // (panelX + 122, panelY + 53).
            if (n.type() == SkillNode.NodeType.ROOT) {
                x = startX;
                y = startY + branchGap;
            } else {
                x = startX + n.row() * COL_SPACING;
                y = startY + n.column() * branchGap;
            }
            out.add(new NodeRect(n, x, y, NODE_SIZE, NODE_SIZE));
        }
        return out;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Seconds in [0, 100), wrapping every 100 s; phase for stars, glow, node pulse and
        // particles.
        float time = (System.currentTimeMillis() % 100000L) / 1000.0f;
        // Dark full-screen gradient background.
        g.fillGradient(0, 0, width, height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        drawStars(g, time);

        int panelX = (width  - PANEL_WIDTH) / 2;
        int panelY = (height - PANEL_HEIGHT) / 2;

        // Pulsing gold outer glow
        int glowAlpha = (int)(50 + 30 * Math.sin(time * 2.0f));
        int glowColor = 0x00E9C878 | (glowAlpha << 24);
        // Alpha 20..80; each following fill overdraws the centre, leaving a 2-pixel glow ring,
        // then 1-pixel black and gold rings around the panel.
        g.fill(panelX - 4, panelY - 4, panelX + PANEL_WIDTH + 4, panelY + PANEL_HEIGHT + 4, glowColor);

        // Solid black border & gold trim
        g.fill(panelX - 2, panelY - 2, panelX + PANEL_WIDTH + 2, panelY + PANEL_HEIGHT + 2, 0xFF000000);
        g.fill(panelX - 1, panelY - 1, panelX + PANEL_WIDTH + 1, panelY + PANEL_HEIGHT + 1, COLOR_PANEL_BORDER);

        // Inner panel gradient
        g.fillGradient(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, COLOR_PANEL_BG, 0xFF05030A);

        SkillTree tree = ClientSkillData.getTree();
        if (tree == null) {
            g.drawCenteredString(font, Component.literal("No skill tree learned.").withStyle(ChatFormatting.GRAY),
                    panelX + PANEL_WIDTH / 2, panelY + PANEL_HEIGHT / 2, COLOR_TEXT_DIM);
            // Still delegates so the Reset button is drawn even without a tree.
            super.render(g, mouseX, mouseY, partialTick);
            return;
        }

        // Title with shadow
        g.drawString(font, Component.literal(tree.displayName.toUpperCase()).withStyle(ChatFormatting.BOLD), panelX + PAD, panelY + 8, COLOR_TEXT_GOLD, true);

        // Points indicator
        int points = ClientSkillData.getPoints();
        g.drawString(font, Component.literal("Points: " + points).withStyle(ChatFormatting.AQUA), panelX + PANEL_WIDTH - 70, panelY + 8, COLOR_TEXT, true);

        // Fading separator under title
        g.fillGradient(panelX + PAD, panelY + 20, panelX + PANEL_WIDTH - PAD, panelY + 21, 0x00E9C878, COLOR_PANEL_BORDER);

        List<NodeRect> rects = nodeRects();
        Set<String> purchased = ClientSkillData.getPurchased();

        // Connect lines first so they sit under nodes.
        for (NodeRect from : rects) {
            for (String prereqId : from.node().prerequisites()) {
                // Prerequisites are resolved by id with a linear search; an id with no node in
                // this tree draws no line.
                NodeRect to = rects.stream().filter(r -> r.node().id().equals(prereqId)).findFirst().orElse(null);
                if (to == null) continue;
                int x1 = to.x + to.w / 2;
                int y1 = to.y + to.h / 2;
                int x2 = from.x + from.w / 2;
                int y2 = from.y + from.h / 2;
                // Colour depends only on whether the prerequisite, the line's starting end, is
                // purchased.
                int lineColor = purchased.contains(prereqId) ? COLOR_LINE : COLOR_NODE_BOUGHT;
                drawThickLine(g, x1, y1, x2, y2, lineColor, 2);
            }
        }

        // Nodes
        for (NodeRect rect : rects) {
            drawNode(g, rect, purchased, mouseX, mouseY, time);
        }

        NodeRect hovered = hoveredNode(mouseX, mouseY, rects);
        if (hovered != null) drawTooltip(g, hovered.node(), purchased.contains(hovered.node().id()), mouseX, mouseY);

        // Recomputed each frame so Reset is clickable only when something is purchased; the
        // no-tree early return leaves it unchanged.
        if (resetButton != null) resetButton.active = !purchased.isEmpty();
        
        drawParticles(g, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, time);

        // Widgets are drawn last, above nodes, tooltip and particles.
        super.render(g, mouseX, mouseY, partialTick);
    }

    private void drawNode(GuiGraphics g, NodeRect rect, Set<String> purchased, int mouseX, int mouseY, float time) {
        boolean owned = purchased.contains(rect.node().id());
        boolean available = isAvailable(rect.node(), purchased);
        boolean hovered = mouseX >= rect.x && mouseX < rect.x + rect.w && mouseY >= rect.y && mouseY < rect.y + rect.h;
        int bg, border;
        // Owned is tested first because isAvailable also returns true for owned nodes.
        if (owned) { bg = COLOR_NODE_BOUGHT; border = COLOR_NODE_BORDER_B; }
        else if (available) { 
            bg = hovered ? COLOR_NODE_AVAILABLE : COLOR_NODE_BG; 
            border = hovered ? 0xFFFFFFFF : COLOR_NODE_BORDER_A; 
        }
        else { bg = COLOR_NODE_LOCKED; border = COLOR_NODE_BORDER_L; }

        // Drop-shadow
        g.fill(rect.x + 1, rect.y + 2, rect.x + rect.w + 1, rect.y + rect.h + 2, 0x80000000);

        // Glow for owned
        if (owned) {
            // Alpha 50..150, period about 2.1 s; drawn 2 pixels out before the border, so only a
            // 1-pixel pulsing halo stays visible.
            int pAlpha = (int)(100 + 50 * Math.sin(time * 3.0f));
            int pColor = (0x00E9C878 | (pAlpha << 24));
            g.fill(rect.x - 2, rect.y - 2, rect.x + rect.w + 2, rect.y + rect.h + 2, pColor);
        }

        // Box border
        g.fill(rect.x - 1, rect.y - 1, rect.x + rect.w + 1, rect.y + rect.h + 1, border);
        
        // Inner fill gradient
        g.fillGradient(rect.x, rect.y, rect.x + rect.w, rect.y + rect.h, bg, 0xFF0A0812);

        // Letter glyph
        String letter = rect.node().name().substring(0, 1).toUpperCase();
        int textColor = owned ? COLOR_TEXT_GOLD : (available ? COLOR_TEXT : COLOR_TEXT_DIM);
        // The glyph is the upper-cased first character of name(), so a node's name must not be
        // empty.
        g.drawCenteredString(font, Component.literal(letter), rect.x + rect.w / 2, rect.y + rect.h / 2 - 4, textColor);
        
        // Star marker on owned active skills
        if (owned && (rect.node().type() == SkillNode.NodeType.ACTIVE_Z
                || rect.node().type() == SkillNode.NodeType.ACTIVE_X
                || rect.node().type() == SkillNode.NodeType.ACTIVE_C)) {
            g.drawString(font, Component.literal("★"), rect.x + rect.w - 10, rect.y + 2, 0xFFFFDD44, false);
        }
    }

    private void drawTooltip(GuiGraphics g, SkillNode node, boolean owned, int mouseX, int mouseY) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.literal(node.name()).withStyle(ChatFormatting.GOLD));
        lines.add(Component.literal(node.description()).withStyle(ChatFormatting.GRAY));
        lines.add(Component.empty());
        if (owned) {
            lines.add(Component.literal("Already learned").withStyle(ChatFormatting.GREEN));
        } else {
            // Affordability only colours the cost line and adds a warning; the plural "s" appears
            // only for costs above 1.
            boolean canAfford = ClientSkillData.getPoints() >= node.cost();
            lines.add(Component.literal("Cost: " + node.cost() + " point" + (node.cost() > 1 ? "s" : "")).withStyle(canAfford ? ChatFormatting.AQUA : ChatFormatting.RED));
            if (!canAfford) lines.add(Component.literal("Not enough points").withStyle(ChatFormatting.RED));
        }
        int w = 0;
        for (Component c : lines) {
            w = Math.max(w, font.width(c));
        }
        w += 10;
        // Ten pixels per line plus 8 padding, e.g. 5 lines for an unaffordable node give 58; tx
        // and ty clamp the box to stay 4 pixels inside the right and bottom edges.
        int h = lines.size() * 10 + 8;
        int tx = Math.min(mouseX + 8, width - w - 4);
        int ty = Math.min(mouseY + 8, height - h - 4);
        
        // Tooltip box
        g.fill(tx - 1, ty - 1, tx + w + 1, ty + h + 1, COLOR_PANEL_BORDER);
        g.fillGradient(tx, ty, tx + w, ty + h, 0xFF1A1628, 0xFF05030A);
        
        int y = ty + 5;
        for (Component c : lines) {
            g.drawString(font, c, tx + 5, y, 0x00FFFFFF, false);
            y += 10;
        }
    }

    private NodeRect hoveredNode(int mouseX, int mouseY, List<NodeRect> rects) {
        // Bounds are half-open, matching drawNode's hover test; the first match in list order
        // wins.
        for (NodeRect r : rects) {
            if (mouseX >= r.x && mouseX < r.x + r.w && mouseY >= r.y && mouseY < r.y + r.h) return r;
        }
        return null;
    }

    private boolean isAvailable(SkillNode node, Set<String> purchased) {
        // Owned nodes count as available, and a node with no prerequisites is always available.
        if (purchased.contains(node.id())) return true;
        for (String prereq : node.prerequisites()) {
            if (!purchased.contains(prereq)) return false;
        }
        return true;
    }

    private void drawThickLine(GuiGraphics g, int x1, int y1, int x2, int y2, int color, int thickness) {
        // Walks one step per pixel along the longer axis; e.g. (0,0) to (10,4) has 10 steps and
        // step 5 plots (5,2). Zero length returns early, which also avoids dividing by zero.
        int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        if (steps == 0) return;
        for (int i = 0; i <= steps; i++) {
            int x = x1 + (x2 - x1) * i / steps;
            int y = y1 + (y2 - y1) * i / steps;
            // With thickness 2, each step fills a 3x3 square centred on the point.
            g.fill(x - thickness / 2, y - thickness / 2, x + thickness / 2 + 1, y + thickness / 2 + 1, color);
        }
    }
    
    private void drawStars(GuiGraphics g, float time) {
        for (int i = 0; i < 40; i++) {
            int starX = (i * 97) % width;
            int starY = (i * 61) % height;
            int alpha = (int)(50 + 50 * Math.sin(time + i));
            if (alpha > 0) g.fill(starX, starY, starX+1, starY+1, 0x00FFFFFF | (alpha << 24));
        }
    }
    
    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            // x sweeps across the full panel width (centre plus or minus w/2), while y falls 20
            // pixels per second and wraps every h pixels, with particles 30 pixels apart.
            int pX = px + (int)(Math.sin(time + i) * (w/2)) + w/2;
            int pY = py + (int)((time * 20 + i * 30) % h);
            // Fades with depth: alpha runs from 150 at the panel top to just over 40 near the
            // bottom.
            int alpha = 150 - (int)((pY - py) * 0.5);
            if (alpha > 0) g.fill(pX, pY, pX+1, pY+2, 0x00E9C878 | (alpha << 24));
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so a press on Reset is never treated as a node click.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        List<NodeRect> rects = nodeRects();
        NodeRect hit = hoveredNode((int) mouseX, (int) mouseY, rects);
        if (hit == null) return false;

        Set<String> purchased = ClientSkillData.getPurchased();
        // Owned, unaffordable or locked nodes send nothing; only a node passing all three client
        // checks produces a purchase request.
        if (purchased.contains(hit.node().id())) return false;
        if (ClientSkillData.getPoints() < hit.node().cost()) return false;
        if (!isAvailable(hit.node(), purchased)) return false;

        PacketDistributor.sendToServer(new PurchaseSkillNodePacket(hit.node().id()));
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running behind the screen instead of pausing in single-player.
        return false;
    }
}
