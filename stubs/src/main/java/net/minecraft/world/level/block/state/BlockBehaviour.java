// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: a block's properties and the behaviour blocks override.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The overridable behaviour is protected, as in Minecraft; callers go through the BlockState
 * methods of the same names.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;
    protected final float explosionResistance;
    protected final boolean isRandomlyTicking;
    protected final SoundType soundType;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.explosionResistance = properties.explosionResistance;
        this.isRandomlyTicking = properties.isRandomlyTicking;
        this.soundType = properties.soundType;
    }

    public Properties properties() { return properties; }
    public float getExplosionResistance() { return explosionResistance; }

    /** Using a held item on the block; by default the block's use without an item runs next. */
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /** Right-clicking the block when the item did nothing; passes by default. */
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    /** Left-click on the block. */
    protected void attack(BlockState state, Level level, BlockPos pos, Player player) { }

    /** Called after the block was placed in the level, replacing oldState. */
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { }

    /** Called when the block is replaced; a block entity goes with its block. */
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    /** Called for blocks that tick randomly (see Properties.randomTicks). */
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { }

    protected boolean isRandomlyTicking(BlockState state) { return isRandomlyTicking; }

    /** Whether the block can stay at the position (crops need farmland, saplings soil). */
    protected boolean canSurvive(BlockState state, LevelAccessor level, BlockPos pos) { return true; }

    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    protected SoundType getSoundType(BlockState state) { return soundType; }

    /**
     * Holds only some of Minecraft's settings; there is no map colour, friction, speed factor or
     * jump factor.
     */
    public static class Properties {
        float destroyTime;
        float explosionResistance;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean requiresCorrectToolForDrops;
        boolean ignitedByLava;
        boolean replaceable;
        boolean noLootTable;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() { return new Properties(); }

        /** A copy of another block's properties. */
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties from = block.properties;
            Properties p = new Properties();
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.hasCollision = from.hasCollision;
            p.canOcclude = from.canOcclude;
            p.isRandomlyTicking = from.isRandomlyTicking;
            p.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
            p.ignitedByLava = from.ignitedByLava;
            p.replaceable = from.replaceable;
            p.noLootTable = from.noLootTable;
            p.soundType = from.soundType;
            p.lightEmission = from.lightEmission;
            return p;
        }

        /**
         * Minecraft's legacy copy leaves out some settings that its full copy carries; in this
         * stub both copies are the same.
         */
        public static Properties ofLegacyCopy(BlockBehaviour block) { return ofFullCopy(block); }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties strength(float strength) { return strength(strength, strength); }
        public Properties destroyTime(float destroyTime) { this.destroyTime = destroyTime; return this; }
        public Properties explosionResistance(float resistance) { this.explosionResistance = Math.max(0.0F, resistance); return this; }
        public Properties instabreak() { return strength(0.0F); }
        public Properties sound(SoundType soundType) { this.soundType = soundType; return this; }
        public Properties noOcclusion() { this.canOcclude = false; return this; }

        public Properties noCollission() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties randomTicks() { this.isRandomlyTicking = true; return this; }
        public Properties requiresCorrectToolForDrops() { this.requiresCorrectToolForDrops = true; return this; }
        public Properties ignitedByLava() { this.ignitedByLava = true; return this; }
        public Properties replaceable() { this.replaceable = true; return this; }
        public Properties noLootTable() { this.noLootTable = true; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }

        public float destroyTime() { return destroyTime; }
        public boolean hasCollision() { return hasCollision; }
        public boolean canOcclude() { return canOcclude; }
        public boolean isRandomlyTicking() { return isRandomlyTicking; }
        // Stand-in readers (Minecraft keeps these values in fields of the block and its states).
        public boolean isRequiringCorrectToolForDrops() { return requiresCorrectToolForDrops; }
        public boolean isIgnitedByLava() { return ignitedByLava; }
        public boolean isReplaceable() { return replaceable; }
        public boolean hasNoLootTable() { return noLootTable; }
        public SoundType soundType() { return soundType; }
    }
}
