// Stand-in for Minecraft's net.minecraft.world.level.levelgen.GenerationStep: the steps of chunk generation.
package net.minecraft.world.level.levelgen;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public class GenerationStep {
    /** The decoration steps features are placed in; a data pack names them in lower case. */
    public enum Decoration implements StringRepresentable {
        VEGETAL_DECORATION;

        @Override
        public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
    }
}
