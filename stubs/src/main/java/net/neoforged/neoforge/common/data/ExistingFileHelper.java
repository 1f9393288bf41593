// Stand-in for NeoForge's net.neoforged.neoforge.common.data.ExistingFileHelper: tells a data run which resource files exist.
package net.neoforged.neoforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/**
 * A file exists when one of the existing packs (folders such as src/main/resources) holds it,
 * or a provider of this run generated it. The game's own files are not here (there is no game
 * jar), so ids in the minecraft namespace are taken as existing. When disabled, every file
 * exists.
 */
public class ExistingFileHelper {
    private final List<Path> existingPacks;
    private final boolean enabled;
    private final Set<String> generated = new HashSet<>();

    public ExistingFileHelper(Collection<Path> existingPacks, boolean enable) {
        this.existingPacks = List.copyOf(existingPacks);
        this.enabled = enable;
    }

    public boolean isEnabled() { return enabled; }

    /**
     * Whether &lt;packFolder&gt;/&lt;ns&gt;/&lt;prefix&gt;/&lt;path&gt;&lt;suffix&gt; exists, e.g.
     * ("assets", "models", ".json") for a model.
     */
    public boolean exists(ResourceLocation loc, String packFolder, String pathPrefix, String pathSuffix) {
        if (!enabled || loc.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE)) return true;
        String file = file(loc, packFolder, pathPrefix, pathSuffix);
        if (generated.contains(file)) return true;
        for (Path pack : existingPacks) {
            if (Files.exists(pack.resolve(file))) return true;
        }
        return false;
    }

    /** Records a file this run writes, so later checks find it. */
    public void trackGenerated(ResourceLocation loc, String packFolder, String pathPrefix, String pathSuffix) {
        generated.add(file(loc, packFolder, pathPrefix, pathSuffix));
    }

    private static String file(ResourceLocation loc, String packFolder, String pathPrefix, String pathSuffix) {
        return packFolder + "/" + loc.getNamespace() + "/" + pathPrefix + "/" + loc.getPath() + pathSuffix;
    }
}
