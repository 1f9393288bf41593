/*
 * Declares the mod's sound events through a deferred register in the gimrstowerattack namespace,
 * and names one jukebox song key in that same namespace. Each sound supplier is queued when the
 * class initialises. It is only added to the game registry once register is handed the mod event
 * bus.
 */
package com.ralvora.towers_attack.sound;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "gimrstowerattack");

    /**
     * This field must stay below SOUND_EVENTS. Static fields initialise in source order, and
     * registerSoundEvent calls SOUND_EVENTS.register, which would meet a null field if this line
     * moved above it.
     */
    public static final Supplier<SoundEvent> CRUSADE_OF_WAR_BOSS = registerSoundEvent("crusade_of_war_boss");
    public static final ResourceKey<JukeboxSong> CRUSADE_OF_WAR_BOSS_KEY = createSong("crusade_of_war_boss_key"); 

    private static ResourceKey<JukeboxSong>  createSong(String name) {
        return ResourceKey.create(Registries.JUKEBOX_SONG, ResourceLocation.fromNamespaceAndPath("gimrstowerattack", name));
    }

    private static Supplier<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("gimrstowerattack", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
