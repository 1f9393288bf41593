/*
 * Copies the skill-tree stat totals onto vanilla attributes as one transient modifier per stat.
 * Each modifier is keyed by an id built from the stat name, so repeated calls to apply replace
 * modifiers instead of stacking them.
 */
package com.ralvora.towers_attack.skills.generic;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Writes the generic skill-tree stat totals onto the player's real vanilla
 * attributes as named transient modifiers.
 */
public final class GenericSkillAttributes {

    private GenericSkillAttributes() {}

    /**
     * Totals are read once, then pushed into each attribute. Percentage stats are divided by 100:
     * MOVE_SPEED_PCT 20 becomes +0.2 of base speed. KNOCKBACK_RES 50 becomes a flat +0.5
     * resistance.
     */
    public static void apply(Player player) {
        GenericSkillRegistry.Totals t = GenericSkillRegistry.totals(player);

        // Flat / vanilla-wired stats -> direct attribute modifiers
        set(player, GenericStat.MAX_HEALTH, Attributes.MAX_HEALTH, AttributeModifier.Operation.ADD_VALUE, t.get(GenericStat.MAX_HEALTH));
        set(player, GenericStat.ARMOR, Attributes.ARMOR, AttributeModifier.Operation.ADD_VALUE, t.get(GenericStat.ARMOR));
        set(player, GenericStat.MOVE_SPEED_PCT, Attributes.MOVEMENT_SPEED, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, t.get(GenericStat.MOVE_SPEED_PCT) / 100.0);
        set(player, GenericStat.ATTACK_SPEED_PCT, Attributes.ATTACK_SPEED, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, t.get(GenericStat.ATTACK_SPEED_PCT) / 100.0);
        set(player, GenericStat.ATTACK_DAMAGE, Attributes.ATTACK_DAMAGE, AttributeModifier.Operation.ADD_VALUE, t.get(GenericStat.ATTACK_DAMAGE));
        set(player, GenericStat.KNOCKBACK_RES, Attributes.KNOCKBACK_RESISTANCE, AttributeModifier.Operation.ADD_VALUE, t.get(GenericStat.KNOCKBACK_RES) / 100.0);
        set(player, GenericStat.REACH, Attributes.ENTITY_INTERACTION_RANGE, AttributeModifier.Operation.ADD_VALUE, t.get(GenericStat.REACH));
    }

    private static void set(Player player, GenericStat stat, Holder<Attribute> attr,
                            AttributeModifier.Operation op, double value) {
        AttributeInstance inst = player.getAttribute(attr);
        if (inst == null) return;
        // The id is derived from the stat enum name, so MAX_HEALTH maps to
        // skill_generic_max_health. Renaming a stat orphans its old modifier.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "skill_generic_" + stat.name().toLowerCase());
        AttributeModifier existing = inst.getModifier(id);
        // A zero total removes the modifier rather than keeping a zero-valued one.
        if (value == 0) {
            if (existing != null) inst.removeModifier(id);
            return;
        }
        // Exact double equality is enough because the same total produces the same value. This
        // skips removing and re-adding when nothing changed.
        if (existing != null && existing.amount() == value) return; // unchanged
        if (existing != null) inst.removeModifier(id);
        // Transient modifiers are not saved with the player, so they persist only until apply is
        // called again on a fresh player instance.
        inst.addTransientModifier(new AttributeModifier(id, value, op));
    }
}
