package com.ralvora.towers_attack.entity.custom;

import com.ralvora.towers_attack.entity.ModEntities;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The spear Valerius throws. It flies straight, hurts the first entity it hits for the damage set
 * at throw time, with the thrower as the attacker, and is gone.
 */
public class DivineSpearEntity extends Projectile {
    private float damage = 15.0f;

    public DivineSpearEntity(EntityType<? extends DivineSpearEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Package-private so that {@code DivineSpearEntity::new} in ModEntities has one constructor to
     * pick; ValeriusEntity, in this package, throws the spears.
     */
    DivineSpearEntity(Level level, LivingEntity owner) {
        this(ModEntities.DIVINE_SPEAR.get(), level);
        this.setOwner(owner);
        this.setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** Moves the spear along its motion, with no gravity or drag, after looking for a hit on the way. */
    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) this.onHit(hit);
        Vec3 motion = this.getDeltaMovement();
        this.setPos(this.getX() + motion.x, this.getY() + motion.y, this.getZ() + motion.z);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity owner = this.getOwner();
        LivingEntity attacker = owner instanceof LivingEntity living ? living : null;
        result.getEntity().hurt(this.damageSources().mobProjectile(this, attacker), this.damage);
        this.discard();
    }
}
