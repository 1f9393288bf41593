// Stand-in for Minecraft's net.minecraft.world.entity.Entity: position, motion, box, attachments and ticking of anything in a level.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private RemovalReason removalReason;
    private int remainingFireTicks;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean glowing;
    /**
     * Starts true in this stub, whereas a fresh entity in the game is not on the ground until
     * movement puts it there.
     */
    private boolean onGround = true;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private Component customName;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    /** Set when the entity's motion changed in a way clients must be told about at once. */
    public boolean hurtMarked;
    public float fallDistance;
    /** Ticks of damage cooldown after a hit; the stand-in's damage keeps no cooldown and never reads it. */
    public int invulnerableTime;
    private final CompoundTag persistentData = new CompoundTag();
    final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    protected final net.minecraft.network.syncher.SynchedEntityData entityData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        net.minecraft.network.syncher.SynchedEntityData.Builder builder = new net.minecraft.network.syncher.SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    /** Subclasses define their synced values here; it runs in the constructor. */
    protected abstract void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder);

    public net.minecraft.network.syncher.SynchedEntityData getEntityData() { return entityData; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String getStringUUID() { return uuid.toString(); }
    public RandomSource getRandom() { return random; }
    public MinecraftServer getServer() { return level == null ? null : level.getServer(); }
    public DamageSources damageSources() { return level.damageSources(); }

    // ── Position and motion ─────────────────────────────────────────────────
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getEyeY() { return position.y + getEyeHeight(); }
    /**
     * Always 0.85 of the box height in this stub; the game takes eye height from each type's
     * dimensions and the pose, so a standing player's eyes sit at 1.62 rather than the 1.53 this
     * gives for 1.8.
     */
    public float getEyeHeight() { return getBbHeight() * 0.85F; }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    /**
     * The partial tick is ignored here, while the game blends the previous and current positions.
     */
    public Vec3 getEyePosition(float partialTick) { return getEyePosition(); }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
    public BlockPos getOnPos() { return blockPosition().below(); }
    public ChunkPos chunkPosition() { return new ChunkPos(blockPosition()); }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        float w = getBbWidth() / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void moveTo(double x, double y, double z) { setPos(x, y, z); }
    public void moveTo(Vec3 pos) { setPos(pos); }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public void absMoveTo(double x, double y, double z, float yRot, float xRot) { moveTo(x, y, z, yRot, xRot); }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    /**
     * Head yaw shares the body's yaw field in this stub, so setting one changes the other; in the
     * game they are separate values.
     */
    public float getYHeadRot() { return yRot; }
    public void setYHeadRot(float rot) { this.yRot = rot; }
    public float getViewYRot(float partialTick) { return yRot; }

    /** The unit vector the entity faces, from its pitch and yaw. */
    public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }
    public Vec3 getViewVector(float partialTick) { return getLookAngle(); }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cy = Mth.cos(yaw);
        float sy = Mth.sin(yaw);
        float cp = Mth.cos(pitch);
        float sp = Mth.sin(pitch);
        return new Vec3(sy * cp, -sp, cy * cp);
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void addDeltaMovement(Vec3 motion) { setDeltaMovement(deltaMovement.add(motion)); }
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); }
    public void push(Vec3 v) { push(v.x, v.y, v.z); }
    public void resetFallDistance() { fallDistance = 0; }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public AABB getBoundingBox() { return bb; }
    public float getBbWidth() { return type.getWidth() * getScale(); }
    public float getBbHeight() { return type.getHeight() * getScale(); }
    public float getScale() { return 1.0F; }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public boolean closerThan(Entity e, double distance) { return distanceToSqr(e) < distance * distance; }

    // ── Life ────────────────────────────────────────────────────────────────
    public void tick() {
        // In this stub each tick moves the entity by its motion with no collision or gravity and
        // then keeps 0.6 of that motion, dropping it to zero once its squared length is below
        // 1.0E-6; the game's Entity tick moves nothing itself, and burning there also deals damage
        // rather than only counting down.
        tickCount++;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (!deltaMovement.equals(Vec3.ZERO)) {
            setPos(getX() + deltaMovement.x, getY() + deltaMovement.y, getZ() + deltaMovement.z);
            setDeltaMovement(deltaMovement.scale(0.6));
            if (deltaMovement.lengthSqr() < 1.0E-6) setDeltaMovement(Vec3.ZERO);
        }
    }

    /** Hurts the entity; plain entities take no damage. */
    public boolean hurt(DamageSource source, float amount) { return false; }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }
    public void remove(RemovalReason reason) { this.removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void kill() { remove(RemovalReason.KILLED); }
    public void onRemovedFromLevel() { }

    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = fireImmune() ? 0 : ticks; }
    public void igniteForSeconds(float seconds) { setRemainingFireTicks(Math.max(remainingFireTicks, Mth.floor(seconds * 20.0F))); }
    public void igniteForTicks(int ticks) { setRemainingFireTicks(Math.max(remainingFireTicks, ticks)); }
    public void clearFire() { remainingFireTicks = 0; }
    public boolean isOnFire() { return remainingFireTicks > 0 && !fireImmune(); }
    public boolean fireImmune() { return type.fireImmune(); }

    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isCurrentlyGlowing() { return glowing; }
    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isSpectator() { return false; }
    /**
     * These states are fixed here, where the game works them out from fluids and riding.
     */
    public boolean isInWater() { return false; }
    public boolean isInLava() { return false; }
    public boolean isPassenger() { return false; }
    public boolean isVehicle() { return false; }
    /**
     * Returns true for every entity in this stub; the game's base Entity returns false and only
     * some subclasses can be picked.
     */
    public boolean isPickable() { return true; }
    /**
     * Never allied here, whereas the game compares the two entities' scoreboard teams.
     */
    public boolean isAlliedTo(Entity other) { return false; }

    /** Drops the stack as an item entity at this entity's feet, raised by the offset. */
    public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(net.minecraft.world.item.ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide()) return null;
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(net.minecraft.world.item.ItemStack stack) { return spawnAtLocation(stack, 0.0F); }

    // ── Names ───────────────────────────────────────────────────────────────
    public Component getName() { return customName != null ? customName : getTypeName(); }
    public Component getTypeName() { return type.getDescription(); }
    /**
     * Returns the plain name in this stub; the game adds team formatting and a hover event.
     */
    public Component getDisplayName() { return getName(); }
    public Component getCustomName() { return customName; }
    public boolean hasCustomName() { return customName != null; }
    public void setCustomName(Component name) { this.customName = name; }
    /**
     * The argument is dropped in this stub; the game keeps it as a synced flag.
     */
    public void setCustomNameVisible(boolean visible) { }
    public String getScoreboardName() { return getStringUUID(); }

    /** Entities other than players ignore messages. */
    public void sendSystemMessage(Component message) { }

    // ── Data ────────────────────────────────────────────────────────────────
    public CompoundTag getPersistentData() { return persistentData; }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> t.createDefault());
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }

    public <T> T setData(Supplier<AttachmentType<T>> type, T value) { return setData(type.get(), value); }

    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }

    public <T> boolean hasData(Supplier<AttachmentType<T>> type) { return hasData(type.get()); }

    @SuppressWarnings("unchecked")
    public <T> T removeData(AttachmentType<T> type) { return (T) attachments.remove(type); }

    public <T> T removeData(Supplier<AttachmentType<T>> type) { return removeData(type.get()); }

    /** Copies the attachments marked copyOnDeath through their codecs, as NeoForge does on respawn. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyAttachmentsOnDeath(Entity from) {
        from.attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) {
                com.mojang.serialization.Codec codec = type.codec();
                attachments.put(type, codec.fromJson(codec.toJson(value)));
            }
        });
    }

    /**
     * Takes over what a player's save file keeps from an earlier instance: the attachments that
     * have a codec (through it) and the persistent data.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copySavedData(Entity from) {
        from.attachments.forEach((type, value) -> {
            com.mojang.serialization.Codec codec = type.codec();
            if (codec != null) attachments.put(type, codec.fromJson(codec.toJson(value)));
        });
        for (String key : from.persistentData.getAllKeys()) persistentData.put(key, from.persistentData.get(key).copy());
    }

    /** Saves the entity's position, id and own data. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only position, UUID, persistent data and the subclass data are written in this stub; the
        // game also saves motion, rotation, fire, fall distance and other flags.
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putUUID("UUID", uuid);
        if (!persistentData.isEmpty()) tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        readAdditionalSaveData(tag);
    }

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    public Optional<Entity> asOptional() { return Optional.of(this); }

    @Override
    public String toString() { return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "]"; }

    public enum RemovalReason {
        KILLED(true),
        DISCARDED(true),
        UNLOADED_TO_CHUNK(false),
        UNLOADED_WITH_PLAYER(false),
        CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) { this.destroy = destroy; }

        public boolean shouldDestroy() { return destroy; }
    }
}
