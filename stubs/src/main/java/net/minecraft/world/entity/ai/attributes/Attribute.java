// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute: a kind of entity stat with a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() { return defaultValue; }

    /** Brings a computed value into the attribute's allowed range. */
    public double sanitizeValue(double value) { return value; }

    public String getDescriptionId() { return descriptionId; }
}
