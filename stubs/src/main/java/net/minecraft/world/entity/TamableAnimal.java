// Stand-in for Minecraft's net.minecraft.world.entity.TamableAnimal: an animal a player can tame.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    /**
     * In the game tameness is a separate flag, not the owner id being set.
     */
    public boolean isTame() { return ownerUUID != null; }
    public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(UUID owner) { this.ownerUUID = owner; }
    public void tame(net.minecraft.world.entity.player.Player player) { setOwnerUUID(player.getUUID()); }
    public boolean isOwnedBy(LivingEntity entity) { return entity.getUUID().equals(ownerUUID); }

    public LivingEntity getOwner() {
        return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID);
    }
}
