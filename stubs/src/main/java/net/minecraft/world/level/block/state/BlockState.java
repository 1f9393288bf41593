// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: a block with one set of property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

/** Built only by the block's StateDefinition; the methods here run the block's behaviour for this state. */
public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    public Block getBlock() { return owner; }
    public Holder<Block> getBlockHolder() { return BuiltInRegistries.BLOCK.wrapAsHolder(owner); }
    public boolean is(Block other) { return owner == other; }

    public boolean is(TagKey<Block> tag) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(owner);
        return id != null && tag.contains(id);
    }

    /**
     * Only AIR and CAVE_AIR count as air in this stub, and canBeReplaced follows from that;
     * Minecraft reads an air flag from the block's properties, which void air also sets.
     */
    public boolean isAir() { return owner == Blocks.AIR || owner == Blocks.CAVE_AIR; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public float getDestroySpeed(LevelAccessor level, BlockPos pos) { return owner.properties().destroyTime(); }
    public boolean requiresCorrectToolForDrops() { return owner.properties().isRequiringCorrectToolForDrops(); }
    public boolean canOcclude() { return owner.properties().canOcclude(); }
    public boolean canBeReplaced() { return owner.properties().isReplaceable() || isAir(); }
    public SoundType getSoundType() { return owner.getSoundType(this); }
    public RenderShape getRenderShape() { return owner.getRenderShape(this); }
    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return owner.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return owner.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }

    public void attack(Level level, BlockPos pos, Player player) { owner.attack(this, level, pos, player); }
    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { owner.onPlace(this, level, pos, oldState, movedByPiston); }
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { owner.onRemove(this, level, pos, newState, movedByPiston); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(this, level, pos, random); }
    public boolean canSurvive(LevelAccessor level, BlockPos pos) { return owner.canSurvive(this, level, pos); }

    @Override public String toString() { return owner + valuesString(); }
}
