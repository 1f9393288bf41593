// Stand-in for NeoForge's net.neoforged.neoforge.client.model.generators.ModelFile: a reference to a model file, by id.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelFile {
    protected ResourceLocation location;

    protected ModelFile(ResourceLocation location) { this.location = location; }

    protected abstract boolean exists();

    public ResourceLocation getLocation() {
        assertExistence();
        return location;
    }

    /** The id without the existence check. */
    public ResourceLocation getUncheckedLocation() { return location; }

    public void assertExistence() {
        if (!exists()) throw new IllegalStateException("Model at " + location + " does not exist");
    }

    /** A model taken on trust: no check that it exists. */
    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(String location) { this(ResourceLocation.parse(location)); }

        public UncheckedModelFile(ResourceLocation location) { super(location); }

        @Override
        protected boolean exists() { return true; }
    }

    /** A model that must already exist, as the helper tells. */
    public static class ExistingModelFile extends ModelFile {
        private final ExistingFileHelper existingHelper;

        public ExistingModelFile(ResourceLocation location, ExistingFileHelper existingHelper) {
            super(location);
            this.existingHelper = existingHelper;
        }

        @Override
        protected boolean exists() {
            if (getUncheckedLocation().getPath().contains(".")) {
                return existingHelper.exists(getUncheckedLocation(), "assets", "models", "");
            }
            return existingHelper.exists(getUncheckedLocation(), "assets", "models", ".json");
        }
    }
}
