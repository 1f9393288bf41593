// Stand-in for Minecraft's net.minecraft.client.resources.sounds.TickableSoundInstance: a sound that updates itself every tick.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean isStopped();

    void tick();
}
