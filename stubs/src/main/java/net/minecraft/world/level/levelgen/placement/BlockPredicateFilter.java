// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.BlockPredicateFilter: keeps only tries where a block test passes.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class BlockPredicateFilter extends PlacementModifier {
    private final BlockPredicate predicate;

    private BlockPredicateFilter(BlockPredicate predicate) { this.predicate = predicate; }

    public static BlockPredicateFilter forPredicate(BlockPredicate predicate) { return new BlockPredicateFilter(predicate); }

    @Override
    protected String type() { return "minecraft:block_predicate_filter"; }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.add("predicate", predicate.toJson());
        return json;
    }
}
