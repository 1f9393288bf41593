// Stand-in for NeoForge's net.neoforged.neoforge.event.level.BlockDropsEvent: the item entities a broken block is about to drop.
package net.neoforged.neoforge.event.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge's event, this one takes and exposes no block entity of the broken block.
 */
public class BlockDropsEvent extends BlockEvent implements ICancellableEvent {
    private final List<ItemEntity> drops;
    private final Entity breaker;
    private final ItemStack tool;

    public BlockDropsEvent(ServerLevel level, BlockPos pos, BlockState state, List<ItemEntity> drops, Entity breaker, ItemStack tool) {
        super(level, pos, state);
        this.drops = drops;
        this.breaker = breaker;
        this.tool = tool;
    }

    @Override public ServerLevel getLevel() { return (ServerLevel) super.getLevel(); }
    public List<ItemEntity> getDrops() { return drops; }
    public Entity getBreaker() { return breaker; }
    public ItemStack getTool() { return tool; }
}
