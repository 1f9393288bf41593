package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.client.gui.ManaIcons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Compacte mana-balk links naast de hotbar: icoon, "huidig / max"-label en een
 * gevulde balk met lichte bovenrand.
 */
@EventBusSubscriber(modid = "gimrstowerattack", value = Dist.CLIENT)
public class ManaHudOverlay {

    private static final int   BAR_WIDTH   = 80;
    private static final int   BAR_HEIGHT  = 6;
    private static final int   COLOR_BORDER = 0xFF_6E4FE0;
    private static final int   COLOR_BG     = 0xFF_1A0F2E;
    private static final int   COLOR_FILL_LO = 0xFF_2A1A5C;
    private static final int   COLOR_FILL_HI = 0xFF_9B7BFF;
    private static final int   COLOR_TEXT   = 0xFF_E9C878;
    private static final int   COLOR_LABEL  = 0xFF_8A83A8;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;
        if (mc.player.isCreative() || mc.player.isSpectator()) return;
        // Niet tonen terwijl de speler dood is.
        if (mc.player.isDeadOrDying()) return;

        int current = ClientPlayerData.getMana();
        int max = ClientPlayerData.getMaxMana();
        if (max <= 0) return; // nog geen mana-state bekend

        GuiGraphics g = event.getGuiGraphics();
        int screenW = mc.getWindow().getGuiScaledWidth();
        int screenH = mc.getWindow().getGuiScaledHeight();

        // Hotbar is 182 px breed, horizontaal gecentreerd
        int hotbarLeft = (screenW - 182) / 2;
        int hotbarY = screenH - 22;
        // Balk links naast de hotbar
        int barX = hotbarLeft - BAR_WIDTH - 8;
        // The label row sits 2 px below the hotbar top and the bar 12 px lower. On a 400 px wide
        // screen, hotbarLeft is 109 and barX is 21.
        int barY = hotbarY + 2;

        ManaIcons.drawSmall(g, barX, barY - 1);
        String label = current + " / " + max;
        g.drawString(mc.font, Component.literal(label), barX + 12, barY, COLOR_TEXT, true);

        int fillY = barY + 12;
        g.fill(barX - 1, fillY - 1, barX + BAR_WIDTH + 1, fillY + BAR_HEIGHT + 1, COLOR_BORDER);
        g.fill(barX, fillY, barX + BAR_WIDTH, fillY + BAR_HEIGHT, COLOR_BG);

        // Capped at 1 so extra mana can't overflow the bar. A negative current gives filled <= 0,
        // so nothing is filled.
        float ratio = Math.min(1.0f, (float) current / (float) max);
        // The fill uses the inner 78 px. For example, 25 / 100 gives round(19.5) = 20 px.
        int filled = Math.round((BAR_WIDTH - 2) * ratio);
        if (filled > 0) {
            // A dark fill over the 4 inner rows, with a 1 px light line on top.
            g.fill(barX + 1, fillY + 1, barX + 1 + filled, fillY + BAR_HEIGHT - 1, COLOR_FILL_LO);
            g.fill(barX + 1, fillY + 1, barX + 1 + filled, fillY + 2, COLOR_FILL_HI);
        }
    }
}
