/*
 * Draws a client-side HUD after the game GUI renders each frame: a loadout title with a small
 * triangle marker, three ability slots bound to Z, X and C stacked near the bottom-left corner,
 * and a vertical mana bar to their right. onRender reads the active loadout from ClientAbilityData
 * and passes each slot to drawSlot and the mana area to drawManaBar, which reads ClientPlayerData.
 * Whether an icon texture exists is looked up once per resource location and kept in a static map.
 */
package com.ralvora.towers_attack.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "gimrstowerattack", value = Dist.CLIENT)
public class SkillHudOverlay {

    private static final int SLOT_SIZE = 18;
    private static final int GAP = 2;
    private static final int LEFT_MARGIN = 10;

    // Cache to avoid a resource lookup every frame
    private static final Map<ResourceLocation, Boolean> textureCache = new HashMap<>();

    @SubscribeEvent
    public static void onRender(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // Nothing is drawn without a player, with the GUI hidden, in creative or spectator mode,
        // or while dead.
        if (mc.player == null || mc.options.hideGui) return;
        if (mc.player.isCreative() || mc.player.isSpectator()) return;
        if (mc.player.isDeadOrDying()) return;

        GuiGraphics g = event.getGuiGraphics();

        int screenH = mc.getWindow().getGuiScaledHeight();

        int startX = LEFT_MARGIN;
        // The slot stack is 58 scaled pixels tall, so starting 90 above the bottom leaves it
        // ending 32 pixels above the screen edge.
        int startY = screenH - 90;
        ClientAbilityData.Loadout loadout = ClientAbilityData.getActive();
        drawTriangle(g, startX, startY - 16, 0xFFE9C878);
        g.pose().pushPose();
        // The translate comes before the scale so the title keeps its screen position and only its
        // size shrinks to 80%.
        g.pose().translate(startX + 20, startY - 14, 0);
        g.pose().scale(0.8f, 0.8f, 1.0f);
        g.drawString(mc.font, loadout.name, 0, 0, 0xFFE9C878, true);
        // Restoring the pose keeps the scale from leaking into the slots and mana bar drawn next.
        g.pose().popPose();

        drawSlot(g, mc, loadout.slots[0], 'Z', startX, startY);
        drawSlot(g, mc, loadout.slots[1], 'X', startX, startY + SLOT_SIZE + GAP);
        // 40 equals 2 * (SLOT_SIZE + GAP), so the third slot keeps the same spacing as the second.
        drawSlot(g, mc, loadout.slots[2], 'C', startX, startY + 40);

        // 18 * 3 + 2 * 2 = 58, so the mana bar runs from the top of the Z slot to the bottom of
        // the C slot.
        int totalHeight = (SLOT_SIZE * 3) + GAP * 2;
        drawManaBar(g, mc, startX + SLOT_SIZE + 4, startY, totalHeight);
    }

    private static void drawTriangle(GuiGraphics g, int x, int y, int color) {
        // Polygon-style triangle pointing up
        for (int i = 0; i < 8; i++) {
            // Row i spans 2i pixels centred on x + 8, so row 0 is empty and the rows widen
            // downward to 14 pixels, giving an apex at the top.
            g.fill(x + (8 - i), y + i, x + (8 + i), y + i + 1, color);
        }
    }

    private static void drawSlot(GuiGraphics g, Minecraft mc, ClientAbilityData.Ability ability, char key, int x, int y) {
        // A null ability counts as ready, so an empty slot gets the ready background but a grey
        // border and a dim key label.
        boolean ready = ability == null || ability.cooldown <= 0;

        int border = ability == null ? 0xFF333333 : (ready ? 0xFFE9C878 : 0xFF6E4FE0);
        int bg = ready ? 0xC01B1830 : 0xC01A0F2E;

        // One pixel lower than the slot, this translucent black fill shows as a shadow under the
        // bottom edge.
        g.fill(x, y + 1, x + SLOT_SIZE, y + SLOT_SIZE + 1, 0x60000000);
        g.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, border);
        // Insetting the background by one pixel leaves the border fill visible as a 1-pixel frame.
        g.fill(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, bg);

        if (ability != null) {
            if (textureExists(ability.icon)) {
                g.blit(ability.icon, x + 1, y + 1, 0f, 0f, 16, 16, 16, 16);
            } else {
                // Without an icon, the first letter of the name is drawn instead, coloured by
                // ability type and grey while cooling down.
                String initial = ability.name.substring(0, 1).toUpperCase();
                int color = switch (ability.type) {
                    case CLASS -> 0xFFFFAA00;
                    case RACE -> 0xFF55FF55;
                    case SKILL -> 0xFF55FFFF;
                };
                if (!ready) color = 0xFF888888;

                int textW = mc.font.width(initial);
                g.drawString(mc.font, initial, x + (SLOT_SIZE - textW) / 2, y + 5, color, true);
            }

            if (!ready) {
                g.fill(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, 0x99000000);
                // Cooldown is in ticks and is rounded up to whole seconds: 21 ticks gives (21 +
                // 19) / 20 = 2s, 20 ticks gives 1s.
                String text = ((ability.cooldown + 19) / 20) + "s";
                int cdW = mc.font.width(text);
                g.drawString(mc.font, text, x + (SLOT_SIZE - cdW) / 2, y + 5, 0xFFFF8A8A, true);
            }
        }

        String s = String.valueOf(key);
        int w = mc.font.width(s) + 2;
        // The key letter sits in a small dark box in the slot's top-left corner, over any icon or
        // cooldown text.
        g.fill(x + 1, y + 1, x + 1 + w, y + 9, 0x99000000);
        g.drawString(mc.font, s, x + 2, y + 1, ability != null && ready ? 0xFF8A83A8 : 0x60FFFFFF, false);
    }

    private static boolean textureExists(ResourceLocation rl) {
        // Both hits and misses are cached, so a resource's result is computed once and reused on
        // every later frame.
        return textureCache.computeIfAbsent(rl, r ->
                Minecraft.getInstance().getResourceManager().getResource(r).isPresent()
        );
    }

    private static void drawManaBar(GuiGraphics g, Minecraft mc, int x, int y, int height) {
        int current = ClientPlayerData.getMana();
        int max = ClientPlayerData.getMaxMana();
        // A non-positive maximum hides the bar and also avoids dividing by zero below.
        if (max <= 0) return;

        g.fill(x, y, x + 6, y + height, 0xFF6E4FE0);
        g.fill(x + 1, y + 1, x + 5, y + height - 1, 0xFF1A0F2E);

        // The ratio is capped at 1 so excess mana never overdraws; for height 58, 50 of 100 mana
        // fills round(56 * 0.5) = 28 pixels.
        float ratio = Math.min(1f, (float) current / max);
        int fillHeight = Math.round((height - 2) * ratio);

        if (fillHeight > 0) {
            // The fill grows upward from the inner bottom edge at y + height - 1.
            int fillY = y + (height - 1) - fillHeight;
            g.fill(x + 1, fillY, x + 5, y + height - 1, 0xFF9B7BFF);
            // A 1-pixel gold strip along the fill's left edge acts as a highlight.
            g.fill(x + 1, fillY, x + 2, y + height - 1, 0xFFE9C878);
        }
    }
}
