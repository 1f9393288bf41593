// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SimpleSoundInstance: a sound played once at a place or in the UI.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
        super(sound, source, random);
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A sound in the menus, heard the same everywhere. */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        SimpleSoundInstance instance = new SimpleSoundInstance(sound, SoundSource.MASTER, 0.25F, pitch, RandomSource.create(), 0.0, 0.0, 0.0);
        instance.relative = true;
        instance.attenuation = SoundInstance.Attenuation.NONE;
        return instance;
    }
}
