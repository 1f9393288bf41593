// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.stateproviders.SimpleStateProvider: always one block state.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.google.gson.JsonObject;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleStateProvider extends BlockStateProvider {
    private final BlockState state;

    protected SimpleStateProvider(BlockState state) { this.state = state; }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:simple_state_provider");
        json.add("state", stateToJson(state));
        return json;
    }
}
