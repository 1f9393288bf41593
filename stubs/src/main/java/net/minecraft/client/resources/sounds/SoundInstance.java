// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance: one sound the client plays.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation getLocation();
    SoundSource getSource();
    boolean isLooping();
    boolean isRelative();
    int getDelay();
    float getVolume();
    float getPitch();
    double getX();
    double getY();
    double getZ();
    Attenuation getAttenuation();

    /** How the sound fades with distance. */
    enum Attenuation {
        NONE,
        LINEAR
    }
}
