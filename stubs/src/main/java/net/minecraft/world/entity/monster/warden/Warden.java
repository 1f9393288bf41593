// Stand-in for Minecraft's net.minecraft.world.entity.monster.warden.Warden: a vanilla mob, with no behaviour of its own in the stand-in.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.monster.Monster;
public class Warden extends Monster {
    public Warden(EntityType<? extends Warden> type, Level level) { super(type, level); }
}
