package com.ralvora.towers_attack.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Rolls rarity + effects for weapons and tools crafted while the forge is open.
 *
 * The crafting event stamps the result directly and remembers a copy of it
 * in justCrafted. On the next server-side player tick, every inventory stack
 * of the same item (ItemStack.isSameItem) that still lacks RARITY is stamped
 * as well.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public final class CraftingRollHandler {

    private CraftingRollHandler() {}

    /**
     * One entry per crafting player. That player's next server-side tick after the craft
     * consumes it.
     */
    private static final Map<Player, ItemStack> justCrafted = new WeakHashMap<>();

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        Player player = event.getEntity();
        // Only crafts made while this flag is set in the crafting player's persistent data get
        // rolled. A missing key reads as false.
        if (!player.getPersistentData().getBoolean("gimr_forge_open")) return;

        ItemStack crafted = event.getCrafting();
        if (!isWeaponOrTool(crafted)) return;

        // Stamp directly on the crafted item (it's the result being placed into output)
        stamp(crafted, player.getRandom(), crafted.is(ItemTags.SWORDS) || crafted.is(ItemTags.AXES));

        // Remember what we just crafted so the tick handler can track it
        justCrafted.put(player, crafted.copy());
    }

    /** Each player tick: check if any newly-acquired item matches our last crafted
     * and stamp it if we just crafted something. */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        ItemStack crafted = justCrafted.getOrDefault(player, ItemStack.EMPTY);
        if (crafted.isEmpty()) return;
        if (player.level().isClientSide()) return;

        // Scan all inventory slots for the crafted item
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            // isSameItem compares the item only, not components. Any unstamped stack of the same
            // item in the inventory gets rolled. The RARITY check keeps already-rolled stacks from
            // being rolled again.
            if (ItemStack.isSameItem(stack, crafted)
                    && !stack.has(ModDataComponents.RARITY.get())) {
                boolean isWeapon = stack.is(ItemTags.SWORDS) || stack.is(ItemTags.AXES);
                stamp(stack, player.getRandom(), isWeapon);
            }
        }

        // Cleared after one scan whether or not anything matched, so only the first tick after a
        // craft looks.
        justCrafted.remove(player);
    }

    private static boolean isWeaponOrTool(ItemStack stack) {
        return stack.is(ItemTags.SWORDS) || stack.is(ItemTags.AXES)
                || stack.is(ItemTags.PICKAXES) || stack.is(ItemTags.SHOVELS)
                || stack.is(ItemTags.HOES);
    }

    private static void stamp(ItemStack stack, RandomSource rng, boolean isWeapon) {
        // An item is never re-rolled. This also makes the tick pass skip the crafted result
        // stamped in onItemCrafted.
        if (stack.has(ModDataComponents.RARITY.get())) return;

        ItemRarity rarity = rollRarity(rng);
        stack.set(ModDataComponents.RARITY.get(), rarity);

        // Effect slot count based on rarity
        int effectCount = switch (rarity) {
            case COMMON, UNCOMMON, RARE -> 1;
            case EPIC -> 2;
            case MYTHIC -> 3;
        };

        // Roll effects from the pool matching weapon or tool
        List<ItemEffect> effects = new ArrayList<>();
        List<ItemEffect> pool = ItemEffect.poolFor(rarity, isWeapon);
        // If neither pool has entries, the item keeps its rarity but gets no EFFECTS component.
        if (pool.isEmpty()) pool = ItemEffect.poolFor(rarity, !isWeapon);

        for (int i = 0; i < effectCount && !pool.isEmpty(); i++) {
            ItemEffect rolled = pool.get(rng.nextInt(pool.size()));
            // A duplicate draw is skipped, not redrawn. With a one-entry pool, a MYTHIC still ends
            // up with 1 effect.
            if (!effects.contains(rolled)) {
                effects.add(rolled);
            }
        }

        if (!effects.isEmpty()) {
            stack.set(ModDataComponents.EFFECTS.get(), effects);
        }
    }

    private static ItemRarity rollRarity(RandomSource rng) {
        int total = 0;
        for (ItemRarity r : ItemRarity.values()) {
            total += r.getWeight();
        }
        // With the current weights the total is 100, so the roll is 0..99. Example: a roll of 90
        // passes cursors 60 and 85, then falls under 95, giving RARE. The total must stay above
        // zero.
        int roll = rng.nextInt(total);

        int cursor = 0;
        for (ItemRarity r : ItemRarity.values()) {
            cursor += r.getWeight();
            if (roll < cursor) return r;
        }
        // Not reached while the roll is below the weight total.
        return ItemRarity.COMMON;
    }
}
