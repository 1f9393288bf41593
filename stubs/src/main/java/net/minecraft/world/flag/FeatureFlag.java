// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlag: one experimental-feature switch.
package net.minecraft.world.flag;

import net.minecraft.resources.ResourceLocation;

public record FeatureFlag(ResourceLocation name) {
}
