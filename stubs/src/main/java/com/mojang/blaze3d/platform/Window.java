// Stand-in for Mojang's com.mojang.blaze3d.platform.Window: the game window's size and GUI scale.
package com.mojang.blaze3d.platform;

/** No window is opened; the size is what screens and HUDs lay themselves out in. */
public final class Window {
    private int width;
    private int height;
    private double guiScale;

    /** A window of width by height pixels shown at a GUI scale. */
    public Window(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public double getGuiScale() { return guiScale; }

    public void setGuiScale(double guiScale) { this.guiScale = guiScale; }

    /** Resizes the window (the host does this when a player drags it). */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The width GUI code works in: pixels divided by the scale, rounded up. */
    public int getGuiScaledWidth() { return (int) Math.ceil(width / guiScale); }

    /** The height GUI code works in: pixels divided by the scale, rounded up. */
    public int getGuiScaledHeight() { return (int) Math.ceil(height / guiScale); }
}
