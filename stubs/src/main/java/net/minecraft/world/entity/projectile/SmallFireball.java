// Stand-in for Minecraft's net.minecraft.world.entity.projectile.SmallFireball: a blaze's fireball; burns and hurts what it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Flies through blocks. An entity hit burns five seconds and takes 5 fire damage. If the damage is
 * refused, the target's earlier fire time comes back.
 */
public class SmallFireball extends Projectile {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) { super(type, level); }

    @Override protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) { }

    @Override
    public void tick() {
        super.tick();
        fly();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        Entity owner = getOwner();
        int fire = target.getRemainingFireTicks();
        target.igniteForSeconds(5.0F);
        if (!target.hurt(damageSources().source(DamageTypes.ON_FIRE, this, owner), 5.0F)) {
            target.setRemainingFireTicks(fire);
        }
        discard();
    }
}
