// Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens: which screen the client opens for each menu type.
package net.minecraft.client.gui.screens;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Filled through RegisterMenuScreensEvent; the host opens a menu's screen with {@link #openScreen}. */
public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new ConcurrentHashMap<>();

    private MenuScreens() {
    }

    /** Links a menu type to its screen; a type may be linked only once. */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        return (ScreenConstructor<T, ?>) SCREENS.get(type);
    }

    /**
     * Builds the screen for the client's copy of a menu with the registered factory and makes it
     * the open screen; returns it, or null when no screen is registered for the type.
     */
    public static <T extends AbstractContainerMenu> Screen openScreen(MenuType<T> type, T menu, Component title) {
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        if (constructor == null) return null;
        Minecraft mc = Minecraft.getInstance();
        Screen screen = constructor.create(menu, mc.player.getInventory(), title);
        mc.setScreen(screen);
        return screen;
    }

    /**
     * Makes the screen for a menu. U is bounded by Screen alone (register still asks for a
     * MenuAccess screen): with MenuAccess&lt;T&gt; in this bound too, javac cannot infer U for an
     * implicitly typed lambda such as ModClientSetup's.
     */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
