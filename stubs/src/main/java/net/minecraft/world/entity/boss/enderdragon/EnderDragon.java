// Stand-in for Minecraft's net.minecraft.world.entity.boss.enderdragon.EnderDragon: a vanilla mob, with no behaviour of its own in the stand-in.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.Mob;
public class EnderDragon extends Mob {
    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) { super(type, level); }
}
