// Stand-in for NeoForge's net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent: mod-bus event after registries are filled.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) { work.run(); }
}
