// Stand-in for Minecraft's net.minecraft.world.level.block.FireBlock: fire; the stand-in's fire neither spreads nor burns out.
package net.minecraft.world.level.block;

public class FireBlock extends BaseFireBlock {
    public FireBlock(Properties properties) { super(properties); }
}
