/*
 * Reads an item's EFFECTS list in two places: when the game asks for item attribute modifiers,
 * attack-speed bonuses become main-hand modifiers, and after every server player tick the held
 * weapon's crit bonus is summed into persistent data under "gimr_effect_crit" for other code to
 * read. Both paths pull numbers out of the effect's params string through parseDouble, which turns
 * anything unparseable into 0.
 */
package com.ralvora.towers_attack.loot;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Adds main-hand attack speed modifiers for ATTACK_SPEED and BALANCED
 * effects, and each server tick stores the held weapon's crit bonus
 * (CRIT_BOOST and BALANCED "crit=") in the player's persistent data.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public final class ItemAttributeModifierHandler {

    private ItemAttributeModifierHandler() {}

    @SubscribeEvent
    public static void onAttributeModifier(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        List<ItemEffect> effects = stack.get(ModDataComponents.EFFECTS.get());
        if (effects == null || effects.isEmpty()) return;

        double attackSpeed = 0.0;
        for (ItemEffect effect : effects) {

            // ── Attack Speed (direct attribute) ──
            if (effect.getArchetype() == EffectArchetype.ATTACK_SPEED) {
                // For ATTACK_SPEED the whole params string must be a number; several such entries
                // sum into one modifier and non-positive values are dropped.
                double speed = parseDouble(effect.getParams(), 0.0);
                if (speed > 0) {
                    attackSpeed += speed;
                }
            }

            // ── Balanced: small attack speed bonus from as= in params ──
            if (effect.getArchetype() == EffectArchetype.BALANCED && effect.getParams().contains("as=")) {
                // BALANCED params are read as key=value pairs split by semicolons:
                // "as=0.1;crit=0.05" yields 0.1 here and 0.05 in the crit scan below.
                double speed = parseDouble(effect.getParams().split("as=")[1].split(";")[0], 0.0);
                if (speed > 0) {
                    event.addModifier(Attributes.ATTACK_SPEED,
                        new AttributeModifier(
                            ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "effect_balanced_speed"),
                            speed, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                        EquipmentSlotGroup.MAINHAND);
                }
            }
        }
        if (attackSpeed > 0) {
            // ADD_MULTIPLIED_BASE adds a share of the base attack speed, so a total of 0.2 raises
            // it by 20% while the item is in the main hand.
            event.addModifier(Attributes.ATTACK_SPEED,
                new AttributeModifier(
                    ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "effect_attack_speed"),
                    attackSpeed, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
                EquipmentSlotGroup.MAINHAND);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) return;

        ItemStack weapon = player.getMainHandItem();
        List<ItemEffect> effects = weapon.get(ModDataComponents.EFFECTS.get());
        // The sum is rebuilt from zero on every tick, so it follows whichever item is held right
        // now.
        double critChance = 0.0;

        if (effects != null) {
            for (ItemEffect effect : effects) {
                if (effect.getArchetype() == EffectArchetype.CRIT_BOOST) {
                    critChance += parseDouble(effect.getParams(), 0.0);
                }
                if (effect.getArchetype() == EffectArchetype.BALANCED && effect.getParams().contains("crit=")) {
                    critChance += parseDouble(effect.getParams().split("crit=")[1].split(";")[0], 0.0);
                }
            }
        }

        // Store crit chance in player data
        if (critChance > 0) {
            player.getPersistentData().putDouble("gimr_effect_crit", critChance);
        } else {
            // Removing the key when the total is zero or negative keeps a bonus from lingering
            // after the weapon is switched for one without crit effects.
            player.getPersistentData().remove("gimr_effect_crit");
        }
    }

    private static double parseDouble(String s, double fallback) {
        // Catching Exception also covers a null params string, so a missing or malformed number
        // counts as the fallback instead of failing the tick.
        try { return Double.parseDouble(s); } catch (Exception e) { return fallback; }
    }
}
