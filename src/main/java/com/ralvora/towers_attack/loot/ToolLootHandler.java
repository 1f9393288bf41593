/*
 * Applies custom tool effects, read from the held item's effects data component, when a player
 * breaks a block. On the break event, an area-break effect collects blocks of the same kind that
 * connect to the broken block through faces, edges or corners. It destroys them with drops and
 * spends one durability point on each. On the later drops event, silk-touch, auto-smelt and
 * fortune-boost effects edit the drop list in the order the effects are listed, so each effect
 * sees the output of the ones before it. A flag in the player's persistent data marks that a vein
 * break is in progress.
 */
package com.ralvora.towers_attack.loot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public final class ToolLootHandler {
    private ToolLootHandler() {}

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only server players are handled. Creative players are skipped, so their breaks trigger
        // no extra breaking and cost no durability.
        if (event.getPlayer() instanceof ServerPlayer player) {
            if (player.isCreative()) return;

            ItemStack tool = player.getMainHandItem();
            List<ItemEffect> effects = tool.get(ModDataComponents.EFFECTS.get());
            
            if (effects != null && !effects.isEmpty()) {
                // Guard against infinite recursion
                if (player.getPersistentData().getBoolean("gimr_vein_mining")) return;
                // The flag is set before any destroyBlock call, so a nested break that reaches
                // this handler for the same player returns at the check above. The finally block
                // clears the flag even if breaking throws.
                player.getPersistentData().putBoolean("gimr_vein_mining", true);
                
                try {
                    Level level = player.serverLevel();
                    BlockPos origin = event.getPos();
                    BlockState originState = event.getState();

                    for (ItemEffect effect : effects) {
                        if (effect.getArchetype() == EffectArchetype.AREA_BREAK) {
                            // Params: "MAX_SIZE:filter"
                            String[] parts = effect.getParams().split(":");
                            // The size is parsed as a double and truncated, so "8.9" gives 8. A
                            // size that is not a number throws NumberFormatException, and nothing
                            // here catches it.
                            int maxBlocks = (int) Double.parseDouble(parts[0]);
                            // Only the "ore" filter is handled; it collects connected blocks of the same type
                            String filter = parts.length > 1 ? parts[1] : "ore";
                            
                            List<BlockPos> toBreak = new ArrayList<>();
                            Set<BlockPos> visited = new HashSet<>();
                            // The origin is marked as visited before the search, so the search
                            // never adds it to toBreak. The origin block is broken by the normal
                            // event flow.
                            visited.add(origin);
                            
                            if (filter.equals("ore")) {
                                // With maxBlocks 5, at most 5 positions are collected. Any filter
                                // other than "ore" leaves toBreak empty, so no extra blocks break.
                                findConnectedBlocks(level, origin, originState, visited, toBreak, maxBlocks);
                            }
                            
                            for (BlockPos p : toBreak) {
                                if (p.equals(origin)) continue;
                                // Breaking stops while one durability point remains. For example,
                                // with a max damage of 250 it halts once damage reaches 249, so
                                // the area effect never destroys the tool itself.
                                if (tool.getDamageValue() >= tool.getMaxDamage() - 1) break;
                                
                                // Passing true makes the block drop its items, and the player is
                                // given as the breaking entity.
                                level.destroyBlock(p, true, player);
                                tool.hurtAndBreak(1, player, player.getEquipmentSlotForItem(tool));
                            }
                        }
                    }
                } finally {
                    player.getPersistentData().putBoolean("gimr_vein_mining", false);
                }
            }
        }
    }

    /**
     * Runs a depth-first flood fill over the 3x3x3 cube around pos. The visited set is shared
     * across all recursive calls, so each position is tested only once. result holds matches in
     * the order they are found and is capped at max. Matching compares only the block and not its
     * state properties, so the same block in a different orientation still counts.
     */
    private static void findConnectedBlocks(Level level, BlockPos pos, BlockState target, Set<BlockPos> visited, List<BlockPos> result, int max) {
        if (result.size() >= max) return;
        
        // Check all 26 neighbors (full 3x3x3 cube touch)
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
            // betweenClosed reuses one mutable position while it iterates, so a fixed copy is
            // needed before storing it in the set or list or passing it to the recursion.
            BlockPos immutable = p.immutable();
            // The limit is checked again inside the loop because a recursive call may already have
            // filled result up to max.
            if (result.size() >= max) return;
            // add returns false for positions already seen, and the centre pos is among them, so
            // the centre is skipped.
            if (visited.add(immutable)) {
                if (level.getBlockState(immutable).is(target.getBlock())) {
                    result.add(immutable);
                    findConnectedBlocks(level, immutable, target, visited, result, max);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onBlockDrops(BlockDropsEvent event) {
        // Runs after the block's drops are computed. Each effect edits the list from
        // event.getDrops() in place.
        if (event.getBreaker() instanceof ServerPlayer player) {
            ItemStack tool = player.getMainHandItem();
            List<ItemEffect> effects = tool.get(ModDataComponents.EFFECTS.get());
            
            if (effects == null || effects.isEmpty()) return;

            for (ItemEffect effect : effects) {
                switch (effect.getArchetype()) {
                    case SILK_TOUCH:
                        // Replace the default drops with the block itself
                        ItemStack blockItem = new ItemStack(event.getState().getBlock().asItem());
                        // A block with no item form gives an empty stack, and in that case the
                        // default drops are kept.
                        if (!blockItem.isEmpty()) {
                            event.getDrops().clear();
                            blockItem.setCount(1);
                            // The replacement drop is placed at the centre of the broken block's
                            // space by adding 0.5 on each axis.
                            ItemEntity entity = new ItemEntity(event.getLevel(), event.getPos().getX() + 0.5, event.getPos().getY() + 0.5, event.getPos().getZ() + 0.5, blockItem);
                            event.getDrops().add(entity);
                        }
                        break;
                    case AUTO_SMELT:
                        // Params: "CHANCE" (e.g. 1.0 for 100%)
                        double chance = parseDouble(effect.getParams(), 1.0);
                        if (event.getLevel().getRandom().nextDouble() <= chance) {
                            for (ItemEntity dropEntity : event.getDrops()) {
                                ItemStack drop = dropEntity.getItem();
                                
                                // The lookup uses a copy, so the drop's own stack stays unchanged
                                // when no recipe matches.
                                SingleRecipeInput input = new SingleRecipeInput(drop.copy());
                                Optional<RecipeHolder<SmeltingRecipe>> recipe = event.getLevel().getRecipeManager().getRecipeFor(RecipeType.SMELTING, input, event.getLevel());
                                
                                if (recipe.isPresent()) {
                                    ItemStack result = recipe.get().value().getResultItem(event.getLevel().registryAccess()).copy();
                                    if (!result.isEmpty()) {
                                        // The result count is set to the input count, so 3 raw
                                        // items become 3 smelted items whatever count the recipe's
                                        // own result has.
                                        result.setCount(drop.getCount());
                                        dropEntity.setItem(result);
                                    }
                                }
                            }
                        }
                        break;
                    case FORTUNE_BOOST:
                        // The trigger chance is fortune times 0.15. Level 2 gives 0.30, or about
                        // 30% of breaks, and level 7 or higher reaches 1.05 and always triggers.
                        // When it triggers, every drop is copied once at the same spot.
                        int fortune = (int) parseDouble(effect.getParams(), 1.0);
                        if (event.getLevel().getRandom().nextFloat() < (fortune * 0.15f)) {
                            // The copies are collected in a separate list and added after the
                            // loop, so the drop list is not changed while it is being iterated.
                            List<ItemEntity> extras = new ArrayList<>();
                            for (ItemEntity dropEntity : event.getDrops()) {
                                ItemEntity copy = new ItemEntity(event.getLevel(), dropEntity.getX(), dropEntity.getY(), dropEntity.getZ(), dropEntity.getItem().copy());
                                extras.add(copy);
                            }
                            event.getDrops().addAll(extras);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns the fallback on any parse failure, including a null string.
     */
    private static double parseDouble(String s, double fallback) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return fallback;
        }
    }
}
