// Stand-in for Minecraft's net.minecraft.world.item.Item: a kind of item, its default components and what using it does.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    /** The components every stack of this item starts with. */
    private final Map<DataComponentType<?>, Object> components;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.components = properties.buildAndValidateComponents();
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    @Override public Item asItem() { return this; }

    /** The default components, read-only; ItemStack reads through them. */
    public Map<DataComponentType<?>, Object> components() { return Collections.unmodifiableMap(components); }

    public int getDefaultMaxStackSize() { return (Integer) components.getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public int getMaxDamage() { return (Integer) components.getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public boolean hasCraftingRemainingItem() { return craftingRemainingItem != null; }
    public Item getCraftingRemainingItem() { return craftingRemainingItem; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public String getDescriptionId(ItemStack stack) { return getDescriptionId(); }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId(stack)); }
    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    // ── Using the item ──────────────────────────────────────────────────────

    /**
     * Right-click in the air. Food starts being eaten when the player may eat it; anything else
     * passes.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food == null) return InteractionResultHolder.pass(stack);
        if (player.canEat(food.canAlwaysEat())) {
            player.startUsingItem(hand);
            return InteractionResultHolder.consume(stack);
        }
        return InteractionResultHolder.fail(stack);
    }

    /** Right-click on a block, before the block's own use; passes by default. */
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /** Right-click on a living entity; passes by default. */
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** Called when the use time has passed; food is eaten. Returns what is left in the hand. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        return food != null ? entity.eat(level, stack, food) : stack;
    }

    /** Called when the user lets go before the use time has passed. */
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }

    /** How many ticks a use lasts: the food's eating time, or 0 for items that are not used over time. */
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        return food != null ? food.eatDurationTicks() : 0;
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return stack.has(DataComponents.FOOD) ? UseAnim.EAT : UseAnim.NONE;
    }

    /** Called every tick while the stack is in an entity's inventory. */
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }

    /** Called when the holder hits a living entity with this item; true if the hit counts as a use. */
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    /** Called after hurtEnemy returned true; tools and weapons wear here. */
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { }

    /** Called when the holder breaks a block with this item; true if the break counts as a use. */
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }

    /** Adds the item's own tooltip lines under its name. */
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) { }

    /** Whether the stack shows the enchantment glint. */
    public boolean isFoil(ItemStack stack) { return false; }

    /** NeoForge: the food a stack gives to an entity, or null if it is not food. */
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return stack.get(DataComponents.FOOD); }

    @Override public String toString() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    /** What a tooltip may read: the registries. */
    public interface TooltipContext {
        TooltipContext EMPTY = () -> null;

        HolderLookup.Provider registries();

        static TooltipContext of(Level level) {
            return level == null ? EMPTY : level::registryAccess;
        }
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        Item craftingRemainingItem;

        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
            components.put(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            if (value == null) components.remove(type);
            else components.put(type, value);
            return this;
        }

        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }

        /** A damageable item: it stacks to one. */
        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.MAX_STACK_SIZE, 1);
            return component(DataComponents.DAMAGE, 0);
        }

        public Properties rarity(Rarity rarity) { return component(DataComponents.RARITY, rarity); }
        public Properties fireResistant() { return component(DataComponents.FIRE_RESISTANT, Boolean.TRUE); }
        public Properties food(FoodProperties food) { return component(DataComponents.FOOD, food); }
        public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }

        public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) {
            return component(DataComponents.JUKEBOX_PLAYABLE, new JukeboxPlayable(song, true));
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }

        /** A damageable item may not stack, as in Minecraft. */
        Map<DataComponentType<?>, Object> buildAndValidateComponents() {
            if (components.containsKey(DataComponents.DAMAGE) && (Integer) components.getOrDefault(DataComponents.MAX_STACK_SIZE, 1) > 1) {
                throw new IllegalStateException("Item cannot have both durability and be stackable");
            }
            return new LinkedHashMap<>(components);
        }
    }
}
