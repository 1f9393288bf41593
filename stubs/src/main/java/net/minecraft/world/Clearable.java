// Stand-in for Minecraft's net.minecraft.world.Clearable: something whose contents can be emptied.
package net.minecraft.world;

public interface Clearable {
    void clearContent();
}
