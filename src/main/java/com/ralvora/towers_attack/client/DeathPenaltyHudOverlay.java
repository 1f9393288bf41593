/*
 * Draws a centered death-penalty timer banner near the top of the screen after each GUI render. It
 * reads the countdown from ClientDeathPenaltyData and draws nothing when no penalty is active, the
 * GUI is hidden, or the player is absent, in creative or a spectator.
 */
package com.ralvora.towers_attack.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "gimrstowerattack", value = Dist.CLIENT)
public class DeathPenaltyHudOverlay {

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        if (!ClientDeathPenaltyData.isActive()) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;
        // Niet tonen voor spectators of creative.
        if (mc.player.isCreative() || mc.player.isSpectator()) return;

        GuiGraphics g = event.getGuiGraphics();
        int screenW = mc.getWindow().getGuiScaledWidth();
        int y = 12;

        String text = "☠ Death Penalty — " + ClientDeathPenaltyData.formatted();
        int width = mc.font.width(text);
        // On a 400 px wide GUI with 100 px of text, x is 150, so the background box spans 144 to
        // 256.
        int x = (screenW - width) / 2;

        // Donker rood bg + tekst
        g.fill(x - 6, y - 4, x + width + 6, y + 12, 0xC0_200A0A);
        // A one-pixel strip along the top edge of the background box, drawn after it so it sits on
        // top.
        g.fill(x - 6, y - 4, x + width + 6, y - 3, 0xFF_ff4444);
        g.drawString(mc.font, Component.literal(text).withStyle(ChatFormatting.RED),
                x, y, 0xFF_FF8888, true);
    }
}
