// Stand-in for Minecraft's net.minecraft.world.entity.boss.wither.WitherBoss: a vanilla mob, with no behaviour of its own in the stand-in.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.monster.Monster;
public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); }
}
