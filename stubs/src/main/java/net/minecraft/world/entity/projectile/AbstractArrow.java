// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow: an arrow-like projectile whose damage grows with speed.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Damage is speed times base damage, rounded up. Any entity hit takes that arrow damage and the
 * arrow is then removed.
 */
public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private ItemStack pickupItemStack = ItemStack.EMPTY;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    /** The weapon is null for an arrow no weapon fired; on the server an empty one is refused. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickup, ItemStack weapon) {
        this(type, level);
        if (weapon != null && weapon.isEmpty() && !level.isClientSide()) throw new IllegalArgumentException("Invalid weapon firing an arrow");
        this.pickupItemStack = pickup.copy();
        setOwner(owner);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
    }

    public double getBaseDamage() { return baseDamage; }
    public void setBaseDamage(double damage) { this.baseDamage = damage; }
    public ItemStack getPickupItemStackOrigin() { return pickupItemStack; }

    @Override protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) { }

    @Override protected double getDefaultGravity() { return 0.05; }

    @Override
    public void tick() {
        super.tick();
        fly();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        float speed = (float) getDeltaMovement().length();
        int damage = Mth.ceil(Mth.clamp(speed * baseDamage, 0.0, Integer.MAX_VALUE));
        var owner = getOwner();
        result.getEntity().hurt(damageSources().source(DamageTypes.ARROW, this, owner == null ? this : owner), damage);
        // Always discarded after a hit, while in Minecraft an arrow whose hit is refused bounces
        // back.
        discard();
    }
}
