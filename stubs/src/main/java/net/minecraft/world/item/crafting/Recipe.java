// Stand-in for Minecraft's net.minecraft.world.item.crafting.Recipe: a recipe that matches an input and makes a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    ItemStack assemble(T input, HolderLookup.Provider registries);

    /** The result as the recipe holds it; copy it before changing it. */
    ItemStack getResultItem(HolderLookup.Provider registries);

    RecipeType<?> getType();
}
