// Stand-in for Minecraft's net.minecraft.world.level.block.LeavesBlock: leaves that decay when no log is near.
package net.minecraft.world.level.block;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * DISTANCE is the number of steps through leaves to the nearest log (7 = none within 6).
 * Leaves a player places are PERSISTENT and never decay. The stand-in has no neighbour updates,
 * so a random tick works the distance out afresh before deciding to decay.
 */
public class LeavesBlock extends Block {
    public static final int DECAY_DISTANCE = 7;
    public static final IntegerProperty DISTANCE = BlockStateProperties.DISTANCE;
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public LeavesBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(DISTANCE, DECAY_DISTANCE).setValue(PERSISTENT, false).setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(DISTANCE, PERSISTENT, WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Minecraft also sets WATERLOGGED when leaves are placed in water, but this stub always
        // places them dry.
        BlockState state = defaultBlockState().setValue(PERSISTENT, true);
        return state.setValue(DISTANCE, distanceToLog(context.getLevel(), context.getClickedPos()));
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) { return !state.getValue(PERSISTENT); }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.getValue(PERSISTENT)) return;
        int distance = distanceToLog(level, pos);
        if (distance >= DECAY_DISTANCE) {
            dropResources(state, level, pos);
            level.removeBlock(pos, false);
        } else if (distance != state.getValue(DISTANCE)) {
            level.setBlock(pos, state.setValue(DISTANCE, distance), 2);
        }
    }

    /** Steps from pos through leaves to the nearest log, or 7 if none is within 6. */
    public static int distanceToLog(LevelAccessor level, BlockPos start) {
        Set<BlockPos> seen = new HashSet<>();
        ArrayDeque<BlockPos> frontier = new ArrayDeque<>();
        frontier.add(start.immutable());
        seen.add(start.immutable());
        // Minecraft does no search here: a leaf's DISTANCE is one more than the smallest among its
        // six neighbours, with a log counting as 0.
        for (int distance = 1; distance < DECAY_DISTANCE && !frontier.isEmpty(); distance++) {
            ArrayDeque<BlockPos> next = new ArrayDeque<>();
            for (BlockPos pos : frontier) {
                for (Direction d : Direction.values()) {
                    BlockPos n = pos.relative(d);
                    if (!seen.add(n)) continue;
                    BlockState s = level.getBlockState(n);
                    if (s.is(BlockTags.LOGS) || s.is(BlockTags.LOGS_THAT_BURN)) return distance;
                    if (s.getBlock() instanceof LeavesBlock) next.add(n);
                }
            }
            frontier = next;
        }
        return DECAY_DISTANCE;
    }
}
