// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType: a particle with no settings.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/** A particle kind that is also its own options, since it has nothing to set. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(ResourceLocation id) {
        super(id);
    }

    @Override public SimpleParticleType getType() { return this; }
}
