// Stand-in for Minecraft's net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate: a test on the block at a position, used in placement.
package net.minecraft.world.level.levelgen.blockpredicates;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public interface BlockPredicate {
    /** Stand-in: this test as a data pack writes it. */
    JsonObject toJson();

    /** Passes where the state could stay (e.g. a sapling on soil), at the offset from the position. */
    static BlockPredicate wouldSurvive(BlockState state, Vec3i offset) {
        return () -> {
            JsonObject json = new JsonObject();
            json.addProperty("type", "minecraft:would_survive");
            if (!offset.equals(Vec3i.ZERO)) {
                JsonArray at = new JsonArray();
                at.add(offset.getX());
                at.add(offset.getY());
                at.add(offset.getZ());
                json.add("offset", at);
            }
            json.add("state", BlockStateProvider.stateToJson(state));
            return json;
        };
    }
}
