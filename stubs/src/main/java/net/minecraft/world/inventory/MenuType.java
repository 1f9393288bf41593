// Stand-in for Minecraft's net.minecraft.world.inventory.MenuType: a kind of container menu and how the client builds it.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public class MenuType<T extends AbstractContainerMenu> implements IMenuTypeExtension<T> {
    private static ScreenOpener screenOpener;

    private final MenuSupplier<T> constructor;
    private final FeatureFlagSet requiredFeatures;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        this.constructor = constructor;
        this.requiredFeatures = requiredFeatures;
    }

    public MenuType(MenuSupplier<T> constructor) { this(constructor, FeatureFlags.DEFAULT_FLAGS); }

    public MenuSupplier<T> constructor() { return constructor; }
    public FeatureFlagSet requiredFeatures() { return requiredFeatures; }

    /** Builds the client-side menu with no extra data. */
    public T create(int containerId, Inventory inventory) { return constructor.create(containerId, inventory); }

    /** NeoForge: builds the client-side menu from the extra data the server wrote when it opened the menu. */
    @Override
    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
        if (constructor instanceof net.neoforged.neoforge.network.IContainerFactory<T> factory) return factory.create(containerId, inventory, extraData);
        return create(containerId, inventory);
    }

    /**
     * Stand-in: where the client side (when it runs in this JVM) gets a menu the server opened for
     * a player, as Minecraft's open-screen packet would bring it: the type, id, title and the
     * extra data. Without an opener only the server-side menu exists.
     */
    @FunctionalInterface
    public interface ScreenOpener {
        void open(Player player, MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData);
    }

    public static void setScreenOpener(ScreenOpener opener) { screenOpener = opener; }

    /** Stand-in: called by Player.openMenu once the server-side menu exists. */
    public static void openOnClient(Player player, MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
        if (screenOpener != null) screenOpener.open(player, type, containerId, title, extraData);
    }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
