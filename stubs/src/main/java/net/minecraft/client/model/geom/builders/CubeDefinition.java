// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeDefinition: one box of a part before baking.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
    private final float originX;
    private final float originY;
    private final float originZ;
    private final float dimensionX;
    private final float dimensionY;
    private final float dimensionZ;
    private final CubeDeformation grow;
    private final int texU;
    private final int texV;
    private final boolean mirror;

    CubeDefinition(int texU, int texV, float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ,
            CubeDeformation grow, boolean mirror) {
        this.texU = texU;
        this.texV = texV;
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.dimensionX = dimensionX;
        this.dimensionY = dimensionY;
        this.dimensionZ = dimensionZ;
        this.grow = grow;
        this.mirror = mirror;
    }

    public int texU() { return texU; }
    public int texV() { return texV; }
    public boolean mirror() { return mirror; }

    /** The box grown by its deformation; the texture size only matters for drawing. */
    public ModelPart.Cube bake(int textureWidth, int textureHeight) {
        // The texture offset, mirror flag and both texture-size arguments go unused here, so the
        // Cube holds only its bounds; the game's Cube builds textured faces from those values.
        return new ModelPart.Cube(originX - grow.growX, originY - grow.growY, originZ - grow.growZ,
                originX + dimensionX + grow.growX, originY + dimensionY + grow.growY, originZ + dimensionZ + grow.growZ);
    }
}
