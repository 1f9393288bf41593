// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.TargetGoal: a goal that picks the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    protected TargetGoal(Mob mob) { this.mob = mob; }

    /** The mob's follow range, the farthest it looks for or keeps a target. */
    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }

    /** A living entity other than the mob, and not a player in creative or spectator mode. */
    protected boolean canAttack(LivingEntity target) {
        return target != null && target != mob && target.isAlive()
                && !(target instanceof Player player && (player.isCreative() || player.isSpectator()));
    }

    /** The target is kept while it can be attacked and stays within the follow range. */
    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        return canAttack(target) && mob.distanceToSqr(target) <= getFollowDistance() * getFollowDistance();
    }

    @Override public void stop() { mob.setTarget(null); }
}
