// Stand-in for Minecraft's net.minecraft.world.item.JukeboxSong: a music disc's song: its sound, name, length and comparator output.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public record JukeboxSong(Holder<SoundEvent> soundEvent, Component description, float lengthInSeconds, int comparatorOutput) {
}
