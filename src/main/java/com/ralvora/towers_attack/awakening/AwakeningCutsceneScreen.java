package com.ralvora.towers_attack.awakening;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Full-screen cinematic shown when a player awakens their system. Animation
 * is drawn procedurally using vanilla GUI primitives, so each track gets a
 * custom visual without needing art assets. The {@code animationId} selects
 * palette, sounds and burst style:
 *
 * <ul>
 *   <li>{@code "default"} — white expanding ring.</li>
 *   <li>{@code "hero"}    — golden radial rays.</li>
 *   <li>{@code "sage"}    — pale blue concentric rings.</li>
 *   <li>{@code "demon"}   — jagged red-orange shards.</li>
 * </ul>
 *
 * Any unknown id falls back to {@code "default"}.
 */
public class AwakeningCutsceneScreen extends Screen {

    private final String animationId;
    private final Random random = new Random();
    /**
     * Holds the user's blur setting so removed() can put it back.
     */
    private int previousMenuBlur = 0;
    private boolean blurSaved = false;

    private int tickCounter = 0;
    /**
     * 140 ticks. Progress, bursts and fades below are all fractions of this.
     */
    private static final int TOTAL_DURATION = 7 * 20; // 7 seconds — system reveal moment.

    // Per-track palette + sound bundled up so we don't recompute every render.
    private final int accentColor;
    /**
     * These finals are set in every branch of the constructor switch. The default branch must
     * stay, or they are not definitely assigned.
     */
    private final int glowColor;
    private final String awakenedLabel;
    private final String flavor;
    private final SoundEvent climaxSound;

    public AwakeningCutsceneScreen(String animationId) {
        super(Component.literal("Awakening"));
        // Null becomes "default". Any other unknown id also falls to the default branch of every
        // switch below.
        this.animationId = animationId == null ? "default" : animationId;
        switch (this.animationId) {
            case "hero" -> {
                accentColor    = 0xFFFFD700; // gold
                glowColor      = 0xFFFFF5AA; // pale gold
                awakenedLabel  = "H E R O";
                flavor        = "The world remembers your name.";
                climaxSound    = SoundEvents.BELL_RESONATE;
            }
            case "sage" -> {
                accentColor    = 0xFF22CCFF; // sky blue
                glowColor      = 0xFFAAEFFF; // pale blue
                awakenedLabel  = "S A G E";
                flavor        = "The truth reveals itself to you.";
                climaxSound    = SoundEvents.EVOKER_CAST_SPELL;
            }
            case "demon" -> {
                accentColor    = 0xFF220000; // dark red
                glowColor      = 0xFFFF2200; // demon ember
                awakenedLabel  = "D E M O N   L O R D";
                flavor        = "The Abyss answers your call.";
                climaxSound    = SoundEvents.WITHER_SPAWN;
            }
            default -> {
                accentColor    = 0xFFCCCCFF;
                glowColor      = 0xFFFFFFFF;
                awakenedLabel  = "A W A K E N E D";
                flavor        = "You are reborn.";
                climaxSound    = SoundEvents.END_PORTAL_SPAWN;
            }
        }
    }

    @Override
    protected void init() {
        super.init();
        if (this.minecraft != null) {
            if (!blurSaved) {
                previousMenuBlur = this.minecraft.options.menuBackgroundBlurriness().get();
                blurSaved = true;
            }
            // Blur set to 0 so the procedural backdrop is drawn sharp.
            this.minecraft.options.menuBackgroundBlurriness().set(0);
        }
    }

    @Override
    public void removed() {
        super.removed();
        if (this.minecraft != null) {
            this.minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
            blurSaved = false;
        }
    }

    @Override
    public void tick() {
        // The counter is 1 on the first tick, which the first-tick sound check relies on.
        tickCounter++;

        // Kick off ambient track sound on the first tick of the cutscene.
        if (tickCounter == 1) {
            switch (animationId) {
                case "hero" -> {
                    playSound(SoundEvents.BELL_RESONATE, 2.0f, 1.2f);
                    playSound(SoundEvents.END_PORTAL_SPAWN, 1.5f, 1.5f);
                }
                case "sage" -> {
                    playSound(SoundEvents.EVOKER_CAST_SPELL, 2.0f, 0.8f);
                    playSound(SoundEvents.ENCHANTMENT_TABLE_USE, 1.5f, 1.0f);
                }
                case "demon" -> {
                    playSound(SoundEvents.WARDEN_SONIC_BOOM, 3.0f, 0.5f);
                    playSound(SoundEvents.ENDER_DRAGON_GROWL, 2.5f, 0.6f);
                }
                default -> playSound(SoundEvents.END_PORTAL_SPAWN, 2.0f, 1.2f);
            }
        }
        // Ramp the tension at 2 seconds with a second sting.
        if (tickCounter == 2 * 20) {
            switch (animationId) {
                case "hero" -> playSound(SoundEvents.PLAYER_LEVELUP, 2.5f, 1.2f);
                case "sage" -> playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 2.0f, 0.8f);
                case "demon" -> playSound(SoundEvents.WITHER_HURT, 2.5f, 0.5f);
                default -> playSound(SoundEvents.BELL_RESONATE, 2.0f, 1.0f);
            }
        }
        // The climax swell hits at 3.5 seconds — big loud impact.
        if (tickCounter == (int)(3.5f * 20)) {
            playSound(climaxSound, 3.0f, 1.0f);
        }
        // After climax, another hit at 4.5 s to mark the system reveal.
        if (tickCounter == (int)(4.5f * 20)) {
            switch (animationId) {
                case "demon" -> playSound(SoundEvents.WITHER_DEATH, 2.5f, 0.6f);
                case "hero"  -> playSound(SoundEvents.TOTEM_USE, 2.5f, 1.0f);
                case "sage"  -> playSound(SoundEvents.AMETHYST_BLOCK_RESONATE, 2.0f, 1.2f);
                default      -> playSound(SoundEvents.BELL_RESONATE, 3.0f, 1.0f);
            }
        }
        // Escape is disabled, so this close at 140 ticks is how the screen ends itself.
        if (tickCounter >= TOTAL_DURATION) {
            if (this.minecraft != null) {
                this.minecraft.setScreen(null);
            }
        }
    }

    /** Plays a sound locally at the player's position. */
    private void playSound(SoundEvent sound, float vol, float pitch) {
        if (this.minecraft != null && this.minecraft.level != null && this.minecraft.player != null) {
            this.minecraft.level.playLocalSound(
                this.minecraft.player.getX(),
                this.minecraft.player.getY(),
                this.minecraft.player.getZ(),
                sound, SoundSource.PLAYERS, vol, pitch, false
            );
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partial) {
        int w = this.width;
        int h = this.height;
        // Built from whole ticks, not the partial tick, so progress steps by 1/140 per tick.
        float t = (float) tickCounter / TOTAL_DURATION; // 0..1 progress through cutscene

        // 1. Backdrop. Fades from transparent to solid black over the first
        // quarter of the cutscene.
        int bgAlpha = (int)(Math.min(1f, t * 4f) * 255);
        graphics.fill(0, 0, w, h, (bgAlpha << 24));

        int cx = w / 2;
        int cy = h / 2;

        // 2. Charging particles — scattered specks drifting upward and fading.
        if (t < 0.5f) {
            float phase = t / 0.5f;
            int count = 60 + (int)(phase * 40);
            for (int i = 0; i < count; i++) {
                // Fixed modular scatter, so each speck keeps its base spot every frame. For
                // example, i = 3 gives 11% across and 59% down.
                int px = (int)(w * (i * 37 % 100) / 100.0);
                int basePy = (int)(h * (i * 53 % 100) / 100.0);
                int py = (int)(basePy - phase * 120);
                int size = 2 + i % 3;
                // Specks fade from alpha 220 to 0 as they rise up to 120 pixels over the first
                // half.
                int alpha = (int)((1f - phase) * 220);
                graphics.fill(px, py, px + size, py + size, (alpha << 24) | (glowColor & 0x00FFFFFF));
            }
        }

        // 3. Animation payload — varies per track.
        if (t > 0.3f && t < 0.85f) {
            // Maps t 0.3..0.85 onto burst 0..1; at t = 0.575 burst is 0.5.
            float burst = (t - 0.3f) / 0.55f;
            switch (animationId) {
                case "hero"  -> drawHeroBurst(graphics, cx, cy, burst, w, h);
                case "sage"  -> drawSageBurst(graphics, cx, cy, burst, w, h);
                case "demon" -> drawDemonBurst(graphics, cx, cy, burst, w, h);
                default      -> drawDefaultBurst(graphics, cx, cy, burst, w, h);
            }
        }

        // 4. Central aura. Pulsing soft orb that the eye is drawn into.
        if (t > 0.55f) {
            // pulse swings between 0 and 1; sin's argument grows by 20 per unit of t.
            float pulse = 0.5f + 0.5f * (float)Math.sin((t - 0.55f) * 20f);
            int glowSize = (int)(h * 0.35f * pulse);
            int glowAlpha = (int)(pulse * 100);
            // Squares are stacked from large to small. a grows toward the centre, so overlapping
            // fills make the middle the most opaque. A glowSize of 0 skips the loop, so there is
            // no divide by zero.
            for (int r = glowSize; r > 0; r -= 8) {
                int a = (int)(glowAlpha * (1f - (float) r / glowSize));
                graphics.fill(cx - r, cy - r, cx + r, cy + r, (a << 24) | (accentColor & 0x00FFFFFF));
            }
        }

        // 5. Title text — pop in after the climax.
        if (t > 0.6f) {
            // Fades in over 0.25 of the run (35 ticks) while scale shrinks from 2.5 to 1.
            float textAlpha = Math.min(1f, (t - 0.6f) / 0.25f);
            int textColor = ((int)(textAlpha * 255) << 24) | 0xFFFFFF;
            // Slight scale-pop on entry.
            float scale = 1f + (1f - textAlpha) * 1.5f;
            graphics.pose().pushPose();
            graphics.pose().translate(cx, cy, 0);
            graphics.pose().scale(scale, scale, 1f);
            // Translate, scale, translate back so the text scales around the screen centre, not
            // the corner.
            graphics.pose().translate(-cx, -cy, 0);
            int labelW = font.width(awakenedLabel);
            graphics.drawString(font, awakenedLabel, cx - labelW / 2, cy - 8, textColor, true);
            graphics.pose().popPose();
        }

        if (t > 0.75f) {
            float subAlpha = Math.min(1f, (t - 0.75f) / 0.2f);
            int subW = font.width(flavor);
            // Subtitle alpha stops at 200, so it stays a little translucent.
            int subColor = ((int)(subAlpha * 200) << 24) | 0xAAAAAA;
            graphics.drawString(font, flavor, cx - subW / 2, cy + 40, subColor, false);
        }
    }

    private void drawHeroBurst(GuiGraphics graphics, int cx, int cy, float burst, int w, int h) {
        // Radial fan of lines from the centre.
        int rays = 12;
        for (int i = 0; i < rays; i++) {
            double angle = (i / (double) rays) * Math.PI * 2;
            double length = burst * h * 0.55;
            int x2 = cx + (int)(Math.cos(angle) * length);
            int y2 = cy + (int)(Math.sin(angle) * length);
            int alpha = (int)((1f - burst) * 220);
            drawLine(graphics, cx, cy, x2, y2, (alpha << 24) | (glowColor & 0x00FFFFFF), 3);
        }
    }

    private void drawSageBurst(GuiGraphics graphics, int cx, int cy, float burst, int w, int h) {
        // Concentric rings expanding from the centre.
        for (int ring = 0; ring < 3; ring++) {
            int radius = (int)(burst * h * 0.5f * (1f + ring * 0.35f));
            int alpha = (int)((1f - burst) * 180);
            int color = (alpha << 24) | (glowColor & 0x00FFFFFF);
            drawCircle(graphics, cx, cy, radius, color, 2);
        }
    }

    private void drawDemonBurst(GuiGraphics graphics, int cx, int cy, float burst, int w, int h) {
        // Radial shards from the centre, with a slight random
        // wobble so each one reads "lightning".
        int shards = 24;
        for (int i = 0; i < shards; i++) {
            // burst * 3 turns the whole fan by up to 3 radians over the burst.
            double angle = (i / (double) shards) * Math.PI * 2 + burst * 3.0f; // rotates with burst phase
            double length = burst * h * 0.7;
            int x1 = cx, y1 = cy;
            int x2 = cx + (int)(Math.cos(angle) * length);
            int y2 = cy + (int)(Math.sin(angle) * length);
            int alpha = (int)((1f - burst) * 200);
            drawJaggedLine(graphics, x1, y1, x2, y2, (alpha << 24) | (glowColor & 0x00FFFFFF), 3);
        }
    }

    private void drawDefaultBurst(GuiGraphics graphics, int cx, int cy, float burst, int w, int h) {
        // Plain expanding ring.
        int radius = (int)(burst * h * 0.5f);
        int alpha = (int)((1f - burst) * 150);
        drawCircle(graphics, cx, cy, radius, (alpha << 24) | (glowColor & 0x00FFFFFF), 2);
    }

    private void drawLine(GuiGraphics graphics, int x1, int y1, int x2, int y2, int color, int thickness) {
        // Stepping along the longer axis leaves no gaps between the thickness-sized squares.
        int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        // A zero-length line still draws one square.
        if (steps == 0) {
            graphics.fill(x1, y1, x1 + thickness, y1 + thickness, color);
            return;
        }
        for (int i = 0; i <= steps; i++) {
            int x = x1 + (x2 - x1) * i / steps;
            int y = y1 + (y2 - y1) * i / steps;
            graphics.fill(x, y, x + thickness, y + thickness, color);
        }
    }

    private void drawJaggedLine(GuiGraphics graphics, int x1, int y1, int x2, int y2, int color, int thickness) {
        // Like drawLine but every other step, with per-step offset wobble.
        int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        if (steps == 0) {
            graphics.fill(x1, y1, x1 + thickness, y1 + thickness, color);
            return;
        }
        // Only every other step is drawn. Jitter of -1..1 is rerolled each frame, so the shards
        // flicker.
        for (int i = 0; i <= steps; i += 2) {
            int x = x1 + (x2 - x1) * i / steps;
            int y = y1 + (y2 - y1) * i / steps;
            int jitter = random.nextInt(3) - 1;
            graphics.fill(x + jitter, y + jitter, x + thickness + jitter, y + thickness + jitter, color);
        }
    }

    private void drawCircle(GuiGraphics graphics, int cx, int cy, int radius, int color, int thickness) {
        // Approximate circle outline with at least 16 points, more for larger radii.
        int points = Math.max(16, radius * 2);
        for (int i = 0; i < points; i++) {
            double angle = i / (double) points * Math.PI * 2;
            int x = cx + (int)(Math.cos(angle) * radius);
            int y = cy + (int)(Math.sin(angle) * radius);
            graphics.fill(x, y, x + thickness, y + thickness, color);
        }
    }

    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * Escape cannot close it; only the tick-based close ends it.
     */
    @Override
    public boolean shouldCloseOnEsc() { return false; }
}
