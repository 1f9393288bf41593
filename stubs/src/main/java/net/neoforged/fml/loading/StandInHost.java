// Stand-in for what the game client and server do when a player acts: both halves of using, clicking, attacking, breaking and crafting.
package net.neoforged.fml.loading;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * A player's actions as the game performs them. Where the player is the one the client in this
 * JVM plays as, the client's half runs first (on the client's level, with its LocalPlayer), as a
 * real client acts before it tells the server; then the server's half.
 */
public final class StandInHost {
    private StandInHost() {
    }

    private static LocalPlayer clientOf(ServerPlayer player) {
        LocalPlayer local = Minecraft.getInstance().player;
        return local != null && local.serverPlayer() == player ? local : null;
    }

    /** Right-click with the item in the hand, in the air. */
    public static InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        LocalPlayer local = clientOf(player);
        if (local != null) {
            ItemStack stack = local.getItemInHand(hand);
            if (!stack.isEmpty()) stack.use(local.level(), local, hand);
        }
        return player.gameMode.useItem(player, player.level(), player.getItemInHand(hand), hand);
    }

    /** Right-click on the face of a block: the main hand first, then the off hand if nothing happened and nothing refused. */
    public static InteractionResult useItemOn(ServerPlayer player, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        InteractionResult result = InteractionResult.PASS;
        for (InteractionHand hand : InteractionHand.values()) {
            result = player.gameMode.useItemOn(player, player.level(), player.getItemInHand(hand), hand, hit);
            if (result.consumesAction() || result == InteractionResult.FAIL) break;
        }
        return result;
    }

    /**
     * Right-click on an entity: the held item's interactLivingEntity, then the mob's own
     * interaction. The client's half sees the entity in the client's level.
     */
    public static InteractionResult interact(ServerPlayer player, Entity target, InteractionHand hand) {
        LocalPlayer local = clientOf(player);
        if (local != null && target instanceof Mob mob) {
            Level serverLevel = mob.level();
            mob.setLevel(local.level());
            try {
                mob.interact(local, hand);
            } finally {
                mob.setLevel(serverLevel);
            }
        }
        ItemStack stack = player.getItemInHand(hand);
        if (!stack.isEmpty() && target instanceof LivingEntity living) {
            InteractionResult itemResult = stack.getItem().interactLivingEntity(stack, player, living, hand);
            if (itemResult.consumesAction()) return itemResult;
        }
        return target instanceof Mob mob ? mob.interact(player, hand) : InteractionResult.PASS;
    }

    /** Left-click on an entity. */
    public static void attack(ServerPlayer player, Entity target) { player.attack(target); }

    /** Breaks a block as the player. */
    public static boolean breakBlock(ServerPlayer player, BlockPos pos) { return player.gameMode.destroyBlock(pos); }

    /**
     * Takes a crafting result: the player's crafted statistic counts it, ItemCraftedEvent is
     * posted with the very stack taken (handlers may change it), and the stack goes to the inventory.
     */
    public static void craft(ServerPlayer player, ItemStack result) {
        player.getStats().increment(net.minecraft.stats.Stats.ITEM_CRAFTED.get(result.getItem()), result.getCount());
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result));
        if (!player.getInventory().add(result)) player.drop(result, false);
    }

    /** Finishes eating or drinking what the player is using. */
    public static void finishUsingItem(ServerPlayer player) { player.completeUsingItem(); }

    /** Moves the player to another dimension, made on first use, and posts PlayerChangedDimensionEvent. */
    public static void changeDimension(ServerPlayer player, ResourceKey<Level> dimension) {
        ServerLevel from = player.serverLevel();
        ServerLevel to = player.getServer().getOrCreateLevel(dimension);
        if (from == to) return;
        from.removeEntity(player);
        to.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, from.dimension(), dimension));
    }
}
