// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager: plays and stops the client's sounds; records them instead of playing.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/**
 * Nothing is heard. A played sound is active until it is stopped; a looping or tickable sound
 * stays active across ticks (a tickable one until it stops itself), any other one ends at the next
 * tick. Every sound played and every sound stopped is recorded in order.
 */
public class SoundManager {
    private final List<SoundInstance> active = new ArrayList<>();
    private final List<SoundInstance> played = new ArrayList<>();
    private final List<SoundInstance> stopped = new ArrayList<>();

    public synchronized void play(SoundInstance sound) {
        if (sound instanceof TickableSoundInstance t && t.isStopped()) return;
        played.add(sound);
        active.add(sound);
    }

    public synchronized void stop(SoundInstance sound) {
        if (active.remove(sound)) stopped.add(sound);
    }

    /** Stops every sound. */
    public synchronized void stop() {
        stopped.addAll(active);
        active.clear();
    }

    public synchronized boolean isActive(SoundInstance sound) { return active.contains(sound); }

    /** Called each client tick: tickable sounds tick, finished ones end. */
    public synchronized void tick() {
        for (SoundInstance sound : new ArrayList<>(active)) {
            if (sound instanceof TickableSoundInstance t) {
                t.tick();
                if (t.isStopped()) active.remove(sound);
            } else if (!sound.isLooping()) {
                active.remove(sound);
            }
        }
    }

    /** Every sound played, oldest first. */
    public synchronized List<SoundInstance> getPlayedSounds() { return Collections.unmodifiableList(new ArrayList<>(played)); }

    /** Every sound stopped through {@link #stop(SoundInstance)} or {@link #stop()}, oldest first. */
    public synchronized List<SoundInstance> getStoppedSounds() { return Collections.unmodifiableList(new ArrayList<>(stopped)); }

    /** The sounds playing now. */
    public synchronized List<SoundInstance> getActiveSounds() { return Collections.unmodifiableList(new ArrayList<>(active)); }
}
