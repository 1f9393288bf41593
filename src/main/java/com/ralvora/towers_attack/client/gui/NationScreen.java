/*
 * Shows the player's nation and sends nation commands to the server, reading all data from the
 * static fields of ClientNationData. init builds button widgets once per open or resize, picking
 * them by the rank string and by whether the player has a nation, while render redraws the panel
 * from the same data on every frame. Member selection, the Promote/Demote/Kick controls and the
 * Accept/Deny controls are not widgets: render paints them at fixed offsets and mouseClicked
 * hit-tests the same rectangles, so the two must change together. Each command goes out as a
 * packet through PacketDistributor.sendToServer, and the menu blur is zeroed in init and restored
 * in removed.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.client.ClientNationData;
import com.ralvora.towers_attack.network.NationActionPacket;
import com.ralvora.towers_attack.network.OpenNationLeaderboardPacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class NationScreen extends Screen {
    private static final int W = 400;
    private static final int H = 260;
    private static final int COLOR_BG_TOP = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM = 0xFF000000;
    private static final int COLOR_PANEL_BG = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER = 0xFFE9C878;
    private static final int COLOR_BOX_BG_TOP = 0xFF151020;
    private static final int COLOR_BOX_BG_BOT = 0xFF0A0812;
    private static final int COLOR_BOX_BORDER = 0xFF2E2750;
    private static final int COLOR_TEXT = 0xFFE9E4F5;
    private static final int COLOR_TEXT_GOLD = 0xFFE9C878;
    private static final int COLOR_TEXT_DIM = 0xFF8A83A8;

    /**
     * Holds the user's blur option while it is forced to zero; menuBlurSaved records whether a
     * value is held.
     */
    private int previousMenuBlur = 0;
    private boolean menuBlurSaved = false;
    /**
     * Index into ClientNationData.members of the highlighted row, or -1 for none; only the first
     * five entries can be picked.
     */
    private int selectedMemberIndex = -1;

    public NationScreen() {
        super(Component.literal("Nation"));
    }

    @Override
    protected void init() {
        super.init();
        if (this.minecraft != null) {
            // init runs again on each resize, and the flag keeps that call from saving the zero
            // set below over the user's value.
            if (!menuBlurSaved) {
                previousMenuBlur = this.minecraft.options.menuBackgroundBlurriness().get();
                menuBlurSaved = true;
            }
            this.minecraft.options.menuBackgroundBlurriness().set(0);
        }

        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;
        
        // Buttons are chosen from the rank as it stands when init runs; text drawn in render reads
        // the rank on every frame.
        boolean isTopRank = ClientNationData.rank.equals("KING") || ClientNationData.rank.equals("DUKE");
        boolean isKing = ClientNationData.rank.equals("KING");

        // An empty nation name means no nation. The only widget then is Request to Join, which
        // appears when the chunk is claimed and no request was sent, and the return skips every
        // nation button.
        if (ClientNationData.nationName.isEmpty()) {
            // Wilderness actions
            if (!ClientNationData.currentChunkOwner.isEmpty() && !ClientNationData.hasRequested) {
                addRenderableWidget(StyledButton.primary(px + W / 2 - 60, py + H - 100, 120, 20, Component.literal("Request to Join"), b -> {
                    PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.REQUEST_JOIN, ""));
                }));
            }
            return;
        }

        // Buttons for KING/DUKE (Top Row)
        if (isTopRank) {
            addRenderableWidget(StyledButton.primary(px + W - 150, py + 45, 60, 16, Component.literal("Claim"), b -> PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.CLAIM, ""))));
            addRenderableWidget(StyledButton.danger(px + W - 85, py + 45, 60, 16, Component.literal("Unclaim"), b -> PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.UNCLAIM, ""))));
            addRenderableWidget(StyledButton.neutral(px + W - 150, py + 65, 60, 16, Component.literal("Deposit 1k"), b -> PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.DEPOSIT, ""))));
        }

        // KING Specific Buttons
        if (isKing) {
            // Only KING gets the tax + and - buttons, 50 px left of Claim and Deposit, and
            // Upgrade.
            addRenderableWidget(StyledButton.neutral(px + W - 200, py + 45, 15, 16, Component.literal("+"), b -> PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.TAX_UP, ""))));
            addRenderableWidget(StyledButton.neutral(px + W - 200, py + 65, 15, 16, Component.literal("-"), b -> PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.TAX_DOWN, ""))));
            addRenderableWidget(StyledButton.primary(px + W - 85, py + 65, 60, 16, Component.literal("Upgrade"), b -> PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.UPGRADE, ""))));
        }

        // Bottom Row
        if (isKing) {
            // Both options share the bottom-left slot, so a player sees exactly one of Disband and
            // Leave.
            addRenderableWidget(StyledButton.danger(px + 20, py + H - 25, 80, 18, Component.literal("Disband"), b -> PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.DISBAND, ""))));
        } else {
            addRenderableWidget(StyledButton.danger(px + 20, py + H - 25, 80, 18, Component.literal("Leave"), b -> PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.LEAVE, ""))));
        }

        // Sends OpenNationLeaderboardPacket; no screen is opened from here.
        addRenderableWidget(StyledButton.primary(px + W - 100, py + H - 25, 80, 18, Component.literal("Top Nations"), b -> PacketDistributor.sendToServer(new OpenNationLeaderboardPacket())));
    }

    @Override
    public void removed() {
        super.removed();
        if (this.minecraft != null) {
            // Puts the saved blur back and clears the flag so that the next init saves a fresh
            // value.
            this.minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            menuBlurSaved = false;
        }
    }

    /**
     * Empty so that the backdrop render paints itself is the only background.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Seconds from 0 to 100, wrapping every 100 000 ms, which drive the glow, star and
        // particle motion.
        float time = (System.currentTimeMillis() % 100000) / 1000.0f;

        g.fillGradient(0, 0, this.width, this.height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        drawStars(g, time);

        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;

        int glowAlpha = (int) (50 + Math.sin(time * 2.0f) * 30);
        int glowColor = (0x00E9C878) | (glowAlpha << 24);
        g.fill(px - 4, py - 4, px + W + 4, py + H + 4, glowColor);
        g.fill(px - 2, py - 2, px + W + 2, py + H + 2, 0xFF000000);
        g.fill(px - 1, py - 1, px + W + 1, py + H + 1, COLOR_PANEL_BORDER);
        g.fillGradient(px, py, px + W, py + H, COLOR_PANEL_BG, 0xFF05030A);

        // An empty nation name selects the wilderness view here, as it does in init and
        // mouseClicked.
        Component title = Component.literal(ClientNationData.nationName.isEmpty() ? "W I L D E R N E S S" : ClientNationData.nationName.toUpperCase());
        int titleWidth = this.font.width(title);
        g.drawString(this.font, title, px + (W - titleWidth) / 2, py + 15, COLOR_TEXT_GOLD, true);

        g.fillGradient(px + 20, py + 26, px + W - 20, py + 27, 0x00E9C878, 0xFFE9C878);

        if (ClientNationData.nationName.isEmpty()) {
            renderWilderness(g, mouseX, mouseY, px, py);
        } else {
            // Main Box
            drawBox(g, px + 20, py + 35, W - 40, 55);
            g.drawString(this.font, "§7Rank: §f" + ClientNationData.rank, px + 30, py + 42, COLOR_TEXT, false);
            g.drawString(this.font, "§7Treasury: §a" + ClientNationData.treasury + " Chips", px + 30, py + 55, COLOR_TEXT, false);
            g.drawString(this.font, "§7Tax: §c" + ClientNationData.tax + " Chips/Day", px + 30, py + 68, COLOR_TEXT, false);

            // Chunk Info
            drawBox(g, px + 20, py + 95, W - 40, 20);
            // Green when the chunk is unclaimed or its owner string equals the player's nation
            // name exactly, red for any other owner.
            String chunkMsg = ClientNationData.currentChunkOwner.isEmpty() ? "§7Current Chunk: §aWilderness" : 
                             (ClientNationData.currentChunkOwner.equals(ClientNationData.nationName) ? "§7Current Chunk: §a" + ClientNationData.currentChunkOwner : "§7Current Chunk: §c" + ClientNationData.currentChunkOwner);
            g.drawString(this.font, chunkMsg, px + 30, py + 101, COLOR_TEXT, false);

            // Bottom Split: Members and Pending Joins
            boolean isTopRank = ClientNationData.rank.equals("KING") || ClientNationData.rank.equals("DUKE");
            // Members and requests share one 120 px box, with members on the left half and
            // requests right of the divider at px + W/2 + 5.
            int bottomBoxHeight = 120;
            
            // Members List
            drawBox(g, px + 20, py + 120, W - 40, bottomBoxHeight);
            g.drawString(this.font, "§6Members:", px + 30, py + 128, COLOR_TEXT_GOLD, false);
            
            int memberY = py + 142;
            List<String> members = ClientNationData.members;
            int maxDisplay = Math.min(members.size(), 5);
            for (int i = 0; i < maxDisplay; i++) {
                // Each entry reads name|rank|uuid; a missing rank shows as COMMONER, and the uuid
                // is read only for the selected row.
                String[] parts = members.get(i).split("\\|");
                String pName = parts[0];
                String pRank = parts.length > 1 ? parts[1] : "COMMONER";
                
                // Hover/Select effect
                boolean hovered = mouseX >= px + 25 && mouseX <= px + W/2 && mouseY >= memberY && mouseY < memberY + 10;
                boolean selected = selectedMemberIndex == i;
                
                if (hovered) g.fill(px + 25, memberY - 1, px + W/2, memberY + 9, 0x40FFFFFF);
                // The selection tint is drawn after the hover tint and on top of it.
                if (selected) g.fill(px + 25, memberY - 1, px + W/2, memberY + 9, 0x80E9C878);
                
                g.drawString(this.font, "§f" + pName + " §7- §b" + pRank, px + 30, memberY, COLOR_TEXT, false);
                memberY += 11;
            }
            
            // Handle Action Buttons for selected member
            if (selectedMemberIndex >= 0 && selectedMemberIndex < members.size()) {
                 String[] parts = members.get(selectedMemberIndex).split("\\|");
                 if (parts.length >= 3 && isTopRank) {
                      drawActionButtons(g, mouseX, mouseY, px, py, parts[2]);
                 }
            }

            // Requests List (Only for KING/DUKE)
            if (isTopRank) {
                 g.fill(px + W/2 + 5, py + 125, px + W/2 + 6, py + 120 + bottomBoxHeight - 5, COLOR_BOX_BORDER);
                 g.drawString(this.font, "§eJoin Requests:", px + W/2 + 15, py + 128, COLOR_TEXT_GOLD, false);
                 
                 if (ClientNationData.pendingRequests.isEmpty()) {
                    g.drawString(this.font, "§7No pending requests.", px + W/2 + 15, py + 142, COLOR_TEXT_DIM, false);
                 } else {
                    int reqY = py + 142;
                    for (int i = 0; i < Math.min(ClientNationData.pendingRequests.size(), 4); i++) {
                        // Each request reads name|uuid; at most four are listed, on the same 11 px
                        // rows as the members.
                        String[] parts = ClientNationData.pendingRequests.get(i).split("\\|");
                        String pName = parts[0];
                        String pUuid = parts[1];
                        g.drawString(this.font, "§f" + pName, px + W/2 + 15, reqY, COLOR_TEXT, false);
                        
                        // Accept/Deny Buttons (Small)
                        int acceptX = px + W - 80;
                        int denyX = px + W - 40;
                        
                        boolean acceptHovered = mouseX >= acceptX && mouseX <= acceptX + 35 && mouseY >= reqY - 1 && mouseY <= reqY + 9;
                        boolean denyHovered = mouseX >= denyX && mouseX <= denyX + 35 && mouseY >= reqY - 1 && mouseY <= reqY + 9;
                        
                        g.fill(acceptX, reqY - 1, acceptX + 35, reqY + 9, acceptHovered ? 0xFF55FF55 : 0xFF1B3B1B); 
                        g.drawCenteredString(this.font, "§a✓", acceptX + 17, reqY, 0xFFFFFF);
                        
                        g.fill(denyX, reqY - 1, denyX + 35, reqY + 9, denyHovered ? 0xFFFF5555 : 0xFF4A1F1F); 
                        g.drawCenteredString(this.font, "§c✗", denyX + 17, reqY, 0xFFFFFF);
                        
                        reqY += 11;
                    }
                 }
            }
        }

        drawParticles(g, px, py, W, H, time);
        super.render(g, mouseX, mouseY, partialTick);
    }

    /**
     * Draws text only; the Request to Join button comes from init, and the pending notice shows
     * once hasRequested is set.
     */
    private void renderWilderness(GuiGraphics g, int mouseX, int mouseY, int px, int py) {
        if (!ClientNationData.currentChunkOwner.isEmpty()) {
            g.drawCenteredString(this.font, "§7This chunk is claimed by:", px + W/2, py + 80, COLOR_TEXT_DIM);
            g.drawCenteredString(this.font, "§6" + ClientNationData.currentChunkOwner, px + W/2, py + 100, COLOR_TEXT_GOLD);
            if (ClientNationData.hasRequested) {
                g.drawCenteredString(this.font, "§eRequest Pending...", px + W/2, py + H - 70, COLOR_TEXT_GOLD);
            }
        } else {
            g.drawCenteredString(this.font, "§7You are not in a Nation, and this chunk is unclaimed.", px + W/2, py + 100, COLOR_TEXT_DIM);
        }
    }

    private void drawBox(GuiGraphics g, int x, int y, int w, int h) {
        g.fillGradient(x, y, x + w, y + h, COLOR_BOX_BG_TOP, COLOR_BOX_BG_BOT);
        g.renderOutline(x, y, w, h, COLOR_BOX_BORDER);
    }

    /**
     * Paints three hand-drawn buttons in a row at py + H - 42, which is py + 218. This is below
     * the member list, whose fifth row ends at py + 195. Kick is 65 px wide, Promote and Demote
     * are 50 px wide, and 5 px gaps separate them; mouseClicked tests the same rectangles.
     */
    private void drawActionButtons(GuiGraphics g, int mouseX, int mouseY, int px, int py, String targetUuid) {
        int btnX = px + 25;
        int btnY = py + H - 42;
        
        boolean promoteHovered = mouseX >= btnX && mouseX <= btnX + 50 && mouseY >= btnY && mouseY <= btnY + 12;
        boolean demoteHovered = mouseX >= btnX + 55 && mouseX <= btnX + 105 && mouseY >= btnY && mouseY <= btnY + 12;
        boolean kickHovered = mouseX >= btnX + 110 && mouseX <= btnX + 175 && mouseY >= btnY && mouseY <= btnY + 12;
        
        g.fill(btnX, btnY, btnX + 50, btnY + 12, promoteHovered ? 0xFF9B7BFF : 0xFF3A2E7C);
        g.drawCenteredString(this.font, "§aPromote", btnX + 25, btnY + 2, 0xFFFFFF);
        
        g.fill(btnX + 55, btnY, btnX + 105, btnY + 12, demoteHovered ? 0xFF9B7BFF : 0xFF3A2E7C);
        g.drawCenteredString(this.font, "§cDemote", btnX + 80, btnY + 2, 0xFFFFFF);
        
        g.fill(btnX + 110, btnY, btnX + 175, btnY + 12, kickHovered ? 0xFFFF5555 : 0xFF4A1F1F);
        g.drawCenteredString(this.font, "§cKick", btnX + 142, btnY + 2, 0xFFFFFF);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets added in init get the click first, and only a click they don't handle reaches
        // the hand-drawn controls below.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        int px = (this.width - W) / 2;
        int py = (this.height - H) / 2;
        boolean isTopRank = ClientNationData.rank.equals("KING") || ClientNationData.rank.equals("DUKE");

        // With no nation, no hand-drawn controls exist, so the click is reported as unhandled.
        if (ClientNationData.nationName.isEmpty()) return false;

        // Member select
        List<String> members = ClientNationData.members;
        int memberY = py + 142;
        // Clicking a row selects it, and clicking the selected row again resets the index to -1.
        for (int i = 0; i < Math.min(members.size(), 5); i++) {
            if (mouseX >= px + 25 && mouseX <= px + W/2 && mouseY >= memberY && mouseY < memberY + 10) {
                selectedMemberIndex = (selectedMemberIndex == i) ? -1 : i;
                return true;
            }
            memberY += 11;
        }

        // Action Buttons click
        if (selectedMemberIndex >= 0 && selectedMemberIndex < members.size() && isTopRank) {
            int btnX = px + 25;
            int btnY = py + H - 42;
            String[] parts = members.get(selectedMemberIndex).split("\\|");
            // An entry with fewer than three fields yields an empty target string.
            String targetUuid = parts.length >= 3 ? parts[2] : "";

            if (mouseX >= btnX && mouseX <= btnX + 50 && mouseY >= btnY && mouseY <= btnY + 12) {
                PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.PROMOTE, targetUuid));
                return true;
            }
            if (mouseX >= btnX + 55 && mouseX <= btnX + 105 && mouseY >= btnY && mouseY <= btnY + 12) {
                PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.DEMOTE, targetUuid));
                return true;
            }
            if (mouseX >= btnX + 110 && mouseX <= btnX + 175 && mouseY >= btnY && mouseY <= btnY + 12) {
                PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.KICK, targetUuid));
                return true;
            }
        }

        // Requests click
        if (isTopRank && !ClientNationData.pendingRequests.isEmpty()) {
            int reqY = py + 142;
            for (int i = 0; i < Math.min(ClientNationData.pendingRequests.size(), 4); i++) {
                String[] parts = ClientNationData.pendingRequests.get(i).split("\\|");
                // A request entry without a uuid field yields an empty target string.
                String targetUuid = parts.length >= 2 ? parts[1] : "";
                
                int acceptX = px + W - 80;
                int denyX = px + W - 40;
                
                if (mouseX >= acceptX && mouseX <= acceptX + 35 && mouseY >= reqY - 1 && mouseY <= reqY + 9) {
                    PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.ACCEPT_JOIN, targetUuid));
                    return true;
                }
                if (mouseX >= denyX && mouseX <= denyX + 35 && mouseY >= reqY - 1 && mouseY <= reqY + 9) {
                    PacketDistributor.sendToServer(new NationActionPacket(NationActionPacket.Action.DENY_JOIN, targetUuid));
                    return true;
                }
                reqY += 11;
            }
        }

        return false;
    }

    /**
     * Draws the same 40-star field as the leaderboard screen: stars sit at i·97 mod width and i·61
     * mod height, with alpha 50 + 50·sin(time + i), and a zero alpha is skipped.
     */
    private void drawStars(GuiGraphics g, float time) {
        for (int i = 0; i < 40; i++) {
            int starX = (i * 97) % this.width;
            int starY = (i * 61) % this.height;
            int alpha = (int) (50 + Math.sin(time + i) * 50);
            if (alpha > 0) g.fill(starX, starY, starX + 1, starY + 1, 0x00FFFFFF | (alpha << 24));
        }
    }

    /**
     * Draws fifteen specks that sway across the panel width and fall 20 px per second, wrapping
     * every h px. Alpha is 150 minus half the drop, so alpha is 150 at the top of the panel.
     */
    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            int pX = px + (int)(Math.sin(time + i) * (w/2)) + (w/2);
            int pY = py + (int)((time * 20 + i * 30) % h);
            int alpha = 150 - (int)((pY - py) * 0.5);
            if (alpha > 0) g.fill(pX, pY, pX + 1, pY + 2, 0x00E9C878 | (alpha << 24));
        }
    }

    /**
     * Returning false keeps the game running while the screen is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
