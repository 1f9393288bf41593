/*
 * Shows the client's known titles as a paged list of four rows, with details of the selected title
 * on the right, and asks the server to equip or remove a title through an EquipTitlePacket. `init`
 * builds the three buttons and turns menu blur off after saving the player's setting, and
 * `removed` restores it. `page` and `selected` are shared by rendering, clicking and scrolling.
 * Both are clamped wherever they are used, because the list from `ClientTitleData` can change size
 * at any time. `tick` re-reads that data every tick so the equip button's label and state follow
 * the server's answers.
 */
package com.ralvora.towers_attack.client.gui;

import com.ralvora.towers_attack.client.ClientTitleData;
import com.ralvora.towers_attack.leveling.StatType;
import com.ralvora.towers_attack.network.EquipTitlePacket;
import com.ralvora.towers_attack.titles.TitleDefinition;
import com.ralvora.towers_attack.titles.TitleRarity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/** Title selection screen. */
public class TitleScreen extends Screen {
    /**
     * The panel is W by H and centred on screen; the left LIST_W pixels hold the list, and the
     * details column starts to the right of the divider drawn at LIST_W.
     */
    private static final int W = 380, H = 220;
    private static final int ROWS_PER_PAGE = 4;
    /**
     * Rows are placed ROW_H apart but drawn 30 high, which leaves a 2-pixel gap between them.
     */
    private static final int ROW_H = 32;
    private static final int LIST_W = 200;
    private static final int COLOR_BG_TOP = 0xFF0A0816;
    private static final int COLOR_BG_BOTTOM = 0xFF000000;
    private static final int PANEL_BG_TOP = 0xFFF1DEB3;
    private static final int PANEL_BG_BOTTOM = 0xFFE9CDA3;
    private static final int PANEL_BORDER = 0xFF4A3319;
    private static final int ROW_BG = 0xFFDCBC8B;
    private static final int ROW_BG_SELECTED = 0xFFF1DEB3;
    private static final int TEXT_DARK = 0xFF3A2410;
    private static final int TEXT_MUTED = 0xFF6B5030;
    private int page = 0;
    /**
     * `selected` is an absolute index into the whole title list, not a position within the current
     * page.
     */
    private int selected = 0;
    private StyledButton equipButton;
    private Button prevPageButton, nextPageButton;
        /**
         * Holds the player's blur setting while this screen forces it to 0; `menuBlurSaved` keeps
         * a second `init` call (for example on resize) from saving the 0 this screen set.
         */
        private int previousMenuBlur = 0;
        private boolean menuBlurSaved = false;

    public TitleScreen() { super(Component.literal("Titles")); }

    @Override public boolean isPauseScreen() { return false; }

    @Override protected void init() {
        super.init();
        if (this.minecraft != null) {
            if (!menuBlurSaved) {
                previousMenuBlur = this.minecraft.options.menuBackgroundBlurriness().get();
                menuBlurSaved = true;
            }
            this.minecraft.options.menuBackgroundBlurriness().set(0);
        }
        // The same centring formula is used in `render` and `currentRows`, so buttons, drawn rows
        // and click areas line up.
        int x = (width - W) / 2, y = (height - H) / 2;
        equipButton = StyledButton.danger(x + LIST_W + 40, y + H - 33,
                120,16, Component.literal("Equip"), b -> equipSelected());
        addRenderableWidget(equipButton);
        int pageBtnY = y + H - 26;
        prevPageButton = StyledButton.neutral(x + 14, pageBtnY, 20, 18,
                Component.literal("<"), b -> { if (page > 0) page--; });
        nextPageButton = StyledButton.neutral(x + LIST_W - 18, pageBtnY, 20, 18,
                Component.literal(">"), b -> {
                    // Last page index is (size - 1) / 4 with integer division: 9 titles give 2, so
                    // pages 0 to 2; an empty list gives 0 after Math.max.
                    int max = Math.max(0, (ClientTitleData.getTitles().size() - 1) / ROWS_PER_PAGE);
                    if (page < max) page++;
                });
        addRenderableWidget(prevPageButton);
        addRenderableWidget(nextPageButton);
        // Sets the button's state right away, instead of waiting for the first tick.
        updateEquipButton();
    }

    @Override
    public void removed() {
        super.removed();
        if (this.minecraft != null) {
            // Restores the saved blur and clears the flag so that a later `init` on this instance
            // saves the setting again.
            this.minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            menuBlurSaved = false;
        }
    }

    /**
     * One visible row: `index` is its absolute position in the title list, and the rectangle is
     * used both for drawing and for hit-testing clicks.
     */
    private record RowRect(int index, TitleDefinition title, int x, int y, int w, int h) {}

        /**
         * Builds the rectangles for the current page and also clamps `page` in place, since the
         * list may have shrunk; for example, with 6 titles on page 1, start is 4 and rows 4 and 5
         * sit at y offsets 0 and 32.
         */
        private List<RowRect> currentRows() {
        List<RowRect> rows = new ArrayList<>();
        List<TitleDefinition> titles = ClientTitleData.getTitles();
        if (titles.isEmpty()) return rows;
        int maxPage = Math.max(0, (titles.size() - 1) / ROWS_PER_PAGE);
        page = Math.max(0, Math.min(page, maxPage));
        int x = (width - W) / 2 + 14;
        int y = (height - H) / 2 + 44;
        int rowW = LIST_W - 28;
        int rowHeight = 30;
        int start = page * ROWS_PER_PAGE;
        for (int i = 0; i < ROWS_PER_PAGE && start + i < titles.size(); i++) {
            rows.add(new RowRect(start + i, titles.get(start + i), x, y + i * ROW_H, rowW, rowHeight));
        }
        return rows;
    }

    /**
     * Left empty so the default menu background is not drawn; `render` paints its own gradient and
     * stars.
     */
    @Override public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Seconds that wrap every 100 s, used as the phase of the star twinkle.
        float time = (System.currentTimeMillis() % 100000) / 1000.0f;
        g.fillGradient(0, 0, width, height, COLOR_BG_TOP, COLOR_BG_BOTTOM);
        for (int i = 0; i < 40; i++) {
            // Places 40 stars at fixed scattered spots from multiples of 97 and 61 wrapped to the
            // screen size; alpha 50 + 50·sin ranges from 0 to 100, so a star fades out completely
            // at the bottom of its cycle and is skipped then.
            int starX = (i * 97) % width;
            int starY = (i * 61) % height;
            int alpha = (int) (50 + Math.sin(time + i) * 50);
            if (alpha > 0) {
                g.fill(starX, starY, starX + 1, starY + 1, (alpha << 24) | 0xFFFFFF);
            }
        }
        int x = (width - W) / 2, y = (height - H) / 2;
        // Draws the frame in layers: a translucent shadow, a black outline, the border colour,
        // then the gradient panel, with the list/detail divider drawn on top.
        g.fill(x - 8, y - 8, x + W + 8, y + H + 10, 0x80000000);
        g.fill(x - 4, y - 4, x + W + 4, y + H + 6, 0xFF000000);
        g.fill(x - 3, y - 3, x + W + 3, y + H + 3, PANEL_BORDER);
        g.fillGradient(x, y, x + W, y + H, PANEL_BG_TOP, PANEL_BG_BOTTOM);
        g.fill(x + LIST_W, y + 6, x + LIST_W + 2, y + H - 6, PANEL_BORDER);
        g.drawCenteredString(font, Component.literal("Titles")
                        .withStyle(ChatFormatting.BOLD),
                x + LIST_W / 2, y + 12, TEXT_DARK);
        List<TitleDefinition> titles = ClientTitleData.getTitles();
        int maxPage = Math.max(0, (titles.size() - 1) / ROWS_PER_PAGE);
        g.drawCenteredString(font, Component.literal("Page " + (page + 1) + "/" + (maxPage + 1)),
                x + LIST_W / 2, y + H - 24, TEXT_MUTED);
        // The arrows' enabled state is recomputed every frame; their click handlers still check
        // the bounds themselves.
        prevPageButton.active = page > 0;
        nextPageButton.active = page < maxPage;
        for (RowRect row : currentRows()) drawRow(g, row);
        if (!titles.isEmpty()) {
            // `selected` is clamped only for this read and is not rewritten, so it points back at
            // the same entry if the list grows again.
            TitleDefinition title = titles.get(Math.max(0, Math.min(selected, titles.size() - 1)));
            drawDetails(g, x + LIST_W + 20, y + 14, x + W - 20, title);
        } else {
            g.drawString(font, Component.literal("Waiting for title data..."),
                    x + LIST_W + 20, y + 30, TEXT_DARK, false);
        }
        // Drawn last so the buttons appear over the panel.
        super.render(g, mouseX, mouseY, partialTick);
    }

    private void drawRow(GuiGraphics g, RowRect row) {
        TitleDefinition title = row.title();
        boolean isSelected = row.index() == selected;
        boolean unlocked = ClientTitleData.isUnlocked(title.id());
        int bg = isSelected ? ROW_BG_SELECTED : ROW_BG;
        g.fill(row.x(), row.y(), row.x() + row.w(), row.y() + row.h(), bg);
        // A 4-pixel strip in the rarity colour, with the alpha byte forced to opaque so the fill
        // is visible.
        g.fill(row.x(), row.y(), row.x() + 4, row.y() + row.h(),
                0xFF000000 | title.rarity().color());
        g.drawString(font, Component.literal("#" + (row.index() + 1)),
                row.x() + 10, row.y() + 5, TEXT_MUTED, false);
        // Locked titles hide their name as "???" and show a second "Locked" line.
        String label = unlocked ? title.name() : "???";
        int textColor = unlocked ? (0xFF000000 | title.rarity().color()) : TEXT_MUTED;
        g.drawString(font, Component.literal(label),
                row.x() + 34, row.y() + 5, textColor, false);
        if (!unlocked) {
            g.drawString(font, Component.literal("Locked"),
                    row.x() + 34, row.y() + 17, TEXT_MUTED, false);
        }
        if (isSelected) {
            g.fill(row.x(), row.y() + row.h() - 1, row.x() + row.w(), row.y() + row.h(), PANEL_BORDER);
        }
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Widgets get the click first; only clicks they don't handle are tested against the rows,
        // using half-open bounds.
        if (super.mouseClicked(mx, my, button)) return true;
        for (RowRect row : currentRows()) {
            if (mx >= row.x() && mx < row.x() + row.w() && my >= row.y() && my < row.y() + row.h()) {
                selected = row.index();
                updateEquipButton();
                return true;
            }
        }
        return false;
    }

    private void drawDetails(GuiGraphics g, int x, int y, int maxX, TitleDefinition title) {
        int color = 0xFF000000 | title.rarity().color();
        g.drawString(font, Component.literal(title.name()).withStyle(ChatFormatting.BOLD),
                x, y, color, false);
        // Rarities at or after MYTHIC in enum order get a star; the name has underscores turned
        // into spaces and only its first letter capitalised, so FOO_BAR becomes "Foo bar".
        String rarityLabel = (title.rarity().ordinal() >= TitleRarity.MYTHIC.ordinal() ? "★ " : "")
                + capitalize(title.rarity().name().replace('_', ' '));
        g.drawString(font, Component.literal(rarityLabel), x, y + 12, title.rarity().color(), false);
        int line = y + 30;
        g.drawString(font, Component.literal("Description:").withStyle(ChatFormatting.BOLD),
                x, line, TEXT_DARK, false);
        line += 11;
        // A blank description is replaced by a placeholder and wrapped to the width of the details
        // column.
        for (String wrapped : wrap(title.description().isBlank() ? "No description." : title.description(),
                maxX - x)) {
            g.drawString(font, Component.literal(wrapped), x, line, TEXT_MUTED, false);
            line += 10;
        }
        line += 8;
        g.drawString(font, Component.literal("Perks:").withStyle(ChatFormatting.BOLD),
                x, line, TEXT_DARK, false);
        line += 11;
        if (title.stats().isEmpty()) {
            g.drawString(font, Component.literal("No stat bonuses."),
                    x, line, 0xFF3F8F3F, false);
            line += 10;
        } else {
            for (Map.Entry<String, Double> e : title.stats().entrySet()) {
                // Keys that match a StatType ignoring case use its display name; any other key is
                // shown capitalised, and the value is shown through `trim`.
                StatType type = statTypeFor(e.getKey());
                g.drawString(font,
                        Component.literal("Increases " + (type != null ? type.getDisplayName() :
                                capitalize(e.getKey())) + " by " + trim(e.getValue())),
                        x, line, 0xFF3F8F3F, false);
                line += 10;
            }
        }
    }

    private StatType statTypeFor(String key) {
        for (StatType t : StatType.values()) if (t.name().equalsIgnoreCase(key)) return t;
        return null;
    }

    /**
     * Greedy wrap that adds words to the current line until it would exceed maxWidth. A single
     * word wider than maxWidth is kept whole on its own line, because a break needs a non-empty
     * line. Runs of spaces produce empty words.
     */
    private List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        for (String word : text.split(" ")) {
            String candidate = current.isEmpty() ? word : current + " " + word;
            if (font.width(candidate) > maxWidth && !current.isEmpty()) {
                lines.add(current.toString());
                current = new StringBuilder(word);
            } else current = new StringBuilder(candidate);
        }
        if (!current.isEmpty()) lines.add(current.toString());
        return lines;
    }

    /**
     * Does nothing for locked titles. If the selected title is already equipped, it sends an empty
     * id to remove it; otherwise it sends the title's id. The label changes only after
     * `ClientTitleData` is updated and `tick` notices.
     */
    private void equipSelected() {
        List<TitleDefinition> titles = ClientTitleData.getTitles();
        if (titles.isEmpty() || minecraft == null) return;
        TitleDefinition title = titles.get(Math.max(0, Math.min(selected, titles.size() - 1)));
        if (!ClientTitleData.isUnlocked(title.id())) return;
        PacketDistributor.sendToServer(new EquipTitlePacket(
                ClientTitleData.getEquipped().equals(title.id()) ? "" : title.id()));
    }

    private String capitalize(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    private String trim(double d) {
        // Whole numbers lose their decimals (2.0 gives "2") and others keep two decimals (1.5
        // gives "1.50"); Locale.ROOT keeps the decimal point fixed as '.'.
        return d == (long) d ? Long.toString((long) d) : String.format(Locale.ROOT, "%.2f", d);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double dx, double dy) {
        int maxPage = Math.max(0, (ClientTitleData.getTitles().size() - 1) / ROWS_PER_PAGE);
        // Scrolling down (negative dy) moves to the next page; the event is reported as handled
        // even at either end.
        if (dy < 0 && page < maxPage) page++;
        else if (dy > 0 && page > 0) page--;
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (equipButton != null && minecraft != null) updateEquipButton();
    }

    private void updateEquipButton() {
        if (equipButton == null) return;
        List<TitleDefinition> titles = ClientTitleData.getTitles();
        if (titles.isEmpty()) {
            equipButton.active = false;
            return;
        }
        TitleDefinition title = titles.get(Math.max(0, Math.min(selected, titles.size() - 1)));
        equipButton.active = ClientTitleData.isUnlocked(title.id());
        equipButton.setMessage(Component.literal(ClientTitleData.getEquipped().equals(title.id())
                ? "Remove Title" : "Equip Title"));
    }
}
