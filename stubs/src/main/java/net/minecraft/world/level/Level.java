// Stand-in for Minecraft's net.minecraft.world.level.Level: a dimension's blocks and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));

    private final ResourceKey<Level> dimension;
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.isClientSide = clientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RandomSource getRandom() { return random; }
    public abstract MinecraftServer getServer();
    public abstract Scoreboard getScoreboard();
    public abstract GameRules getGameRules();
    public abstract List<? extends Player> players();
    public DamageSources damageSources() { return damageSources; }
    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    /**
     * Day here is only dayTime modulo 24000 below 13000, so a negative dayTime such as -1000 also
     * counts as day. Minecraft's Level decides from how dark the sky is, and a dimension with
     * fixed time is never day there.
     */
    public boolean isDay() { return dayTime % 24000 < 13000; }
    public boolean isNight() { return !isDay(); }

    // ── Blocks ──────────────────────────────────────────────────────────────
    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos.immutable(), Blocks.AIR.defaultBlockState()); }

    /**
     * The flags are ignored and the result is always true. Minecraft's Level returns false when
     * the state does not change or the position is outside the world, and uses the flags for
     * neighbour updates and for sending the change to clients.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos.immutable());
        else blocks.put(pos.immutable(), state);
        if (old != state) updateBlockEntity(pos.immutable(), old, state);
        return true;
    }

    // ── Block entities: one per position, following the block there ─────────
    private final Map<BlockPos, net.minecraft.world.level.block.entity.BlockEntity> blockEntities = new HashMap<>();

    /** After a block change: the old block's onRemove (which drops a replaced block entity), a new one for an EntityBlock, then onPlace. */
    private void updateBlockEntity(BlockPos pos, BlockState old, BlockState state) {
        old.onRemove(this, pos, state, false);
        net.minecraft.world.level.block.entity.BlockEntity existing = blockEntities.get(pos);
        if (existing != null) existing.setBlockState(state);
        else if (state.getBlock() instanceof net.minecraft.world.level.block.EntityBlock entityBlock) {
            net.minecraft.world.level.block.entity.BlockEntity created = entityBlock.newBlockEntity(pos, state);
            if (created != null) setBlockEntity(created);
        }
        state.onPlace(this, pos, old, false);
    }

    public net.minecraft.world.level.block.entity.BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos.immutable()); }

    public void setBlockEntity(net.minecraft.world.level.block.entity.BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        net.minecraft.world.level.block.entity.BlockEntity previous = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (previous != null && previous != blockEntity) previous.setRemoved();
    }

    public void removeBlockEntity(BlockPos pos) {
        net.minecraft.world.level.block.entity.BlockEntity removed = blockEntities.remove(pos.immutable());
        if (removed != null) removed.setRemoved();
    }

    /** Breaks the block as if mined: its drops fall when drop is true, and air takes its place. */
    public boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }

    /**
     * Air always takes the block's place here. Minecraft leaves the block's fluid, so a
     * waterlogged block becomes water, and also plays the break particles and sound.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop) {
            net.minecraft.world.level.block.Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, net.minecraft.world.item.ItemStack.EMPTY);
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Tells the clients a block changed; a server level sends it on (see ServerLevel). */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    /**
     * This is also air here where Minecraft would leave the fluid, and isMoving is ignored.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    public boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }

    // ── Entities ────────────────────────────────────────────────────────────
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        synchronized (entities) {
            entities.add(entity);
        }
        return true;
    }

    /** Takes an entity out of this level without removing it from the game (it changes dimension). */
    public void removeEntity(Entity entity) {
        synchronized (entities) {
            entities.remove(entity);
        }
    }

    /** A snapshot of the entities in the level that are not removed. */
    public List<Entity> getAllEntities() {
        synchronized (entities) {
            entities.removeIf(Entity::isRemoved);
            return new ArrayList<>(entities);
        }
    }

    public Entity getEntity(int id) {
        for (Entity e : getAllEntities()) if (e.getId() == id) return e;
        return null;
    }

    /**
     * Spectators are included here, while Minecraft's two-argument forms of this and getEntities
     * leave spectators out.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> true); }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (e != except && e.getBoundingBox().intersects(box) && filter.test(e)) found.add(e);
        }
        return found;
    }

    /** Whether the box is free of blocks (the stand-in's blocks are all full cubes but air). */
    public boolean noCollision(Entity entity, AABB box) {
        // Only blocks count and the entity argument is ignored; Minecraft also checks block
        // shapes, hard-colliding entities and the world border.
        int x0 = (int) Math.floor(box.minX), x1 = (int) Math.floor(box.maxX - 1.0E-7);
        int y0 = (int) Math.floor(box.minY), y1 = (int) Math.floor(box.maxY - 1.0E-7);
        int z0 = (int) Math.floor(box.minZ), z1 = (int) Math.floor(box.maxZ - 1.0E-7);
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++)
                    if (!getBlockState(new BlockPos(x, y, z)).isAir()) return false;
        return true;
    }

    public boolean noCollision(Entity entity) { return noCollision(entity, entity.getBoundingBox()); }

    /** What an explosion may do to blocks; the stand-in's explosions break none. */
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }

    /**
     * An explosion: every entity within twice the radius takes damage that falls off with
     * distance, from the source (a player source makes it a player explosion), and is pushed away.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        if (isClientSide) return;
        // Unlike Minecraft, blocks between the blast and an entity do not lower its damage, no
        // blocks break, and knockback resistance does not shrink the push. For radius 4, reach is
        // 8; an entity 4 away has impact 0.5 and takes (0.25+0.5)/2*7*8+1 = 22 damage.
        double reach = radius * 2.0;
        net.minecraft.world.phys.Vec3 center = new net.minecraft.world.phys.Vec3(x, y, z);
        for (Entity e : getEntities(null, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            double dist = Math.sqrt(e.distanceToSqr(center)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            e.hurt(damageSources.explosion(source, source), damage);
            net.minecraft.world.phys.Vec3 push = e.position().subtract(center).normalize().scale(impact);
            e.setDeltaMovement(e.getDeltaMovement().add(push));
        }
    }

    /** Particles are drawn only by clients; a no-op in the stand-in. */
    public void addParticle(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { }

    public net.minecraft.core.HolderLookup.Provider registryAccess() { return getServer().registryAccess(); }

    public net.minecraft.world.item.crafting.RecipeManager getRecipeManager() { return getServer().getRecipeManager(); }

    // ── Sounds: the stand-in plays nothing ───────────────────────────────────
    public void playSound(Player except, BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { }
    public void playSound(Player except, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { }
    public void playSound(Player except, double x, double y, double z, net.minecraft.core.Holder<net.minecraft.sounds.SoundEvent> sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { }
    public void playSound(Player except, Entity entity, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { }

    public Player getPlayerByUUID(java.util.UUID uuid) {
        for (Player p : players()) if (p.getUUID().equals(uuid)) return p;
        return null;
    }
}
