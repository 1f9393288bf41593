// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome: a biome, known here only by its key.
package net.minecraft.world.level.biome;

public class Biome {
}
