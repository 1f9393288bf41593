// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil: what a projectile's motion this tick runs into.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    /**
     * The nearest entity the filter accepts in the box the projectile sweeps this tick. The
     * stand-in's projectiles pass through blocks, so otherwise it is a miss where the motion ends.
     */
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.position();
        Vec3 motion = projectile.getDeltaMovement();
        AABB swept = projectile.getBoundingBox().expandTowards(motion).inflate(0.3);
        Entity hit = null;
        double best = Double.MAX_VALUE;
        for (Entity e : projectile.level().getEntities(projectile, swept, filter)) {
            double d = e.distanceToSqr(from);
            if (d < best) {
                best = d;
                hit = e;
            }
        }
        if (hit != null) return new EntityHitResult(hit);
        Vec3 to = from.add(motion);
        return new HitResult(to) {
            @Override public Type getType() { return Type.MISS; }
        };
    }
}
