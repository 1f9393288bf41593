// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: the 2D drawing context; records the text it is asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

/**
 * Draws nothing. Every string drawn (tooltip lines included) is recorded with its screen position
 * and colour, and every item drawn with its position, so a test or a person can read what a
 * screen or HUD shows. Positions are where the text lands on screen: the pose stack's translation
 * and scale are applied. Text outside the current scissor box is cut off and not recorded.
 */
public class GuiGraphics {
    /**
     * A string drawn at a screen position: its text without formatting codes, its ARGB colour (a
     * Component's own style colour when it has one), and whether it had a shadow.
     */
    public record DrawnString(String text, int x, int y, int color, boolean shadow) {
    }

    /** An item drawn at a screen position. */
    public record DrawnItem(ItemStack stack, int x, int y) {
    }

    private record Box(int x1, int y1, int x2, int y2) {
        boolean contains(int x, int y) { return x >= x1 && x < x2 && y >= y1 && y < y2; }
    }

    private final PoseStack pose = new PoseStack();
    private final Deque<Box> scissors = new ArrayDeque<>();
    private final List<DrawnString> strings = new ArrayList<>();
    private final List<DrawnItem> items = new ArrayList<>();
    private final int guiWidth;
    private final int guiHeight;

    /** A context the size of the game window's GUI. */
    public GuiGraphics() {
        this(Minecraft.getInstance().getWindow().getGuiScaledWidth(), Minecraft.getInstance().getWindow().getGuiScaledHeight());
    }

    public GuiGraphics(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() { return guiWidth; }
    public int guiHeight() { return guiHeight; }
    public PoseStack pose() { return pose; }

    /** Every string drawn so far, in drawing order. */
    public List<DrawnString> getDrawnStrings() { return Collections.unmodifiableList(strings); }

    /** Every item drawn so far, in drawing order. */
    public List<DrawnItem> getDrawnItems() { return Collections.unmodifiableList(items); }

    // ── Text ────────────────────────────────────────────────────────────────
    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        record(Font.visible(text), x, y, color, dropShadow);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    /** A colour in the component's own style wins over the given one (keeping the given alpha). */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        TextColor own = text.getStyle().getColor();
        return drawString(font, text.getString(), x, y, own == null ? color : (color & 0xFF000000) | own.getValue(), dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    /** Draws the text with its middle at x, with a shadow. */
    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    // ── Tooltips: one line under the other, beside the mouse ─────────────────
    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        renderTooltip(font, List.of(text.getVisualOrderText()), mouseX, mouseY);
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        renderTooltip(font, lines.stream().map(Component::getVisualOrderText).toList(), mouseX, mouseY);
    }

    public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
        int x = mouseX + 12;
        int y = mouseY - 12;
        for (FormattedCharSequence line : lines) {
            drawString(font, line, x, y, 0xFFFFFFFF, true);
            y += 10;
        }
    }

    /** The tooltip of an item: its name. */
    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        renderTooltip(font, stack.getHoverName(), mouseX, mouseY);
    }

    // ── Shapes and images: nothing to record ─────────────────────────────────
    public void fill(int x1, int y1, int x2, int y2, int color) { }
    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) { }
    public void hLine(int x1, int x2, int y, int color) { }
    public void vLine(int x, int y1, int y2, int color) { }

    /** A one-pixel frame just inside the box. */
    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }

    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        int[] at = transform(x, y);
        if (visible(at)) items.add(new DrawnItem(stack, at[0], at[1]));
    }

    // ── Scissor: drawing outside the box is cut off ──────────────────────────
    public void enableScissor(int x1, int y1, int x2, int y2) {
        int[] a = transform(x1, y1);
        int[] b = transform(x2, y2);
        Box box = new Box(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
        Box outer = scissors.peekLast();
        if (outer != null) {
            box = new Box(Math.max(box.x1, outer.x1), Math.max(box.y1, outer.y1), Math.min(box.x2, outer.x2), Math.min(box.y2, outer.y2));
        }
        scissors.addLast(box);
    }

    public void disableScissor() {
        if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissors.removeLast();
    }

    private void record(String text, int x, int y, int color, boolean shadow) {
        int[] at = transform(x, y);
        if (visible(at)) strings.add(new DrawnString(text, at[0], at[1], color, shadow));
    }

    private boolean visible(int[] at) {
        Box box = scissors.peekLast();
        return box == null || box.contains(at[0], at[1]);
    }

    private int[] transform(int x, int y) {
        Vector3f p = pose.last().pose().transformPosition(new Vector3f(x, y, 0));
        return new int[] {Math.round(p.x), Math.round(p.y)};
    }
}
