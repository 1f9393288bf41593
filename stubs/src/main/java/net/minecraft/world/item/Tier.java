// Stand-in for Minecraft's net.minecraft.world.item.Tier: a tool material: uses, speed, damage bonus, enchantability, repair item.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public interface Tier {
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();

    /** The blocks a tool of this tier mines too slowly to drop anything. */
    TagKey<Block> getIncorrectBlocksForDrops();

    int getEnchantmentValue();

    Ingredient getRepairIngredient();
}
