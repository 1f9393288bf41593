// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeOutput: where recipe builders save their recipes.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import org.jetbrains.annotations.Nullable;

/** The stand-in has no recipe classes, so a recipe arrives as its data-pack JSON. */
public interface RecipeOutput {
    void accept(net.minecraft.resources.ResourceLocation id, JsonObject recipe, @Nullable AdvancementHolder advancement);

    /** Starts a recipe's unlock advancement, under the recipes root. */
    Advancement.Builder advancement();
}
