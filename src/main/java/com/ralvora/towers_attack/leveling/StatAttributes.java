/*
 * Turns a stat's point total into flat additive modifiers on vanilla player attributes. `apply`
 * maps one stat type to one or two attributes and scales the points. `applyAll` feeds each stat
 * type's effective points from `PlayerStats` into `apply`. `applyFlat` writes each bonus under a
 * fixed id, so a recalculation overwrites the previous bonus instead of stacking on it.
 */
package com.ralvora.towers_attack.leveling;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Applies base-stat bonuses as modifiers on vanilla player attributes.
 * The bonuses derive from the player's effective points in each stat type.
 */
public class StatAttributes {
    /**
     * Every bonus id lives in the "gimrstowerattack" namespace, and one id per bonus is what lets
     * `addOrReplacePermanentModifier` overwrite rather than accumulate.
     */
    private static ResourceLocation modifierId(String suffix) {
        return ResourceLocation.fromNamespaceAndPath("gimrstowerattack", suffix);
    }

    /** Recalculates and applies the modifier a single stat grants. */
    public static void apply(Player player, StatType type, int totalPoints) {
        // Example: 20 Strength gives +2.0 attack damage, 10 Vitality gives +10 max health and +5
        // armor, and 40 Stamina gives +0.2 movement speed. A `StatType` with no case here changes
        // nothing.
        switch (type) {
            case STRENGTH -> applyFlat(player, Attributes.ATTACK_DAMAGE,
                modifierId("strength_stat_bonus"), totalPoints * 0.10);
            case VITALITY -> {
                // Health and armor use separate ids, so each is replaced independently on
                // recalculation.
                applyFlat(player, Attributes.MAX_HEALTH,
                    modifierId("vitality_hp_stat_bonus"), totalPoints * 1.0);
                applyFlat(player, Attributes.ARMOR,
                    modifierId("vitality_armor_stat_bonus"), totalPoints * 0.5);
            }
            case STAMINA -> applyFlat(player, Attributes.MOVEMENT_SPEED,
                modifierId("stamina_stat_bonus"), totalPoints * 0.005);
        }
    }

    /** Re-applies every stat bonus. */
    public static void applyAll(Player player) {
        for (StatType type : StatType.values()) {
            apply(player, type, PlayerStats.getEffectiveStat(player, type));
        }
    }

    private static void applyFlat(Player player, Holder<Attribute> attribute,
                                  ResourceLocation id, double value) {
        AttributeInstance attr = player.getAttribute(attribute);
        // If the player has no instance of this attribute, the bonus is skipped silently.
        if (attr == null) return;
        // Zero points remove the modifier instead of storing a +0 one, while a negative value is
        // still applied as a negative modifier.
        if (value == 0.0) {
            attr.removeModifier(id);
        } else {
            attr.addOrReplacePermanentModifier(new AttributeModifier(
                id, value, AttributeModifier.Operation.ADD_VALUE));
        }
    }
}
