// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode: a player's game mode and the server's half of using items and breaking blocks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public GameType getGameModeForPlayer() { return gameType; }

    public boolean changeGameModeForPlayer(GameType type) {
        if (type == gameType) return false;
        gameType = type;
        var abilities = player.getAbilities();
        // Unlike Minecraft's GameType ability update, spectator here leaves flying as it was,
        // where Minecraft switches it on. No ability or player-list update is sent to clients.
        abilities.mayfly = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        abilities.instabuild = type == GameType.CREATIVE;
        abilities.invulnerable = abilities.mayfly;
        if (!abilities.mayfly) abilities.flying = false;
        return true;
    }

    public boolean isCreative() { return gameType == GameType.CREATIVE; }

    /** Right-click in the air: the item's use, whose result stack goes into the hand. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        // Unlike Minecraft, no spectator check, item cooldown check or RightClickItem event comes
        // before the item's use.
        if (stack.isEmpty()) return InteractionResult.PASS;
        int count = stack.getCount();
        InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
        ItemStack after = result.getObject();
        if (after != stack || after.getCount() != count) player.setItemInHand(hand, after.isEmpty() ? ItemStack.EMPTY : after);
        return result.getResult();
    }

    /**
     * Right-click on a block: PlayerInteractEvent.RightClickBlock, then (unless sneaking with an
     * item) the block's useItemOn and useWithoutItem, then the item's useOn.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit));
        // Only cancellation is read from the event; Minecraft also honours the event's use-block
        // and use-item choices and its cancellation result.
        if (event.isCanceled()) return InteractionResult.FAIL;
        BlockState state = level.getBlockState(pos);
        boolean bypass = player.isShiftKeyDown() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
        if (!bypass) {
            ItemInteractionResult itemResult = state.useItemOn(stack, level, player, hand, hit);
            if (itemResult.consumesAction()) return itemResult.result();
            if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult blockResult = state.useWithoutItem(level, player, hit);
                if (blockResult.consumesAction()) return blockResult;
            }
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(level, player, hand, stack, hit));
    }

    /**
     * Breaks a block: BlockEvent.BreakEvent (cancelling keeps it), the block goes, and unless in
     * creative its drops are rolled, passed through BlockDropsEvent and dropped.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
        BlockEntity blockEntity = level.getBlockEntity(pos);
        ItemStack tool = player.getMainHandItem();
        state.getBlock().playerWillDestroy(level, pos, state, player);
        level.removeBlock(pos, false);
        if (isCreative()) return true;
        ItemStack toolCopy = tool.copy();
        tool.mineBlock(level, state, pos, player);
        player.getStats().increment(Stats.BLOCK_MINED.get(state.getBlock()), 1);
        List<ItemEntity> drops = new ArrayList<>();
        // Drops are rolled whatever tool is held, whereas Minecraft first checks that the player
        // can harvest the block.
        for (ItemStack drop : Block.getDrops(state, level, pos, blockEntity, player, toolCopy)) {
            drops.add(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
        }
        BlockDropsEvent dropsEvent = NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, pos, state, drops, player, toolCopy));
        if (!dropsEvent.isCanceled()) dropsEvent.getDrops().forEach(level::addFreshEntity);
        return true;
    }
}
