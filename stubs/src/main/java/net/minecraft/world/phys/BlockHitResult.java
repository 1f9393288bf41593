// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult: a hit on one face of a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean inside;

    /** A hit at {@code location} on the {@code direction} face of the block at {@code blockPos}. */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        super(location);
        this.direction = direction;
        this.blockPos = blockPos;
        this.inside = inside;
    }

    public BlockPos getBlockPos() { return blockPos; }
    public Direction getDirection() { return direction; }
    /** True when the ray started inside the block. */
    public boolean isInside() { return inside; }

    @Override public Type getType() { return Type.BLOCK; }
}
