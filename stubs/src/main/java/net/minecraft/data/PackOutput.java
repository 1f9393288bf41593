// Stand-in for Minecraft's net.minecraft.data.PackOutput: the output folder of a data run and its pack layout.
package net.minecraft.data;

import java.nio.file.Path;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) { this.outputFolder = outputFolder; }

    public Path getOutputFolder() { return outputFolder; }

    public Path getOutputFolder(Target target) { return outputFolder.resolve(target.directory); }

    /** Files of one kind, e.g. ("data", "recipe"): data/<namespace>/recipe/<path>.json. */
    public PathProvider createPathProvider(Target target, String kind) { return new PathProvider(this, target, kind); }

    /** The folder of a registry's entries: its path, prefixed by its namespace unless that is minecraft. */
    public PathProvider createRegistryElementsPathProvider(ResourceKey<? extends Registry<?>> registryKey) {
        return createPathProvider(Target.DATA_PACK, elementsDirPath(registryKey));
    }

    /** The folder of a registry's tags: tags/ plus the registry's folder. */
    public PathProvider createRegistryTagsPathProvider(ResourceKey<? extends Registry<?>> registryKey) {
        return createPathProvider(Target.DATA_PACK, "tags/" + elementsDirPath(registryKey));
    }

    static String elementsDirPath(ResourceKey<? extends Registry<?>> registryKey) {
        ResourceLocation id = registryKey.location();
        return id.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) ? id.getPath() : id.getNamespace() + "/" + id.getPath();
    }

    public enum Target {
        DATA_PACK("data"),
        RESOURCE_PACK("assets"),
        REPORTS("reports");

        final String directory;

        Target(String directory) { this.directory = directory; }
    }

    /** Resolves ids to files under <target>/<namespace>/<kind>/. */
    public static class PathProvider {
        private final Path root;
        private final String kind;

        PathProvider(PackOutput output, Target target, String kind) {
            this.root = output.getOutputFolder(target);
            this.kind = kind;
        }

        public Path file(ResourceLocation id, String extension) {
            return root.resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + "." + extension);
        }

        public Path json(ResourceLocation id) { return file(id, "json"); }

        public Path json(ResourceKey<?> key) { return json(key.location()); }
    }
}
