/*
 * Shows a full-screen shop panel for one elf, listing that elf's trades beside the client's chip
 * balance and sending a buy request when a row is clicked. The screen stores only the elf's entity
 * id. Each frame and each click, tradesList resolves the entity in the client level and asks
 * ElfTrades for the list tied to its UUID, so rows appear or vanish as the entity loads. render
 * and mouseClicked each compute the same panel and row geometry, so a layout change must be made
 * in both. init saves the menu blur option and sets it to zero, and removed puts the saved value
 * back.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.client.ClientMoneyData;
import com.ralvora.towers_attack.entity.custom.ElfEntity;
import com.ralvora.towers_attack.entity.custom.ElfTrades;
import com.ralvora.towers_attack.network.ElfBuyPacket;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Trading screen for a specific Elf. The trades shown are looked up from the
 * Elf's UUID; clicking a row sends an {@link ElfBuyPacket} with the Elf's
 * entity id and the chosen trade id to the server.
 */
public class ElfTradeScreen extends Screen {

    /**
     * The panel is centred by halving the spare screen space; on a 480-pixel-wide screen px = (480
     * - 380) / 2 = 50.
     */
    private static final int PANEL_WIDTH = 380;
    private static final int PANEL_HEIGHT = 220;
    /**
     * Row i starts at py + 42 + i * 26, so the third row (i = 2) begins at py + 94.
     */
    private static final int ROW_HEIGHT = 26;
    private static final int MAX_ROWS = 6;
    
    private static final int COLOR_BG_TOP = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM = 0xFF000000;
    /**
     * Colours are ARGB; alpha 0xD0 makes the panel's top slightly translucent before its gradient
     * darkens to an opaque colour.
     */
    private static final int COLOR_PANEL_BG = 0xD0100C1A;
    private static final int COLOR_PANEL_BORDER = 0xFF6FBF7A;
    private static final int COLOR_ROW_BG_TOP = 0xFF0F1B14;
    private static final int COLOR_ROW_BG_BOT = 0xFF07100A;
    private static final int COLOR_ROW_HOVER = 0xFF16281E;
    private static final int COLOR_ROW_BORDER = 0xFF4FBF6E;
    private static final int COLOR_TEXT = 0xFFE9F5EC;
    private static final int COLOR_TEXT_DIM = 0xFF7A9282;
    private static final int COLOR_PRICE = 0xFFFFDD55;
    private static final int COLOR_PRICE_BAD = 0xFFFF5555;

    private final int elfEntityId;
    private int previousMenuBlur = 0;
    /**
     * init runs again whenever the screen is resized, and without this flag that second run would
     * record the 0 it had just set, so removed would later restore 0.
     */
    private boolean menuBlurSaved = false;

    public ElfTradeScreen(int elfEntityId) {
        super(Component.literal("Elf Trades"));
        this.elfEntityId = elfEntityId;
    }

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
        int px = (this.width - PANEL_WIDTH) / 2;
        int py = (this.height - PANEL_HEIGHT) / 2;
        int closeSize = 16;
        // The close button sits just above the panel's top-right corner, at x = px + 380 - 16 - 3
        // = px + 361 and y = py - 20.
        this.addRenderableWidget(StyledButton.danger(
            px + PANEL_WIDTH - closeSize - 3, py - closeSize - 4, closeSize, closeSize,
            Component.literal("X"), b -> this.onClose()));
    }

    @Override
    public void removed() {
        super.removed();
        if (minecraft != null) {
            minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            // Clearing the flag lets a later init on this same instance capture a fresh blur
            // value.
            menuBlurSaved = false;
        }
    }

    /**
     * Returns an empty list when there is no client level or the id does not resolve to an
     * ElfEntity; render then draws no rows and clicks fall through.
     */
    private List<ElfTrades.Trade> tradesList() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null) {
            Entity e = mc.level.getEntity(elfEntityId);
            if (e instanceof ElfEntity elf) {
                return ElfTrades.tradesFor(elf.getUUID());
            }
        }
        return List.of();
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Time in seconds, wrapped every 100 seconds to keep the float small; it drives the glow
        // pulse, star twinkle and particle drift.
        float time = (System.currentTimeMillis() % 100000) / 1000f;

        g.fillGradient(0, 0, this.width, this.height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        drawStars(g, time);

        int px = (this.width - PANEL_WIDTH) / 2;
        int py = (this.height - PANEL_HEIGHT) / 2;

        // glowAlpha swings between 20 and 80 as sin goes from -1 to 1, and the next line puts it
        // in place of the border colour's alpha.
        int glowAlpha = (int)(50 + Math.sin(time * 2) * 30);
        int glowColor = (COLOR_PANEL_BORDER & 0x00FFFFFF) | (glowAlpha << 24);
        g.fill(px - 4, py - 4, px + PANEL_WIDTH + 4, py + PANEL_HEIGHT + 4, glowColor);

        // Layers paint back to front: the 4-pixel glow, a 2-pixel black rim, a 1-pixel border,
        // then the panel gradient over the middle.
        g.fill(px - 2, py - 2, px + PANEL_WIDTH + 2, py + PANEL_HEIGHT + 2, 0xFF000000);
        g.fill(px - 1, py - 1, px + PANEL_WIDTH + 1, py + PANEL_HEIGHT + 1, COLOR_PANEL_BORDER);
        g.fillGradient(px, py, px + PANEL_WIDTH, py + PANEL_HEIGHT, COLOR_PANEL_BG, 
                       0xFF05030A);

        g.drawCenteredString(this.font, Component.literal("E L V E N   M E R C H A N T")
                .withStyle(ChatFormatting.BOLD), px + PANEL_WIDTH / 2, py + 10, COLOR_PANEL_BORDER);
        g.drawCenteredString(this.font, 
            Component.literal("Your Chips: " + ClientMoneyData.formatted()), 
            px + PANEL_WIDTH / 2, py + 24, COLOR_PRICE);

        int startY = py + 42;
        List<ElfTrades.Trade> trades = tradesList();
        int balanceInt = ClientMoneyData.get();
        
        for (int i = 0; i < trades.size(); i++) {
            ElfTrades.Trade trade = trades.get(i);
            int rowY = startY + i * ROW_HEIGHT;
            int rowX = px + 8;
            int rowW = PANEL_WIDTH - 16;
            
            boolean hovered = mouseX >= rowX && mouseX < rowX + rowW &&
                            mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            // Affordability only changes colours and the status line; mouseClicked does not check
            // it.
            boolean affordable = balanceInt >= trade.chipCost();
            
            int border = hovered ? 0xFFFFFFFF : (affordable ? COLOR_ROW_BORDER : 0xFF3C3F52);
            // The border rectangle reaches one pixel past the row on the top and sides, and the
            // row background stops one pixel short of the bottom, so a thin frame shows around
            // each row.
            g.fill(rowX - 1, rowY - 1, rowX + rowW + 1, rowY + ROW_HEIGHT, border);
            
            if (hovered) {
                g.fillGradient(rowX, rowY, rowX + rowW, rowY + ROW_HEIGHT - 1, 
                             COLOR_ROW_HOVER, COLOR_ROW_BG_BOT);
            } else {
                g.fillGradient(rowX, rowY, rowX + rowW, rowY + ROW_HEIGHT - 1, 
                             COLOR_ROW_BG_TOP, COLOR_ROW_BG_BOT);
            }
            
            g.renderItem(trade.result(), rowX + 4, rowY + 4);
            // The count is appended only when above 1; a stack of 4 reads as the name followed by
            // ×4.
            String itemName = trade.result().getHoverName().getString() + 
                (trade.result().getCount() > 1 ? " ×" + trade.result().getCount() : "");
            g.drawString(this.font, itemName, rowX + 26, rowY + 4, COLOR_TEXT, false);
            
            String priceText = trade.chipCost() + " Chips";
            int priceWidth = this.font.width(priceText);
            // Right-aligned: the price ends 8 pixels inside the row's right edge whatever its
            // width.
            g.drawString(this.font, priceText,
                rowX + rowW - priceWidth - 8, rowY + 4,
                affordable ? COLOR_PRICE : COLOR_PRICE_BAD, true);
            
            g.drawString(this.font, affordable ? "Click to buy" : "Not enough chips",
                rowX + 26, rowY + 15, 
                affordable ? COLOR_TEXT_DIM : COLOR_PRICE_BAD, false);
        }

        drawParticles(g, px, py, PANEL_WIDTH, PANEL_HEIGHT, time);

        super.render(g, mouseX, mouseY, partialTick);
    }

    private void drawStars(GuiGraphics g, float time) {
        for (int i = 0; i < 40; i++) {
            // Star positions are fixed multiples of 97 and 61 wrapped by the screen size, and each
            // star's sine phase is offset by its index, so brightness twinkles between 0 and 100.
            int sx = (i * 97) % this.width;
            int sy = (i * 61) % this.height;
            int alpha = (int)(50 + Math.sin(time + i) * 50);
            if (alpha > 0) {
                g.fill(sx, sy, sx + 1, sy + 1, 0x00FFFFFF | (alpha << 24));
            }
        }
    }

    private void drawParticles(GuiGraphics g, int px, int py, int w, int h, float time) {
        for (int i = 0; i < 15; i++) {
            // sin maps to -190..190 and adding w/2 shifts it, so particles sweep from px to px +
            // 380.
            int pX = px + (int)(Math.sin(time + i) * (w/2)) + w/2;
            // Particles fall 20 pixels per second, start 30 pixels apart, and wrap to the panel
            // top after h pixels.
            int pY = py + (int)((time * 20 + i * 30) % h);
            // Fades with depth: alpha 150 at the top edge, 100 at 100 pixels down, about 41 near
            // the bottom.
            int alpha = 150 - (int)((pY - py) * 0.5);
            if (alpha > 0) g.fill(pX, pY, pX + 1, pY + 2, 0x00E9C878 | (alpha << 24));
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The close button gets the click before any trade row.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        // Any mouse button counts, and the trade list is fetched again so the hit test matches
        // what was drawn.
        int px = (this.width - PANEL_WIDTH) / 2;
        int py = (this.height - PANEL_HEIGHT) / 2;
        int startY = py + 42;
        List<ElfTrades.Trade> trades = tradesList();
        for (int i = 0; i < trades.size(); i++) {
            int rowY = startY + i * ROW_HEIGHT;
            int rowX = px + 8;
            int rowW = PANEL_WIDTH - 16;
            if (mouseX >= rowX && mouseX < rowX + rowW && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT) {
                // Sends the trade's id, not its row index, with the elf's entity id.
                PacketDistributor.sendToServer(new ElfBuyPacket(elfEntityId, trades.get(i).id()));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPauseScreen() { return false; }

    /** Open the GUI for a specific elf entity. */
    public static void openFor(Entity elf) {
        Minecraft.getInstance().setScreen(new ElfTradeScreen(elf.getId()));
    }
}
