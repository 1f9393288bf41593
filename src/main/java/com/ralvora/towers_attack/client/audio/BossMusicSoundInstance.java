/*
 * Plays the boss music as a looping sound in the records category, placed at the boss entity's
 * world position and moved with it each tick until the entity dies or is removed, at which point
 * the sound stops.
 */
package com.ralvora.towers_attack.client.audio;

import com.ralvora.towers_attack.item.ModJukeboxSongs;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BossMusicSoundInstance extends AbstractTickableSoundInstance {
    private final Entity boss;

    public BossMusicSoundInstance(Entity boss) {
        super(ModJukeboxSongs.BOSS_MUSIC_SOUND.get(), SoundSource.RECORDS, RandomSource.create());
        this.boss = boss;
        this.looping = true;
        this.delay = 0;
        this.volume = 1.0F;
        this.pitch = 1.0F;
        // Not relative, so x, y and z are world coordinates rather than offsets from the listener.
        this.relative = false;
        this.setPosition(boss);
    }

    @Override
    public void tick() {
        // Position is refreshed every tick while the boss lives; once it is dead or removed,
        // stop() ends the loop.
        if (this.boss.isAlive() && !this.boss.isRemoved()) {
            this.setPosition(this.boss);
        } else {
            this.stop();
        }
    }

    public void setPosition(Entity boss) {
        this.x = (float) boss.getX();
        this.y = (float) boss.getY();
        this.z = (float) boss.getZ();
    }
}
