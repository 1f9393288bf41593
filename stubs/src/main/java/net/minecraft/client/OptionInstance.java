// Stand-in for Minecraft's net.minecraft.client.OptionInstance: one value of the game options.
package net.minecraft.client;

/** A named option value with a default. */
public final class OptionInstance<T> {
    private final String caption;
    private T value;

    public OptionInstance(String caption, T initialValue) {
        this.caption = caption;
        this.value = initialValue;
    }

    public T get() { return value; }
    public void set(T value) { this.value = value; }

    @Override public String toString() { return caption + ": " + value; }
}
