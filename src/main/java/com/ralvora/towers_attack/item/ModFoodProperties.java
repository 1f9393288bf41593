/*
 * Holds two shared food settings: a plain peach, and a gold peach with the same nutrition that
 * stays edible at full hunger and adds three effects.
 */
package com.ralvora.towers_attack.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class ModFoodProperties {

    public static final FoodProperties PEACH = new FoodProperties.Builder()
            .nutrition(4).saturationModifier(0.5f).build();

    public static final FoodProperties GOLD_PEACH = new FoodProperties.Builder()
            .nutrition(4).saturationModifier(0.5f).alwaysEdible()
            .effect(() -> new MobEffectInstance(MobEffects.REGENERATION,  240, 2), 1.0f)
            .effect(() -> new MobEffectInstance(MobEffects.HEALTH_BOOST,  240, 3), 1.0f)
            .effect(() -> new MobEffectInstance(MobEffects.ABSORPTION,    240, 2), 1.0f)
            .build();
}
