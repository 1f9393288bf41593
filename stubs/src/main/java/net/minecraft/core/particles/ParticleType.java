// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType: a kind of particle, named by its id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public abstract class ParticleType<T extends ParticleOptions> {
    private final ResourceLocation id;

    protected ParticleType(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() { return id; }

    @Override public String toString() { return id.toString(); }
}
