package com.ralvora.towers_attack.entity.custom;

import com.ralvora.towers_attack.entity.ModEntities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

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
    protected void onHitEntity(EntityHitResult result) {
        Entity owner = this.getOwner();
        LivingEntity attacker = owner instanceof LivingEntity living ? living : null;
        result.getEntity().hurt(this.damageSources().mobProjectile(this, attacker), this.damage);
        this.discard();
    }
}
