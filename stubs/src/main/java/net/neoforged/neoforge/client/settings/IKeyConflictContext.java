// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.IKeyConflictContext: when a key mapping is in effect.
package net.neoforged.neoforge.client.settings;

public interface IKeyConflictContext {
    /** Whether mappings in this context take key presses now. */
    boolean isActive();

    /** Whether two mappings on the same key in these contexts would clash. */
    boolean conflicts(IKeyConflictContext other);
}
