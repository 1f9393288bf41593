/*
 * Draws the shop container screen entirely by hand and turns shop actions into buttons that send a
 * ShopActionPacket to the server. init decides once, from the shop's owner UUID and pending
 * payout, which buttons exist. render then paints a starfield, a framed panel, slot frames and the
 * price before the base class draws widgets, items and tooltips, and the title is drawn there
 * rather than in renderLabels.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.menu.ShopMenu;
import com.ralvora.towers_attack.network.ShopActionPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Shop menu with a custom panel.
 * Owners get price and payout buttons; everyone else gets a Buy button.
 */
public class ShopScreen extends AbstractContainerScreen<ShopMenu> {
    private static final int W = 176;
    private static final int H = 166;

    private static final int COLOR_BG_TOP      = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM   = 0xFF000000;
    private static final int COLOR_PANEL_BG    = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER= 0xFFE9C878;
    private static final int COLOR_TEXT_GOLD   = 0xFFE9C878;

    public ShopScreen(ShopMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth  = W;
        this.imageHeight = H;
        this.titleLabelX     = 8;
        this.titleLabelY     = 6;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void init() {
        super.init();
        // Centres the panel; e.g. a 480-wide screen gives px = (480 - 176) / 2 = 152, and render
        // recomputes the same origin.
        int px = (width  - W) / 2;
        int py = (height - H) / 2;

        // A shop with no owner UUID counts as not owned, so every player then sees the Buy button.
        boolean isOwner = menu.getShop().getOwnerUUID() != null
                && menu.getShop().getOwnerUUID().equals(minecraft.player.getUUID());

        if (isOwner) {
            addRenderableWidget(StyledButton.neutral(px + 105, py + 20, 20, 20, Component.literal("+"), b ->
                    PacketDistributor.sendToServer(new ShopActionPacket(ShopActionPacket.Action.PRICE_UP)))
            );
            addRenderableWidget(StyledButton.neutral(px + 105, py + 45, 20, 20, Component.literal("-"), b ->
                    PacketDistributor.sendToServer(new ShopActionPacket(ShopActionPacket.Action.PRICE_DOWN)))
            );
            // Checked only when init runs, so a payout that appears while the screen is open gets
            // no Claim button until init runs again.
            if (menu.getShop().getPendingPayout() > 0) {
                addRenderableWidget(StyledButton.primary(px + 105, py + 70, 60, 20, Component.literal("Claim"), b ->
                        PacketDistributor.sendToServer(new ShopActionPacket(ShopActionPacket.Action.CLAIM_PAYOUT)))
                );
            }
        } else {
            addRenderableWidget(StyledButton.primary(px + 105, py + 20, 60, 20, Component.literal("BUY"), b ->
                    PacketDistributor.sendToServer(new ShopActionPacket(ShopActionPacket.Action.BUY)))
            );
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Seconds in [0, 100), wrapping every 100 s; drives the twinkle and glow phases.
        float time = (System.currentTimeMillis() % 100000L) / 1000.0f;
        g.fillGradient(0, 0, width, height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        for (int i = 0; i < 40; i++) {
            // Fixed scatter: star i sits at (97i mod width, 61i mod height), e.g. i = 5 on a
            // 320-wide screen gives x = 485 mod 320 = 165.
            int starX = (i * 97) % width;
            int starY = (i * 61) % height;
            // Alpha swings between 0 and 100; the truncating cast gives 0 near the sine's minimum,
            // and those stars are skipped.
            int alpha = (int)(50 + 50 * Math.sin(time + i));
            if (alpha > 0) g.fill(starX, starY, starX+1, starY+1, 0x00FFFFFF | (alpha << 24));
        }

        int px = (width  - W) / 2;
        int py = (height - H) / 2;

        // Alpha 20..80; each following fill overdraws the centre, leaving a 2-pixel glow ring,
        // then 1-pixel black and gold rings.
        int glowAlpha = (int)(50 + 30 * Math.sin(time * 2.0f));
        int glowColor = 0x00E9C878 | (glowAlpha << 24);
        g.fill(px - 4, py - 4, px + W + 4, py + H + 4, glowColor);
        g.fill(px - 2, py - 2, px + W + 2, py + H + 2, 0xFF000000);
        g.fill(px - 1, py - 1, px + W + 1, py + H + 1, COLOR_PANEL_BORDER);
        g.fillGradient(px, py, px + W, py + H, COLOR_PANEL_BG, 0xFF05030A);

        g.drawString(font, title, px + titleLabelX, py + titleLabelY, COLOR_TEXT_GOLD, false);

        for (var slot : menu.slots) {
            int sx = px + slot.x;
            int sy = py + slot.y;
            // Slot coordinates are panel-relative; an 18x18 gold square under a 16x16 dark one
            // leaves a 1-pixel frame per cell.
            g.fill(sx - 1, sy - 1, sx + 17, sy + 17, COLOR_PANEL_BORDER);
            g.fill(sx,     sy,     sx + 16, sy + 16, 0xFF0A0812);
        }
        g.drawString(font, "Price: " + menu.getShop().getPrice() + " Chips", px + 8, py + 50, COLOR_TEXT_GOLD, false);

        // Called after the custom painting so items, buttons and highlights land on top.
        super.render(g, mouseX, mouseY, partialTick);
        this.renderTooltip(g, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {}

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        // Only the inventory label is drawn here, because the title is already drawn in render and
        // would otherwise appear twice.
        g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0x404040, false);
    }
}
