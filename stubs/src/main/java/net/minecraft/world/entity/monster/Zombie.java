// Stand-in for Minecraft's net.minecraft.world.entity.monster.Zombie: a vanilla mob, with no behaviour of its own in the stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
}
