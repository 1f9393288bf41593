// Stand-in for Minecraft's net.minecraft.data.recipes.RecipeCategory: the recipe book tab a recipe's unlock advancement is filed under.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    TOOLS("tools"),
    COMBAT("combat"),
    FOOD("food"),
    MISC("misc");

    private final String recipeFolderName;

    RecipeCategory(String recipeFolderName) { this.recipeFolderName = recipeFolderName; }

    /** The folder of the unlock advancement: advancement/recipes/&lt;folder&gt;/. */
    public String getFolderName() { return recipeFolderName; }
}
