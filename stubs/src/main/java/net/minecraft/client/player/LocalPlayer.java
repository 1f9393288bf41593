// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Mirrors the server player it plays as: UUID and name, position, box and look, inventory and
 * equipment, creative and spectator, health and death are read from it as they are now; the experience fields are copied
 * on {@link #syncFromServer()}, which the client calls every tick, as the game's packets would.
 */
public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getGameProfile());
        this.serverPlayer = serverPlayer;
        syncFromServer();
    }

    /** The server player this client plays as. */
    public ServerPlayer serverPlayer() { return serverPlayer; }

    /** Copies the values the server sends to its client each tick. */
    public void syncFromServer() {
        experienceLevel = serverPlayer.experienceLevel;
        totalExperience = serverPlayer.totalExperience;
        experienceProgress = serverPlayer.experienceProgress;
        tickCount = serverPlayer.tickCount;
        setShiftKeyDown(serverPlayer.isShiftKeyDown());
        setSprinting(serverPlayer.isSprinting());
    }

    @Override public Vec3 position() { return serverPlayer == null ? super.position() : serverPlayer.position(); }
    @Override public double getX() { return serverPlayer == null ? super.getX() : serverPlayer.getX(); }
    @Override public double getY() { return serverPlayer == null ? super.getY() : serverPlayer.getY(); }
    @Override public double getZ() { return serverPlayer == null ? super.getZ() : serverPlayer.getZ(); }
    @Override public AABB getBoundingBox() { return serverPlayer == null ? super.getBoundingBox() : serverPlayer.getBoundingBox(); }
    @Override public float getYRot() { return serverPlayer == null ? super.getYRot() : serverPlayer.getYRot(); }
    @Override public float getXRot() { return serverPlayer == null ? super.getXRot() : serverPlayer.getXRot(); }
    @Override public Vec3 getDeltaMovement() { return serverPlayer == null ? super.getDeltaMovement() : serverPlayer.getDeltaMovement(); }

    @Override public Inventory getInventory() { return serverPlayer == null ? super.getInventory() : serverPlayer.getInventory(); }
    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return serverPlayer == null ? super.getItemBySlot(slot) : serverPlayer.getItemBySlot(slot); }

    @Override public boolean isCreative() { return serverPlayer.isCreative(); }
    @Override public boolean isSpectator() { return serverPlayer.isSpectator(); }
    @Override public float getHealth() { return serverPlayer == null ? super.getHealth() : serverPlayer.getHealth(); }
    @Override public boolean isDeadOrDying() { return serverPlayer.isDeadOrDying(); }
    @Override public boolean isAlive() { return serverPlayer.isAlive(); }
}
