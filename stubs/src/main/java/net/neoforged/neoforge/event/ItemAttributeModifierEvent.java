// Stand-in for NeoForge's net.neoforged.neoforge.event.ItemAttributeModifierEvent: lets handlers change a stack's attribute modifiers.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

/**
 * Posted on the game bus each time a stack's modifiers are computed (ItemStack.getAttributeModifiers),
 * starting from the item's default ones.
 */
public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final List<ItemAttributeModifiers.Entry> entries;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
        this.stack = stack;
        this.entries = new ArrayList<>(defaultModifiers.modifiers());
    }

    public ItemStack getItemStack() { return stack; }

    /** The modifiers as they stand now. */
    public List<ItemAttributeModifiers.Entry> getModifiers() { return List.copyOf(entries); }

    /** Adds a modifier; returns false (and adds nothing) if one with the same attribute and id is there. */
    public boolean addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        for (ItemAttributeModifiers.Entry e : entries) {
            if (e.attribute().equals(attribute) && e.modifier().id().equals(modifier.id())) return false;
        }
        entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
        return true;
    }

    /** Adds a modifier, replacing any with the same attribute and id. */
    public void replaceModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        entries.removeIf(e -> e.attribute().equals(attribute) && e.modifier().id().equals(modifier.id()));
        entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
    }

    public boolean removeModifier(Holder<Attribute> attribute, net.minecraft.resources.ResourceLocation id) {
        return entries.removeIf(e -> e.attribute().equals(attribute) && e.modifier().id().equals(id));
    }

    public boolean removeAllModifiersFor(Holder<Attribute> attribute) {
        return entries.removeIf(e -> e.attribute().equals(attribute));
    }

    public void clearModifiers() { entries.clear(); }

    /** The modifiers after every handler has run. */
    public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries), true); }
}
