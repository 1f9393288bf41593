// Stand-in for NeoForge's net.neoforged.neoforge.client.model.generators.ConfiguredModel: a model as a blockstate variant uses it: rotation, uv lock, weight.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class ConfiguredModel {
    public static final int DEFAULT_WEIGHT = 1;

    public final ModelFile model;
    public final int rotationX;
    public final int rotationY;
    public final boolean uvLock;
    public final int weight;

    /** Rotations are 0, 90, 180 or 270 degrees; the weight at least 1. */
    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock, int weight) {
        checkRotation(rotationX);
        checkRotation(rotationY);
        if (weight < 1) throw new IllegalArgumentException("Model weight must be greater than or equal to 1. Found: " + weight);
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.uvLock = uvLock;
        this.weight = weight;
    }

    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock) {
        this(model, rotationX, rotationY, uvLock, DEFAULT_WEIGHT);
    }

    public ConfiguredModel(ModelFile model) { this(model, 0, 0, false); }

    private static void checkRotation(int rotation) {
        if (rotation != 0 && rotation != 90 && rotation != 180 && rotation != 270) {
            throw new IllegalArgumentException("Invalid rotation " + rotation + ", only 0/90/180/270 allowed");
        }
    }

    public static Builder<?> builder() { return new Builder<>(); }

    /** Stand-in: this model as a blockstate variant writes it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationX != 0) json.addProperty("x", rotationX);
        if (rotationY != 0) json.addProperty("y", rotationY);
        if (uvLock) json.addProperty("uvlock", true);
        if (weight != DEFAULT_WEIGHT) json.addProperty("weight", weight);
        return json;
    }

    /** Builds one or more models (several are picked from at random, by weight). */
    public static class Builder<T> {
        private final List<ConfiguredModel> done = new ArrayList<>();
        private ModelFile model;
        private int rotationX;
        private int rotationY;
        private boolean uvLock;
        private int weight = DEFAULT_WEIGHT;

        Builder() {
        }

        public Builder<T> modelFile(ModelFile model) {
            model.assertExistence();
            this.model = model;
            return this;
        }

        public Builder<T> rotationX(int rotationX) {
            checkRotation(rotationX);
            this.rotationX = rotationX;
            return this;
        }

        public Builder<T> rotationY(int rotationY) {
            checkRotation(rotationY);
            this.rotationY = rotationY;
            return this;
        }

        public Builder<T> uvLock(boolean uvLock) {
            this.uvLock = uvLock;
            return this;
        }

        public Builder<T> weight(int weight) {
            // NeoForge rejects a weight below 1 right here; this stub stores any weight, and the
            // check only fails later, when buildLast makes the model.
            this.weight = weight;
            return this;
        }

        public ConfiguredModel buildLast() {
            if (model == null) throw new IllegalStateException("No model set for a configured model");
            return new ConfiguredModel(model, rotationX, rotationY, uvLock, weight);
        }

        /** Finishes this model and starts another. */
        public Builder<T> nextModel() {
            done.add(buildLast());
            model = null;
            rotationX = 0;
            rotationY = 0;
            uvLock = false;
            weight = DEFAULT_WEIGHT;
            return this;
        }

        public ConfiguredModel[] build() {
            List<ConfiguredModel> all = new ArrayList<>(done);
            all.add(buildLast());
            return all.toArray(ConfiguredModel[]::new);
        }
    }
}
