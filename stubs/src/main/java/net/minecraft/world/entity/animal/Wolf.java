// Stand-in for Minecraft's net.minecraft.world.entity.animal.Wolf: a vanilla mob, with no behaviour of its own in the stand-in.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.TamableAnimal;
public class Wolf extends TamableAnimal {
    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }
}
