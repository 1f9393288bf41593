// Stand-in for Minecraft's net.minecraft.world.entity.LightningBolt: a strike that hurts and ignites what stands near it, unless only visual.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;
    private ServerPlayer cause;
    private boolean struck;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    @Override protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) { }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }
    public boolean isVisualOnly() { return visualOnly; }
    public void setCause(ServerPlayer cause) { this.cause = cause; }
    public ServerPlayer getCause() { return cause; }

    /** Strikes on its first tick (5 damage and fire within 3 blocks), and is gone a few ticks later. */
    @Override
    public void tick() {
        tickCount++;
        if (!struck && !level().isClientSide()) {
            struck = true;
            if (!visualOnly) {
                for (Entity e : level().getEntities(this, getBoundingBox().inflate(3.0, 6.0, 3.0), Entity::isAlive)) {
                    e.igniteForSeconds(8.0F);
                    e.hurt(damageSources().source(net.minecraft.world.damagesource.DamageTypes.LIGHTNING_BOLT), 5.0F);
                }
            }
        }
        if (tickCount > 2) discard();
    }
}
