// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier: an id'd change to an attribute's value.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {

    /** How a modifier's amount enters the attribute's value, applied in this order. */
    public enum Operation {
        /** Added to the base value. */
        ADD_VALUE,
        /** The base (after ADD_VALUE) times the amount is added; amounts of all such modifiers add up. */
        ADD_MULTIPLIED_BASE,
        /** The running total is multiplied by (1 + amount), once per modifier. */
        ADD_MULTIPLIED_TOTAL
    }
}
