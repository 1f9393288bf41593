// Stand-in for Minecraft's net.minecraft.core.component.DataComponents: the vanilla item data components the stand-in's items carry.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.JukeboxPlayable;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * The components Item.Properties sets. Only DAMAGE is saved with a stack (the others come from
 * the item), so only it has a codec here.
 */
public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", DataComponentType.<Integer>builder().build());
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", DataComponentType.<Integer>builder().build());
    public static final DataComponentType<Integer> DAMAGE = register("damage", DataComponentType.<Integer>builder().persistent(Codec.INT).build());
    public static final DataComponentType<Rarity> RARITY = register("rarity", DataComponentType.<Rarity>builder().build());
    /** Present (with no value worth reading) on items that survive fire and lava. */
    public static final DataComponentType<Boolean> FIRE_RESISTANT = register("fire_resistant", DataComponentType.<Boolean>builder().build());
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", DataComponentType.<ItemAttributeModifiers>builder().build());
    public static final DataComponentType<FoodProperties> FOOD = register("food", DataComponentType.<FoodProperties>builder().build());
    public static final DataComponentType<JukeboxPlayable> JUKEBOX_PLAYABLE = register("jukebox_playable", DataComponentType.<JukeboxPlayable>builder().build());

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name, DataComponentType<T> type) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), type);
    }
}
