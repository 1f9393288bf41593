// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager: finds assets by id, here on the class path.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceManager {
    Optional<Resource> getResource(ResourceLocation location);

    /** Looks up assets/<namespace>/<path> with the context class loader. */
    static ResourceManager classPath() {
        return location -> {
            URL url = Thread.currentThread().getContextClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath());
            return url == null ? Optional.empty() : Optional.of(new Resource(url));
        };
    }
}
