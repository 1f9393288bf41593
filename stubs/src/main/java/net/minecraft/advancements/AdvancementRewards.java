// Stand-in for Minecraft's net.minecraft.advancements.AdvancementRewards: what completing an advancement gives (here: recipes unlocked).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Only recipes are held; Minecraft's rewards also carry experience, loot and a function.
 */
public record AdvancementRewards(List<ResourceLocation> recipes) {
    public static final AdvancementRewards EMPTY = new AdvancementRewards(List.of());

    public static class Builder {
        private final List<ResourceLocation> recipes = new ArrayList<>();

        public static Builder recipe(ResourceLocation recipe) { return new Builder().addRecipe(recipe); }

        public Builder addRecipe(ResourceLocation recipe) {
            recipes.add(recipe);
            return this;
        }

        public AdvancementRewards build() { return new AdvancementRewards(List.copyOf(recipes)); }
    }
}
