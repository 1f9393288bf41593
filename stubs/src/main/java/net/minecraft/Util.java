// Stand-in for Minecraft's net.minecraft.Util: assorted helpers.
package net.minecraft;

import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;

public final class Util {
    private Util() {
    }

    /** Runs {@code init} on the object and returns the object. */
    public static <T> T make(T object, Consumer<? super T> init) {
        init.accept(object);
        return object;
    }

    /** A translation key such as "item.gimrstowerattack.peach" for type "item" and that id. */
    public static String makeDescriptionId(String type, ResourceLocation id) {
        return type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
