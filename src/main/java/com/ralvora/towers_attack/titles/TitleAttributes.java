/*
 * Turns a title's stat points into permanent attribute modifiers on a player. Strength adds 0.10
 * attack damage per point, vitality adds 1 max health and 0.5 armor per point, and stamina adds
 * 0.005 movement speed per point. Each call removes the existing title modifier for that stat and
 * attribute before adding a new one. Switching titles therefore replaces values instead of
 * stacking them, and a null title removes all four modifiers.
 */
package com.ralvora.towers_attack.titles;

import com.ralvora.towers_attack.leveling.StatType;

import java.util.Locale;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class TitleAttributes {
    private TitleAttributes() {}

    public static void apply(Player player, TitleDefinition title) {
        // Keys are looked up in lower case, which matches how TitleDefinition.fromJson stores stat
        // names.
        double strength = title == null ? 0 : title.stats().getOrDefault("strength", 0.0);
        double vitality = title == null ? 0 : title.stats().getOrDefault("vitality", 0.0);
        double stamina = title == null ? 0 : title.stats().getOrDefault("stamina", 0.0);

        applyStat(player, StatType.STRENGTH, Attributes.ATTACK_DAMAGE, 0.10, strength);
        applyStat(player, StatType.VITALITY, Attributes.MAX_HEALTH, 1.0, vitality);
        applyStat(player, StatType.VITALITY, Attributes.ARMOR, 0.5, vitality);
        applyStat(player, StatType.STAMINA, Attributes.MOVEMENT_SPEED, 0.005, stamina);
    }

    private static void applyStat(
            Player player,
            StatType type,
            Holder<Attribute> attribute,
            double perPoint,
            double points
    ) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) return;

        String attrPath = attribute.unwrapKey()
                .map(k -> k.location().getPath())
                .orElse("attr");
        // The id joins the stat name and the attribute path. Vitality feeds two attributes, and
        // this gives each of them its own modifier.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
                "gimrstowerattack",
                "title_" + type.name().toLowerCase(Locale.ROOT) + "_" + attrPath
        );

        instance.removeModifier(id);
        // Zero points leave the attribute with no title modifier. Example: vitality 4 gives +4 max
        // health and +2 armor, as flat ADD_VALUE amounts.
        if (points == 0) {
            return;
        }

        instance.addOrReplacePermanentModifier(new AttributeModifier(
                id,
                points * perPoint,
                AttributeModifier.Operation.ADD_VALUE
        ));
    }
}
