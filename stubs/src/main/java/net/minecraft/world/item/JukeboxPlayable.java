// Stand-in for Minecraft's net.minecraft.world.item.JukeboxPlayable: the song an item plays in a jukebox.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

/** The song is named by its key and looked up in the registry when the disc plays. */
public record JukeboxPlayable(ResourceKey<JukeboxSong> song, boolean showInTooltip) {
}
