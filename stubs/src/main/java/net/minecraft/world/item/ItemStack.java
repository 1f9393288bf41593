// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: a count of one item with its data components.
package net.minecraft.world.item;

import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * A stack's components are its item's defaults with the stack's own changes on top: set() and
 * remove() change only this stack.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    /** A removed default is kept as this marker in the patch. */
    private static final Object REMOVED = new Object();

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public ItemStack(Holder<Item> item) { this(item.value(), 1); }

    public ItemStack(Holder<Item> item, int count) { this(item.value(), count); }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Holder<Item> getItemHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(getItem()); }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(getItem());
        return id != null && tag.contains(id);
    }

    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    public void consume(int n, LivingEntity entity) {
        if (!(entity instanceof Player p && p.isCreative())) shrink(n);
    }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public boolean isStackable() { return getMaxStackSize() > 1 && !isDamageableItem(); }

    // ── Components ──────────────────────────────────────────────────────────

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (isEmpty()) return null;
        Object value = patch.containsKey(type) ? patch.get(type) : item.components().get(type);
        return value == REMOVED ? null : (T) value;
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) { return get(type) != null; }

    /** Sets a component on this stack and returns the value it had. */
    public <T> T set(DataComponentType<? super T> type, T value) {
        if (this == EMPTY) return null;
        @SuppressWarnings("unchecked")
        T old = (T) get((DataComponentType<? extends T>) type);
        // Unlike Minecraft, which drops the patch entry when the new value equals the item's
        // default, the value is always kept in the patch, so save writes it as well.
        if (value == null) patch.put(type, REMOVED);
        else patch.put(type, value);
        return old;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        if (this != EMPTY) patch.put(type, REMOVED);
        return old;
    }

    // ── Damage ──────────────────────────────────────────────────────────────

    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && getMaxDamage() > 0 && has(DataComponents.DAMAGE); }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

    /**
     * Wears the stack by amount; when it reaches its max damage one item of the stack breaks.
     * Creative players' items do not wear.
     */
    public void hurtAndBreak(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBreak) {
        // Unlike Minecraft, isDamageableItem here does not check the unbreakable component, and
        // the amount is not reduced by enchantments before it is added.
        if (!isDamageableItem() || amount <= 0) return;
        if (entity instanceof Player p && p.isCreative()) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            Item broken = getItem();
            shrink(1);
            setDamageValue(0);
            onBreak.accept(broken);
        }
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        Level level = entity.level();
        // On a client level this still wears the stack and passes a null level, and the break
        // callback does nothing; Minecraft acts only on a server level and tells the entity that
        // its equipped item broke.
        hurtAndBreak(amount, level instanceof ServerLevel s ? s : null, entity, item -> { });
    }

    // ── Use ─────────────────────────────────────────────────────────────────

    public net.minecraft.world.InteractionResultHolder<ItemStack> use(Level level, Player player, net.minecraft.world.InteractionHand hand) { return getItem().use(level, player, hand); }

    public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) { return getItem().useOn(context); }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public UseAnim getUseAnimation() { return getItem().getUseAnimation(this); }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

    public void hurtEnemy(LivingEntity target, Player attacker) {
        if (getItem().hurtEnemy(this, target, attacker)) getItem().postHurtEnemy(this, target, attacker);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player miner) {
        getItem().mineBlock(this, level, state, pos, miner);
    }

    public boolean isFoil() { return getItem().isFoil(this); }

    /**
     * NeoForge: the stack's attribute modifiers (the ATTRIBUTE_MODIFIERS component) after
     * ItemAttributeModifierEvent handlers have changed them.
     */
    public ItemAttributeModifiers getAttributeModifiers() {
        ItemAttributeModifiers defaults = getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        if (isEmpty()) return defaults;
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, defaults);
        NeoForge.EVENT_BUS.post(event);
        return event.build();
    }

    public Rarity getRarity() { return getOrDefault(DataComponents.RARITY, Rarity.COMMON); }

    // ── Copies and comparisons ──────────────────────────────────────────────

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    /** Takes up to n items off this stack into a new stack. */
    public ItemStack split(int n) {
        int taken = Math.min(n, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!isSameItem(a, b)) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        for (DataComponentType<?> type : allTypes(a, b)) {
            if (!Objects.equals(a.get(type), b.get(type))) return false;
        }
        return true;
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    private static List<DataComponentType<?>> allTypes(ItemStack a, ItemStack b) {
        List<DataComponentType<?>> types = new ArrayList<>();
        for (ItemStack s : List.of(a, b)) {
            if (s.isEmpty()) continue;
            for (DataComponentType<?> t : s.item.components().keySet()) if (!types.contains(t)) types.add(t);
            for (DataComponentType<?> t : s.patch.keySet()) if (!types.contains(t)) types.add(t);
        }
        return types;
    }

    // ── Names and tooltips ──────────────────────────────────────────────────

    public Component getHoverName() { return getItem().getName(this); }

    /** The hover name in square brackets, coloured by rarity, as chat shows an item. */
    public Component getDisplayName() {
        // getHoverName here skips any custom name component and uses the item's name directly.
        // Minecraft's display name also italicises a custom name and attaches a hover event that
        // shows the item, and this stub does neither.
        MutableComponent name = Component.literal("[").append(getHoverName()).append("]");
        return name.withStyle(getRarity().color());
    }

    /** The name line, the item's own lines, then the lines ItemTooltipEvent handlers add. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName().copy().withStyle(getRarity().color()));
        // Minecraft also adds lines built from the stack's components, such as enchantments,
        // attribute modifiers and, with advanced tooltips, durability and the item id, and this
        // stub adds none of them.
        getItem().appendHoverText(this, context, lines, flag);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
        return lines;
    }

    // ── Saving ──────────────────────────────────────────────────────────────

    /**
     * {id, count, components}: each persistent component this stack changed is kept as its
     * codec's JSON text under the component's id.
     */
    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        CompoundTag components = new CompoundTag();
        for (Map.Entry<DataComponentType<?>, Object> e : patch.entrySet()) {
            if (e.getValue() == REMOVED || e.getKey().isTransient()) continue;
            ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
            if (id == null) continue;
            // Minecraft stores each component as the NBT value its codec produces, while this stub
            // stores the codec's JSON as a string.
            components.putString(id.toString(), encode(e.getKey(), e.getValue()));
        }
        if (!components.isEmpty()) tag.put("components", components);
        return tag;
    }

    public Tag saveOptional(HolderLookup.Provider registries) { return isEmpty() ? new CompoundTag() : save(registries); }

    /** Reads a stack written by save; an unknown item or an empty tag gives EMPTY. */
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (tag.isEmpty() || !tag.contains("id")) return EMPTY;
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
        if (item == null || item == Items.AIR) return EMPTY;
        ItemStack stack = new ItemStack(item, tag.contains("count") ? tag.getInt("count") : 1);
        if (tag.contains("components")) {
            CompoundTag components = tag.getCompound("components");
            for (String key : components.getAllKeys()) {
                DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(key));
                if (type == null || type.isTransient()) continue;
                stack.patch.put(type, type.codec().fromJson(JsonParser.parseString(components.getString(key))));
            }
        }
        return stack;
    }

    @SuppressWarnings("unchecked")
    private static <T> String encode(DataComponentType<T> type, Object value) {
        return type.codec().toJson((T) value).toString();
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
