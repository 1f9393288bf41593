// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.InventoryScreen: the player's inventory screen and its entity preview.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {
    private InventoryScreen() {
    }

    /** Draws the entity in the box, turned towards the mouse: nothing in the stand-in, which draws no models. */
    public static void renderEntityInInventoryFollowsMouse(GuiGraphics graphics, int x1, int y1, int x2, int y2, int scale,
            float yOffset, float mouseX, float mouseY, LivingEntity entity) {
    }
}
