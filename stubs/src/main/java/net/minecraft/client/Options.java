// Stand-in for Minecraft's net.minecraft.client.Options: the player's game settings.
package net.minecraft.client;

/** The settings client code reads, at the game's defaults. */
public class Options {
    /** F1: the HUD is hidden. */
    public boolean hideGui;
    /** Every key mapping, the game's and the ones mods register. */
    public KeyMapping[] keyMappings = new KeyMapping[0];
    private final OptionInstance<Integer> menuBackgroundBlurriness = new OptionInstance<>("options.accessibility.menu_background_blurriness", 5);

    /** How much a menu's background blurs the world behind it, 0 to 10. */
    public OptionInstance<Integer> menuBackgroundBlurriness() { return menuBackgroundBlurriness; }
}
