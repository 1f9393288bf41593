/*
 * Client-side screen that draws one tab per base class and a three-tier tree under the selected
 * tab, and sends a select or advance packet to the server when a node is clicked. render and
 * mouseClicked each recompute the tab and node rectangles from shared constants and repeated
 * literal offsets, so hit boxes match the drawing only while the two stay in step. Lock state on
 * nodes is worked out locally from the player's XP level and the class id in ClientClassData, but
 * clicks send requests regardless of it. init and removed pair up to zero the menu background blur
 * while open and restore the saved value on close.
 */
package com.ralvora.towers_attack.classes;

import com.ralvora.towers_attack.client.ClientClassData;
import com.ralvora.towers_attack.network.ClassAdvancePacket;
import com.ralvora.towers_attack.network.ClassSelectPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Visual class tree GUI.
 * Shows a tab bar for base classes, with a tree rooted at the selected base.
 */
public class ClassTreeScreen extends Screen {

    /**
     * Tab geometry shared by render and mouseClicked, so changing it moves drawn tabs and hit
     * boxes together; node positions are instead literals repeated in drawTree and mouseClicked.
     */
    private static final int TAB_SIZE = 22;
    private static final int TAB_GAP = 4;

    /**
     * Index into PlayerClass.baseClasses(), changed only by a tab click; it starts at 0, so at
     * least one base class must exist or render fails on bases[activeTab].
     */
    private int activeTab = 0;
    private int previousMenuBlur = 0;
    /**
     * Stays true after the first init, so later init calls while the screen is open, such as after
     * a resize, do not overwrite the saved blur with the 0 set here.
     */
    private boolean menuBlurSaved = false;

    public ClassTreeScreen() {
        super(Component.literal("Class Tree"));
    }

    @Override
    public boolean isPauseScreen() { return false; }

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
    }

    @Override
    public void removed() {
        super.removed();
        if (minecraft != null) {
            // Restores the saved blur and clears the flag so the next opening captures the
            // player's setting again.
            minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            menuBlurSaved = false;
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partial) {
        super.render(g, mouseX, mouseY, partial);

        g.fill(0, 0, width, height, 0xE0100816);

        // Title
        g.drawCenteredString(font, Component.literal("Class Tree").withStyle(ChatFormatting.GOLD), width / 2, 15, 0xFFE9C878);

        // ── Base class tabs ──
        PlayerClass[] bases = PlayerClass.baseClasses();
        // Each tab takes TAB_SIZE plus a gap, minus one trailing gap: with 5 tabs that is 5 * 26 -
        // 4 = 126 px, which on a 400 px wide screen puts the first tab at x = 137.
        int totalTabW = bases.length * (TAB_SIZE + TAB_GAP) - TAB_GAP;
        int tabStartX = (width - totalTabW) / 2;
        int tabY = 35;

        for (int i = 0; i < bases.length; i++) {
            int x = tabStartX + i * (TAB_SIZE + TAB_GAP);
            drawTab(g, mouseX, mouseY, bases[i], x, tabY, i == activeTab);
        }

        // ── Current class banner ──
        PlayerClass current = PlayerClass.byId(ClientClassData.getClassId());
        int currentColor = colorOf(current);
        Component currentLine;
        if (current == PlayerClass.NONE) {
            currentLine = Component.literal("No class selected").withStyle(ChatFormatting.GRAY);
        } else {
            currentLine = Component.literal("Current: " + current.getDisplayName() + " (Tier " + current.getTier() + ")")
                .withStyle(current.getColor());
        }
        g.drawCenteredString(font, currentLine, width / 2, 68, currentColor);

        // ── Render the tree ──
        PlayerClass base = bases[activeTab];
        drawTree(g, mouseX, mouseY, base);

        // ── Bottom hint ──
        g.drawCenteredString(font,
            Component.literal("Click a class to select / advance   •   ESC to close").withStyle(ChatFormatting.DARK_GRAY),
            width / 2, height - 20, 0xFF8A83A8);
    }

    // ── Tab drawing ──
    private void drawTab(GuiGraphics g, int mouseX, int mouseY, PlayerClass base, int x, int y, boolean active) {
        int color = colorOf(base);
        int border = active ? 0xFFE9C878 : 0xFF444455;

        // A full square in the border color, then a square inset by one pixel, leaves a 1 px
        // outline; the active tab gets the gold outline and the lighter fill.
        g.fill(x, y, x + TAB_SIZE, y + TAB_SIZE, border);
        g.fill(x + 1, y + 1, x + TAB_SIZE - 1, y + TAB_SIZE - 1, active ? 0xFF2A1A5C : 0xFF1B1830);

        // Draw first letter of class as icon
        String initial = base.getDisplayName().substring(0, 1);
        // substring(0, 1) requires a non-empty display name; the y offset of 4 roughly centers the
        // letter vertically.
        g.drawCenteredString(font, initial, x + TAB_SIZE / 2, y + TAB_SIZE / 2 - 4, color);

        // Tooltip on hover
        if (mouseX >= x && mouseX < x + TAB_SIZE && mouseY >= y && mouseY < y + TAB_SIZE) {
            setTooltipForNextRenderPass(Component.literal(base.getDisplayName())
                .withStyle(base.getColor()));
        }
    }

    // ── Tree drawing ──
    private void drawTree(GuiGraphics g, int mouseX, int mouseY, PlayerClass base) {
        int cx = width / 2;
        int tierSpacing = 45;

        // Gather the tree: base → tier2 (left, right) → tier3 (4 nodes)
        PlayerClass[] children = base.getChildren();
        // A base with fewer than two children draws no tree at all, not even its root node; only
        // the first two children are ever laid out.
        if (children.length < 2) return;

        PlayerClass t2Left = children[0];
        PlayerClass t2Right = children[1];

        PlayerClass[] t3LL = t2Left.getChildren();
        PlayerClass[] t3RL = t2Right.getChildren();

        // Y positions
        int ry = 95;      // root
        // Tier rows sit at y = 95, 140 and 185, numbers mouseClicked repeats, so they must change
        // together.
        int t2y = ry + tierSpacing;
        int t3y = t2y + tierSpacing;

        // X positions (centered)
        int t2lx = cx - 50;
        // cx - 50 and cx + 50 are the horizontal centers of the tier-2 boxes, which span cx - 95
        // to cx - 5 and cx + 5 to cx + 95.
        int t2rx = cx + 50;
        int t3x = cx;

        // ── Connectors drawn behind nodes ──
        int lineCol = 0xFF3A3A55;
        // Root → T2
        drawLine(g, cx, ry + 24, t2lx, t2y, lineCol);
        // Connectors start at the root's bottom edge, ry + 24 being its height, and are drawn
        // before the nodes so node fills cover their ends.
        drawLine(g, cx, ry + 24, t2rx, t2y, lineCol);
        // T2 → T3 (2 paths: one for each tier-3 option)
        if (t3LL.length >= 2) {
            // Lines leave tier 2 at t2y + 22, that box's height, and end at the centers of the 70
            // px tier-3 boxes: cx - 145 + 35 = cx - 110 and cx - 75 + 35 = cx - 40 here, cx + 30
            // and cx + 100 on the right.
            drawLine(g, t2lx, t2y + 22, t3x - 110, t3y, lineCol);
            drawLine(g, t2lx, t2y + 22, t3x - 40, t3y, lineCol);
        }
        if (t3RL.length >= 2) {
            drawLine(g, t2rx, t2y + 22, t3x + 30, t3y, lineCol);
            drawLine(g, t2rx, t2y + 22, t3x + 100, t3y, lineCol);
        }

        // ── T1 root node ──
        drawNode(g, mouseX, mouseY, base, cx - 55, ry, 110, 24);

        // ── T2 nodes ──
        drawNode(g, mouseX, mouseY, t2Left, cx - 95, t2y, 90, 22);
        drawNode(g, mouseX, mouseY, t2Right, cx + 5, t2y, 90, 22);

        // ── T3 nodes ──
        if (t3LL.length >= 2) {
            // The four tier-3 boxes touch with no gap, tiling from cx - 145 to cx + 135.
            drawNode(g, mouseX, mouseY, t3LL[0], cx - 145, t3y, 70, 20);
            drawNode(g, mouseX, mouseY, t3LL[1], cx - 75, t3y, 70, 20);
        }
        if (t3RL.length >= 2) {
            drawNode(g, mouseX, mouseY, t3RL[0], cx - 5, t3y, 70, 20);
            drawNode(g, mouseX, mouseY, t3RL[1], cx + 65, t3y, 70, 20);
        }
    }

    private void drawNode(GuiGraphics g, int mouseX, int mouseY, PlayerClass pc, int x, int y, int w, int h) {
        int color = colorOf(pc);
        PlayerClass current = PlayerClass.byId(ClientClassData.getClassId());
        boolean isCurrent = pc == current;
        boolean unlocked = canPickClientSide(pc);

        // Background
        g.fill(x, y, x + w, y + h, unlocked ? 0xFF1B1830 : 0xFF0E0C15);

        // Border
        int border = isCurrent ? 0xFFE9C878 : (unlocked ? color : 0xFF333344);
        // Four 1 px edges form the border so the inner fill stays intact; the current class is
        // outlined in gold ahead of the unlocked color.
        g.fill(x, y, x + w, y + 1, border);
        g.fill(x, y + h - 1, x + w, y + h, border);
        g.fill(x, y, x + 1, y + h, border);
        g.fill(x + w - 1, y, x + w, y + h, border);

        // Name
        String name = pc.getDisplayName();
        int maxW = w - 12;
        // Trims one character at a time until the name fits the width minus 12 px for padding and
        // the status mark, but never below 3 characters; a 70 px tier-3 box leaves 58 px for text.
        while (font.width(name) > maxW && name.length() > 3) {
            name = name.substring(0, name.length() - 1);
        }
        int textColor = unlocked ? color : 0xFF666666;
        g.drawString(font, name, x + 6, y + 4, textColor, false);
        // Tier label
        g.drawString(font, "T" + pc.getTier(), x + 6, y + h - 10, 0xFF888888, false);

        // Status icon (top-right)
        if (isCurrent) {
            g.drawString(font, "*", x + w - 12, y + 4, 0xFFE9C878, false);
        } else if (!unlocked) {
            g.drawString(font, "x", x + w - 12, y + 4, 0xFFAA3333, false);
        }

        // Tooltip
        if (mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h) {
            List<Component> tip = new ArrayList<>();
            tip.add(pc.getComponent());
            tip.add(Component.literal("Tier " + pc.getTier()).withStyle(ChatFormatting.GRAY));
            if (isCurrent) {
                tip.add(Component.literal("Currently active").withStyle(ChatFormatting.GOLD));
            } else if (unlocked) {
                tip.add(Component.literal("Click to select").withStyle(ChatFormatting.GREEN));
            } else {
                // getLockReason runs the same checks as canPickClientSide in the same order, so
                // the reason matches the lock shown.
                tip.add(Component.literal(getLockReason(pc)).withStyle(ChatFormatting.RED));
            }
            setTooltipForNextRenderPass(tip.stream().map(Component::getVisualOrderText).toList());
        }
    }

    // ── Click handling ──
    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        PlayerClass[] bases = PlayerClass.baseClasses();
        int totalTabW = bases.length * (TAB_SIZE + TAB_GAP) - TAB_GAP;
        int tabStartX = (width - totalTabW) / 2;
        int tabY = 35;

        // Check tab clicks
        for (int i = 0; i < bases.length; i++) {
            int x = tabStartX + i * (TAB_SIZE + TAB_GAP);
            if (mx >= x && mx < x + TAB_SIZE && my >= tabY && my < tabY + TAB_SIZE) {
                activeTab = i;
                return true;
            }
        }

        // Check node clicks
        PlayerClass base = bases[activeTab];
        PlayerClass[] children = base.getChildren();

        // Root
        int cx = width / 2;
        // The literals 95, 140 and 185 are drawTree's ry, t2y and t3y, and each width and height
        // repeats the matching drawNode call.
        if (clickNode(mx, my, base, cx - 55, 95, 110, 24)) return true;

        // T2
        if (children.length >= 2) {
            if (clickNode(mx, my, children[0], cx - 95, 140, 90, 22)) return true;
            if (clickNode(mx, my, children[1], cx + 5, 140, 90, 22)) return true;

            // T3
            PlayerClass[] t3LL = children[0].getChildren();
            PlayerClass[] t3RL = children[1].getChildren();
            if (t3LL.length >= 2) {
                if (clickNode(mx, my, t3LL[0], cx - 145, 185, 70, 20)) return true;
                if (clickNode(mx, my, t3LL[1], cx - 75, 185, 70, 20)) return true;
            }
            if (t3RL.length >= 2) {
                if (clickNode(mx, my, t3RL[0], cx - 5, 185, 70, 20)) return true;
                if (clickNode(mx, my, t3RL[1], cx + 65, 185, 70, 20)) return true;
            }
        }

        return super.mouseClicked(mx, my, button);
    }

    /**
     * Any click inside the box is consumed, even on the current class, which sends nothing. The
     * request goes out whether or not canPickClientSide allows it, so the server's handling
     * decides the result and the lock marks only preview it.
     */
    private boolean clickNode(double mx, double my, PlayerClass pc, int x, int y, int w, int h) {
        if (mx >= x && mx < x + w && my >= y && my < y + h) {
            PlayerClass current = PlayerClass.byId(ClientClassData.getClassId());
            if (pc != current) {
                // Tier 1 selects a base class; higher tiers request an advancement
                if (pc.getTier() == 1) {
                    PacketDistributor.sendToServer(new ClassSelectPacket(pc.getId()), new CustomPacketPayload[0]);
                } else {
                    PacketDistributor.sendToServer(new ClassAdvancePacket(pc.getId()), new CustomPacketPayload[0]);
                }
            }
            return true;
        }
        return false;
    }

    // ── Helpers ──
    private boolean canPickClientSide(PlayerClass pc) {
        // With no player loaded, every class shows as locked.
        if (minecraft == null || minecraft.player == null) return false;
        int level = minecraft.player.experienceLevel;
        PlayerClass current = PlayerClass.byId(ClientClassData.getClassId());

        if (pc == PlayerClass.NONE) return true;

        // Check level requirement
        int reqLevel = switch (pc.getTier()) {
            // Level needed per tier is 10, 30 and 60, and 999 for any other tier; a level 25
            // player sees each tier-2 node locked with Requires level 30.
            case 1 -> 10;
            case 2 -> 30;
            case 3 -> 60;
            default -> 999;
        };
        if (level < reqLevel) return false;

        // Past the level check, a base class opens only to a player with no class and a higher
        // class only to one whose current class is its direct parent, so advancing goes one tier
        // at a time.
        if (pc.getTier() == 1) {
            // Base class: only if currently NONE
            return current == PlayerClass.NONE;
        } else {
            // Advancement: must be child of current class
            return pc.getParent() == current;
        }
    }

    private String getLockReason(PlayerClass pc) {
        if (minecraft == null || minecraft.player == null) return "Unknown";
        int level = minecraft.player.experienceLevel;
        PlayerClass current = PlayerClass.byId(ClientClassData.getClassId());
        int reqLevel = switch (pc.getTier()) {
            case 1 -> 10;
            case 2 -> 30;
            case 3 -> 60;
            default -> 999;
        };
        if (level < reqLevel) return "Requires level " + reqLevel;
        if (pc.getTier() == 1) {
            if (current != PlayerClass.NONE) return "You already have a class";
            return "Available";
        }
        if (pc.getParent() != current) {
            return "Requires " + (pc.getParent() != null ? pc.getParent().getDisplayName() : "???");
        }
        return "Available";
    }

    private static int colorOf(PlayerClass pc) {
        // ChatFormatting.getColor gives a 24-bit RGB Integer, or null for formats with no color;
        // OR-ing in 0xFF000000 makes it opaque, so GOLD's 0xFFAA00 becomes 0xFFFFAA00.
        Integer c = pc.getColor().getColor();
        return c != null ? 0xFF000000 | c : 0xFFFFFFFF;
    }

    private void drawLine(GuiGraphics g, int x1, int y1, int x2, int y2, int color) {
        // Plots one pixel per step along the longer axis using truncating integer division: from
        // (200, 119) to (150, 140), steps = 50, x drops by 1 each step and y is 119 + 21 * i / 50.
        int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        // A zero-length line plots a single pixel and avoids dividing by zero steps.
        if (steps == 0) {
            g.fill(x1, y1, x1 + 1, y1 + 1, color);
            return;
        }
        for (int i = 0; i <= steps; i++) {
            int x = x1 + (x2 - x1) * i / steps;
            int y = y1 + (y2 - y1) * i / steps;
            g.fill(x, y, x + 1, y + 1, color);
        }
    }
}
