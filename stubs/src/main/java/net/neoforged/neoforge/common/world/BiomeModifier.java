// Stand-in for NeoForge's net.neoforged.neoforge.common.world.BiomeModifier: a data-driven change to biomes.
package net.neoforged.neoforge.common.world;

import com.google.gson.JsonObject;

/** The stand-in generates no world, so a modifier is only its data: what it adds to which biomes. */
public interface BiomeModifier {
    /** Stand-in: this modifier as data/<ns>/neoforge/biome_modifier/<name>.json holds it. */
    JsonObject toJson();
}
