// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.KeyConflictContext: the built-in key mapping contexts.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    /** Always in effect. */
    UNIVERSAL {
        @Override public boolean isActive() { return true; }
        @Override public boolean conflicts(IKeyConflictContext other) { return true; }
    },
    /** In effect while a screen is open. */
    GUI {
        @Override public boolean isActive() { return Minecraft.getInstance().screen != null; }
        @Override public boolean conflicts(IKeyConflictContext other) { return this == other || other == UNIVERSAL; }
    },
    /** In effect during play, with no screen open. */
    IN_GAME {
        @Override public boolean isActive() { return Minecraft.getInstance().screen == null; }
        @Override public boolean conflicts(IKeyConflictContext other) { return this == other || other == UNIVERSAL; }
    }
}
