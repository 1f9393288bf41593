// Stand-in for Minecraft's net.minecraft.client.Minecraft: the client, its open screen, player, level, window, font and sounds.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;

/**
 * The client runs in the server's JVM, as in single-player. Nothing is drawn or heard: screens get
 * the window's GUI size, text is measured by a fixed-width {@link Font}, and the
 * {@link SoundManager} records what is played. The host sets {@link #player} and {@link #level}
 * when the client joins.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The open screen, or null during play. */
    public Screen screen;
    /** The client's own player, or null before joining. */
    public LocalPlayer player;
    /** The level the player is in, or null before joining. */
    public ClientLevel level;
    public final Font font = new Font();
    public final Options options = new Options();
    /** A 1920x1080 window at GUI scale 2, so screens lay out in 960x540 GUI pixels. */
    private final Window window = new Window(1920, 1080, 2.0);
    private final SoundManager soundManager = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(entityModels);

    private Minecraft() {
    }

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Closes the open screen ({@link Screen#removed()}) and opens the new one, set up with the
     * window's GUI size; null returns to play. Held keys are let go, as the game does.
     */
    public void setScreen(Screen newScreen) {
        Screen old = this.screen;
        if (old != null && newScreen != old) old.removed();
        this.screen = newScreen;
        if (newScreen != null) {
            KeyMapping.releaseAll();
            newScreen.added();
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public Window getWindow() { return window; }
    public SoundManager getSoundManager() { return soundManager; }

    private final net.minecraft.server.packs.resources.ResourceManager resourceManager = net.minecraft.server.packs.resources.ResourceManager.classPath();

    public net.minecraft.server.packs.resources.ResourceManager getResourceManager() { return resourceManager; }
    public EntityModelSet getEntityModels() { return entityModels; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
}
