/*
 * Adds a frontal sweep to a netherite-class sword: when a player lands a hit, other living
 * entities in a box around them that lie in front of where they face also take flat damage, and
 * the normal hit then goes through the parent sword logic. Combat stats come from the static
 * attribute builder, durability and repair from the nested tier, and the tooltip adds one fixed
 * line describing the sweep.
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

public class DualBladesItem extends SwordItem {

    /**
     * Distance added on every side of the player's bounding box when searching for sweep targets;
     * the search volume is a box, so its diagonal corners reach further than 3.5 blocks.
     */
    private static final double ARC_RANGE = 3.5D;
    // dot >= 0 = within 90 degrees of facing, i.e. a 180-degree frontal arc
    private static final double ARC_DOT = 0.0D;
    /**
     * Fixed damage per swept entity; it is not scaled by the attack-damage modifier below.
     */
    private static final float SWEEP_DAMAGE = 9.0F;

    public DualBladesItem(Properties properties) {
        super(StrongTier.INSTANCE, properties);
    }

    /**
     * Main-hand modifiers added to the player's base values: with base damage 1.0 and base speed
     * 4.0 this gives 9 damage and 4.3 attacks per second.
     */
    public static ItemAttributeModifiers createAttributes() {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath(
                                "gimrstowerattack", "dual_blades_attack"),
                                8.0D, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath(
                                "gimrstowerattack", "dual_blades_speed"),
                                0.3D, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build();
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Only player attackers trigger the sweep; any other attacker skips straight to the parent
        // handling.
        if (attacker instanceof Player player) {
            Vec3 look = player.getLookAngle();
            AABB area = player.getBoundingBox().inflate(ARC_RANGE);

            for (LivingEntity living : player.level().getEntitiesOfClass(LivingEntity.class, area)) {
                // The struck target is skipped so one swing does not hurt it twice, and the player
                // is skipped so they never hit themselves.
                if (living == player || living == target) continue;

                // The direction runs between feet positions and the look vector includes pitch, so
                // the arc tilts with where the player looks. Example: an entity straight behind
                // gives dot -1 and is spared, one exactly to the side gives 0 and is hit.
                Vec3 toEntity = living.position().subtract(player.position()).normalize();
                double dot = toEntity.dot(look);

                if (dot >= ARC_DOT) {
                    // The player-attack source records the player as the attacker of each swept
                    // entity.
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
        lines.add(Component.literal("Fast 180° arc sweep, hitting all enemies in front")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
    }

    /**
     * Netherite-class tier: blocks in the tag are not harvested correctly, followed by 4096
     * durability, mining speed 10, attack bonus 8, enchantability 25, and netherite ingots as the
     * repair material.
     */
    public static class StrongTier {
        public static final SimpleTier INSTANCE = new SimpleTier(
                BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
                4096, 10.0F, 8.0F, 25,
                () -> Ingredient.of(Items.NETHERITE_INGOT)
        );
    }
}
