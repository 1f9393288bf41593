package com.ralvora.towers_attack.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * JUKEBOX SONG REGISTRATION
 * -------------------------
 *
 * This is what makes a custom "music disc" possible. A jukebox song has
 * two parts that must both exist:
 *
 *   1. A SoundEvent — registers the actual audio with Minecraft's
 *      sound system, by ID. This is what plays from a jukebox.
 *   2. A JukeboxSong — the disc definition: which sound it uses, plus
 *      a display name, the length in seconds and the comparator output.
 *
 * The SoundEvent goes through a DeferredRegister on the mod bus; the
 * JukeboxSong is added as a data object through BootstrapContext.
 */
public class ModJukeboxSongs {

    /**
     * SoundEvent registry — needed for the audio itself.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(
                    Registries.SOUND_EVENT, "gimrstowerattack");

    /**
     * The registry ID path "crusade_of_war_boss" is the sound's ID, separate from the song key
     * "crusade_of_war". The audio definition has to match this sound ID, not the song key. A
     * variable-range event has a hearing range that scales with the volume it is played at.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BOSS_MUSIC_SOUND =
            SOUNDS.register("crusade_of_war_boss", () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "crusade_of_war_boss")));

    /** The disc song definition. */
    public static final ResourceKey<JukeboxSong> CRUSADE_OF_WAR =
            ResourceKey.create(
                    Registries.JUKEBOX_SONG,
                    ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "crusade_of_war"));

    /**
     * Called at datapack bootstrap — wires the JukeboxSong metadata
     * to the sound event registered above.
     */
    public static void bootstrap(BootstrapContext<JukeboxSong> context) {
        // SoundEvent registration happens via DeferredRegister above.
        context.register(CRUSADE_OF_WAR,
                new JukeboxSong(
                        BOSS_MUSIC_SOUND,
                        Component.translatable("jukebox_song.gimrstowerattack.crusade_of_war"),
                        126.0f,
                        15
                ));
    }

    /**
     * Registers the sound events on the mod event bus. Call from main mod
     * constructor. (The JukeboxSong bootstrap part is separate.)
     */
    public static void register(IEventBus modEventBus) {
        // This must run before the mod bus fires its registration events. Otherwise
        // BOSS_MUSIC_SOUND stays unbound when bootstrap() hands it to the JukeboxSong. The song
        // itself is not registered here.
        SOUNDS.register(modEventBus);
    }
}
