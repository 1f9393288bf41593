/*
 * Shows a full-screen shop panel for one goblin, listing its trades with the client's chip balance
 * and sending a buy request for the clicked row. Only the goblin's entity id is kept, and
 * visibleTrades resolves it each frame and each click. When the entity is missing, visibleTrades
 * falls back to the start of the global trade list instead of showing nothing. render and
 * mouseClicked both derive rows from the same constants: panel centred on screen, first row 42
 * pixels below its top, 26 pixels per row. init and removed save, zero and later restore the menu
 * blur option as a pair, guarded by a flag.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.client.ClientMoneyData;
import com.ralvora.towers_attack.entity.custom.GoblinEntity;
import com.ralvora.towers_attack.entity.custom.GoblinTrades;
import com.ralvora.towers_attack.network.GoblinBuyPacket;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Goblin shop GUI. The trades shown are looked up from the goblin's UUID.
 * Clicking a row sends a {@link GoblinBuyPacket} to the server.
 */
public class GoblinTradeScreen extends Screen {

    private static final int PANEL_WIDTH = 380;
    private static final int PANEL_HEIGHT = 220;
    private static final int ROW_HEIGHT = 26;
    /**
     * Used only by the fallback in visibleTrades, which caps the global list at 6 entries.
     */
    private static final int MAX_ROWS = 6;
    
    private static final int COLOR_BG_TOP = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM = 0xFF000000;
    private static final int COLOR_PANEL_BG = 0xD0100C1A;
    /**
     * This gold border colour also tints the header text and the panel glow.
     */
    private static final int COLOR_PANEL_BORDER = 0xFFE9C878;
    private static final int COLOR_ROW_BG_TOP = 0xFF151020;
    private static final int COLOR_ROW_BG_BOT = 0xFF0A0812;
    private static final int COLOR_ROW_HOVER = 0xFF2E2750;
    private static final int COLOR_ROW_BORDER = 0xFF6E4FE0;
    private static final int COLOR_TEXT = 0xFFE9E4F5;
    private static final int COLOR_TEXT_DIM = 0xFF8A83A8;
    private static final int COLOR_PRICE = 0xFFFFDD55;
    private static final int COLOR_PRICE_BAD = 0xFFFF5555;
    
    /**
     * An entity id, not a reference; the goblin is looked up again whenever trades are needed, so
     * a despawned goblin simply yields the fallback list.
     */
    private final int goblinEntityId;

    private int previousMenuBlur = 0;
    /**
     * Lets repeated init calls on resize keep the first captured blur value instead of overwriting
     * it with the 0 set here.
     */
    private boolean menuBlurSaved = false;

    public GoblinTradeScreen(int goblinEntityId) {
        super(Component.literal("Goblin Trades"));
        this.goblinEntityId = goblinEntityId;
    }

    @Override
    protected void init() {
        super.init();
        if (minecraft != null) {
            if (!menuBlurSaved) {
                previousMenuBlur = minecraft.options.menuBackgroundBlurriness().get();
                menuBlurSaved = true;
            }
            // Blur stays at 0 for as long as the screen is open.
            minecraft.options.menuBackgroundBlurriness().set(0);
        }
        int px = (this.width - PANEL_WIDTH) / 2;
        int py = (this.height - PANEL_HEIGHT) / 2;
        int closeSize = 16;
        // Close button, 16 pixels square, placed above the panel's top-right corner at (px + 361,
        // py - 20).
        this.addRenderableWidget(StyledButton.danger(
            px + PANEL_WIDTH - closeSize - 3, py - closeSize - 4, closeSize, closeSize,
            Component.literal("X"), b -> this.onClose()));
    }

    @Override
    public void removed() {
        super.removed();
        if (minecraft != null) {
            // Restoring only when a value was saved keeps an unmatched removed call from writing
            // the default 0 into the option.
            if (menuBlurSaved) {
                minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
                menuBlurSaved = false;
            }
        }
    }

    /**
     * The UUID lookup gives this goblin's own trade list.
     */
    private List<GoblinTrades.Trade> visibleTrades() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null) {
            Entity e = mc.level.getEntity(goblinEntityId);
            if (e instanceof GoblinEntity g) return GoblinTrades.tradesFor(g.getUUID());
        }
        // Fallback (shows the first MAX_ROWS trades) so the screen still renders
        // if the entity isn't loaded in the client's level.
        return GoblinTrades.all().subList(0, Math.min(MAX_ROWS, GoblinTrades.all().size()));
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Seconds, wrapped every 100 seconds; shared by the glow, stars and particles so they
        // animate together.
        float time = (System.currentTimeMillis() % 100000) / 1000f;

        // Themed gradient background
        g.fillGradient(0, 0, this.width, this.height, COLOR_BG_TOP, COLOR_BG_BOTTOM);

        // Animated stars
        drawStars(g, time);

        int px = (this.width - PANEL_WIDTH) / 2;
        int py = (this.height - PANEL_HEIGHT) / 2;

        // Panel glow
        int glowAlpha = (int)(50 + Math.sin(time * 2) * 30);
        // Alpha swings 20 to 80; the border's RGB is kept and only the top byte is replaced.
        int glowColor = (COLOR_PANEL_BORDER & 0x00FFFFFF) | (glowAlpha << 24);
        g.fill(px - 4, py - 4, px + PANEL_WIDTH + 4, py + PANEL_HEIGHT + 4, glowColor);

        // Panel border
        g.fill(px - 2, py - 2, px + PANEL_WIDTH + 2, py + PANEL_HEIGHT + 2, 0xFF000000);
        // Drawn one pixel larger than the panel so that, once the gradient covers the interior,
        // only a one-pixel outline is left.
        g.fill(px - 1, py - 1, px + PANEL_WIDTH + 1, py + PANEL_HEIGHT + 1, COLOR_PANEL_BORDER);
        g.fillGradient(px, py, px + PANEL_WIDTH, py + PANEL_HEIGHT, COLOR_PANEL_BG, 
                       0xFF05030A);

        // Header
        g.drawCenteredString(this.font, Component.literal("G O B L I N   M E R C H A N T")
                .withStyle(ChatFormatting.BOLD), px + PANEL_WIDTH / 2, py + 10, COLOR_PANEL_BORDER);
        g.drawCenteredString(this.font, 
            Component.literal("Your Chips: " + ClientMoneyData.formatted()), 
            px + PANEL_WIDTH / 2, py + 24, COLOR_PRICE);

        // Trade rows
        int startY = py + 42;
        List<GoblinTrades.Trade> trades = visibleTrades();
        int balanceInt = ClientMoneyData.get();
        
        for (int i = 0; i < trades.size(); i++) {
            GoblinTrades.Trade t = trades.get(i);
            int rowY = startY + i * ROW_HEIGHT;
            int rowX = px + 8;
            int rowW = PANEL_WIDTH - 16;
            
            boolean hovered = mouseX >= rowX && mouseX < rowX + rowW &&
                            mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            // Compares against the client's cached balance, so this affects colours only; clicks
            // are sent either way.
            boolean affordable = balanceInt >= t.chipCost();
            
            // Row border
            int border = hovered ? 0xFFFFFFFF : (affordable ? COLOR_ROW_BORDER : 0xFF3C3F52);
            // The background below stops one pixel short of the row bottom, so this fill shows as
            // a frame; white marks the hovered row.
            g.fill(rowX - 1, rowY - 1, rowX + rowW + 1, rowY + ROW_HEIGHT, border);
            
            // Row background
            if (hovered) {
                g.fillGradient(rowX, rowY, rowX + rowW, rowY + ROW_HEIGHT - 1, 
                             COLOR_ROW_HOVER, COLOR_ROW_BG_BOT);
            } else {
                g.fillGradient(rowX, rowY, rowX + rowW, rowY + ROW_HEIGHT - 1, 
                             COLOR_ROW_BG_TOP, COLOR_ROW_BG_BOT);
            }
            
            // Item icon
            g.renderItem(t.result(), rowX + 4, rowY + 4);
            
            // Item name
            String itemName = t.result().getHoverName().getString() + 
                (t.result().getCount() > 1 ? " ×" + t.result().getCount() : "");
            // Text starts 26 pixels in, to the right of the 16-pixel item icon drawn at rowX + 4.
            g.drawString(this.font, itemName, rowX + 26, rowY + 4, COLOR_TEXT, false);
            
            // Price
            String priceText = t.chipCost() + " Chips";
            // Width is measured so the price can end 8 pixels inside the row's right edge whatever
            // its length.
            int priceWidth = this.font.width(priceText);
            g.drawString(this.font, priceText,
                rowX + rowW - priceWidth - 8, rowY + 4,
                affordable ? COLOR_PRICE : COLOR_PRICE_BAD, true);
            
            // Status text
            g.drawString(this.font, affordable ? "Click to buy" : "Not enough chips",
                rowX + 26, rowY + 15, 
                affordable ? COLOR_TEXT_DIM : COLOR_PRICE_BAD, false);
        }

        // Floating particles
        drawParticles(g, px, py, PANEL_WIDTH, PANEL_HEIGHT, time);

        super.render(g, mouseX, mouseY, partialTick);
    }

    private void drawStars(GuiGraphics g, float time) {
        for (int i = 0; i < 40; i++) {
            // 40 stars at fixed spots from multiples of 97 and 61 wrapped by the screen size; star
            // 3 sits at (291 mod width, 183 mod height).
            int sx = (i * 97) % this.width;
            int sy = (i * 61) % this.height;
            // The index-offset sine phase makes neighbouring stars twinkle out of step, with alpha
            // from 0 to 100.
            int alpha = (int)(50 + Math.sin(time + i) * 50);
            if (alpha > 0) {
                g.fill(sx, sy, sx + 1, sy + 1, 0x00FFFFFF | (alpha << 24));
            }
        }
    }

    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            // Horizontal drift covers the whole panel: sin * 190 + 190 ranges from 0 to 380 past
            // px.
            int pX = px + (int)(Math.sin(time + i) * (w/2)) + w/2;
            // Falls at 20 pixels per second, starting 30 pixels apart, and wraps every 220 pixels
            // back to the top.
            int pY = py + (int)((time * 20 + i * 30) % h);
            // Alpha drops by half a point per pixel of depth: 150 at the top, 100 at 100 pixels
            // down.
            int alpha = 150 - (int)((pY - py) * 0.5);
            if (alpha > 0) {
                g.fill(pX, pY, pX + 1, pY + 2, 0x00E9C878 | (alpha << 24));
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The close button is tested first, so a click on it never counts as a purchase.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        // Repeats render's geometry; if either side changes alone, clicks would land on a
        // different row than the one highlighted.
        int px = (this.width - PANEL_WIDTH) / 2;
        int py = (this.height - PANEL_HEIGHT) / 2;
        int startY = py + 42;

        List<GoblinTrades.Trade> trades = visibleTrades();
        for (int i = 0; i < trades.size(); i++) {
            int rowY = startY + i * ROW_HEIGHT;
            int rowX = px + 8;
            int rowW = PANEL_WIDTH - 16;
            
            if (mouseX >= rowX && mouseX < rowX + rowW &&
                mouseY >= rowY && mouseY < rowY + ROW_HEIGHT) {
                // The packet carries the trade id rather than the row index, so it does not depend
                // on list order.
                PacketDistributor.sendToServer(new GoblinBuyPacket(goblinEntityId, trades.get(i).id()));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPauseScreen() { return false; }

    /** Open the GUI for a specific goblin entity. */
    public static void openFor(Entity goblin) {
        Minecraft.getInstance().setScreen(new GoblinTradeScreen(goblin.getId()));
    }
}
