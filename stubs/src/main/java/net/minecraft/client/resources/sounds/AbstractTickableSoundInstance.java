// Stand-in for Minecraft's net.minecraft.client.resources.sounds.AbstractTickableSoundInstance: a sound that ticks until it stops itself.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance implements TickableSoundInstance {
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        super(sound, source, random);
    }

    @Override
    public boolean isStopped() { return stopped; }

    /** Ends the sound; the sound manager drops it on its next tick. */
    protected final void stop() {
        this.stopped = true;
        this.looping = false;
    }
}
