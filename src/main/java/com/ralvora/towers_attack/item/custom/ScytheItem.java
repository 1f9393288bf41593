/*
 * Turns a sword into a slow, heavy scythe: each hit a player lands also deals flat damage to the
 * other living entities inside a box around them whose direction lies in the front half of their
 * view, before the standard sword handling runs for the struck target. The attribute builder sets
 * main-hand damage and speed, the nested tier sets durability, mining and repair, and the tooltip
 * adds one fixed line.
 */
package com.ralvora.towers_attack.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.SimpleTier;

public class ScytheItem extends SwordItem {

    // Wide 180-degree sweep radius
    private static final double ARC_RANGE = 4.0D;
    // dot >= 0 = within 90 degrees of facing, within hemisphere = 180-degree frontal arc
    private static final double ARC_DOT = 0.0D;
    /**
     * Flat damage dealt to each extra entity caught by the sweep, independent of the attack-damage
     * modifier.
     */
    private static final float SWEEP_DAMAGE = 12.0F;

    public ScytheItem(Properties properties) {
        super(ScytheTier.INSTANCE, properties);
    }

    /**
     * Main-hand modifiers added to the player's base values: 1.0 + 11 gives 12 damage and 4.0 -
     * 2.7 gives 1.3 attacks per second, about one full-strength swing every 0.77 seconds.
     */
    public static ItemAttributeModifiers createAttributes() {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath(
                                "gimrstowerattack", "scythe_attack"),
                                11.0D, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath(
                                "gimrstowerattack", "scythe_speed"),
                                -2.7D, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build();
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Only a player attacker sweeps; a non-player wielder just gets the parent behaviour.
        if (attacker instanceof Player player) {
            Vec3 look = player.getLookAngle();
            AABB area = player.getBoundingBox().inflate(ARC_RANGE);

            for (LivingEntity living : player.level().getEntitiesOfClass(LivingEntity.class, area)) {
                // The player and the entity already struck are both excluded, so the target takes
                // the normal hit only once.
                if (living == player || living == target) continue;

                // The normalized offset dotted with the look vector is the cosine of the angle
                // between them. Example: an entity directly ahead gives 1, one exactly sideways
                // gives 0 and still counts because the test is inclusive, one directly behind
                // gives -1 and is skipped.
                Vec3 toEntity = living.position().subtract(player.position()).normalize();
                double dot = toEntity.dot(look);

                if (dot >= ARC_DOT) {
                    // Each swept entity is hurt with a source that names the player as attacker.
                    living.hurt(player.damageSources().playerAttack(player), SWEEP_DAMAGE);
                }
            }
            return super.hurtEnemy(stack, target, attacker);
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx,
                                List<Component> lines, TooltipFlag flag) {
        lines.add(Component.literal("Sweeps a 180° arc, hitting all enemies in front")
                .withStyle(ChatFormatting.RED));
    }

    /**
     * Tier with netherite-level harvest limits, 4096 durability, mining speed 8, attack bonus 11,
     * enchantability 25, and repair with netherite ingots.
     */
    public static class ScytheTier {
        public static final SimpleTier INSTANCE = new SimpleTier(
                BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
                4096, 8.0F, 11.0F, 25,
                () -> Ingredient.of(Items.NETHERITE_INGOT)
        );
    }
}
