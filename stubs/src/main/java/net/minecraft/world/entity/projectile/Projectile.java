// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile: a thrown or shot entity with an owner; flies and hits entities.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private static final int MAX_LIFE = 1200;
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    public Entity getOwner() { return cachedOwner; }

    /** Sets the motion toward the direction at the velocity, with random spread. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize().add(
                random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
        setDeltaMovement(dir);
        setYRot((float) Math.toDegrees(Math.atan2(dir.x, dir.z)));
        setXRot((float) Math.toDegrees(Math.atan2(dir.y, dir.horizontalDistance())));
    }

    /** Shoots in the direction the rotation faces, adding the shooter's own motion. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180F;
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad);
        double y = -Math.sin((xRot + roll) * rad);
        double z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 m = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(m.x, shooter.onGround() ? 0.0 : m.y, m.z));
    }

    protected double getDefaultGravity() { return 0.0; }

    protected boolean canHitEntity(Entity target) {
        return target.isAlive() && target.isPickable() && target != cachedOwner && !target.isSpectator();
    }

    /** Only counts the tick: a projectile's own class moves it and looks for hits. */
    @Override
    public void tick() {
        tickCount++;
    }

    /**
     * The flight of the stand-in's arrows and fireballs: moves along its motion, and the first
     * entity in the way is hit. Gone after a minute of flight.
     */
    void fly() {
        if (tickCount > MAX_LIFE) {
            discard();
            return;
        }
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit instanceof EntityHitResult ehr) {
            Entity e = ehr.getEntity();
            setPos(e.getX(), e.getY() + e.getBbHeight() / 2, e.getZ());
            onHit(hit);
            return;
        }
        Vec3 motion = getDeltaMovement();
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        setDeltaMovement(motion.scale(0.99).add(0, -getDefaultGravity(), 0));
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult ehr) onHitEntity(ehr);
    }

    protected void onHitEntity(EntityHitResult result) {
    }
}
