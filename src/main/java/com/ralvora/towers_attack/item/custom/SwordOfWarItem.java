package com.ralvora.towers_attack.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.neoforged.neoforge.common.SimpleTier;

/**
 * Sword dropped for the war boss. Between DualBladesItem and ScytheItem in speed and damage, and
 * each hit a player lands leaves the target weakened for a few seconds.
 */
public class SwordOfWarItem extends SwordItem {

    /**
     * 100 ticks is 5 s; amplifier 0 is Weakness I. A new hit restarts the timer.
     */
    private static final int WEAKNESS_TICKS = 100;
    private static final int WEAKNESS_AMPLIFIER = 0;

    public SwordOfWarItem(Properties properties) {
        super(WarTier.INSTANCE, properties);
    }

    /**
     * Set here directly, not from WarTier. On the vanilla player base of 1 damage and 4.0 speed
     * this gives 11 damage and 1.6 attacks per second.
     */
    public static ItemAttributeModifiers createAttributes() {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath(
                                "gimrstowerattack", "sword_of_war_attack"),
                                10.0D, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(ResourceLocation.fromNamespaceAndPath(
                                "gimrstowerattack", "sword_of_war_speed"),
                                -2.4D, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build();
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Only players weaken their target; any other wielder gets the plain sword hit.
        if (attacker instanceof Player) {
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, WEAKNESS_TICKS, WEAKNESS_AMPLIFIER), attacker);
        }
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx,
                                List<Component> lines, TooltipFlag flag) {
        lines.add(Component.literal("Every hit weakens the enemy for 5 seconds")
                .withStyle(ChatFormatting.GOLD));
    }

    /**
     * 4096 uses, speed 9, attack bonus 10, enchantability 25, repaired with netherite ingots.
     */
    public static class WarTier {
        public static final SimpleTier INSTANCE = new SimpleTier(
                BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
                4096, 9.0F, 10.0F, 25,
                () -> Ingredient.of(Items.NETHERITE_INGOT)
        );
    }
}
