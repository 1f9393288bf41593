// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap: the highest blocks of a chunk, by kind of surface.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /** The kinds of surface; a data pack names them by their constant's name. */
    public enum Types {
        /** The highest block that blocks motion, leaves and water excluded: the sea floor under water. */
        OCEAN_FLOOR
    }
}
