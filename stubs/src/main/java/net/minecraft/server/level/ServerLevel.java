// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: a server dimension that ticks its entities and keeps saved data.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level implements net.minecraft.world.level.ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        String folder = dimension == Level.OVERWORLD ? "data" : "DIM-" + dimension.location().getPath() + "/data";
        this.dataStorage = new DimensionDataStorage(server.getWorldPath().resolve(folder), server.registryAccess());
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public Scoreboard getScoreboard() { return server.getScoreboard(); }
    @Override public GameRules getGameRules() { return server.getGameRules(); }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    @Override
    public List<ServerPlayer> players() {
        return server.getPlayerList().getPlayers().stream().filter(p -> p.level() == this).toList();
    }

    @Override public ServerLevel getLevel() { return this; }

    public List<ServerPlayer> getPlayers(java.util.function.Predicate<? super ServerPlayer> filter) {
        return players().stream().filter(filter).toList();
    }

    public ServerPlayer getPlayerByUUID(java.util.UUID uuid) {
        for (ServerPlayer p : players()) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    public Entity getEntity(java.util.UUID uuid) {
        for (Entity e : getAllEntities()) if (e.getUUID().equals(uuid)) return e;
        return null;
    }

    /**
     * Stand-in: where the client side (when it runs in this JVM) gets the block entity data a
     * block update sends to the players watching that block. Without a receiver nothing is sent.
     */
    private static java.util.function.BiConsumer<ServerLevel, net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket> blockEntityDataReceiver;

    public static void setBlockEntityDataReceiver(java.util.function.BiConsumer<ServerLevel, net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket> receiver) {
        blockEntityDataReceiver = receiver;
    }

    /** A block changed: the block entity there, if any, sends its update packet to the clients at once. */
    @Override
    public void sendBlockUpdated(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState oldState, net.minecraft.world.level.block.state.BlockState newState, int flags) {
        net.minecraft.world.level.block.entity.BlockEntity blockEntity = getBlockEntity(pos);
        if (blockEntity == null || blockEntityDataReceiver == null) return;
        if (blockEntity.getUpdatePacket() instanceof net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket packet) {
            blockEntityDataReceiver.accept(this, packet);
        }
    }

    /** Particles are only shown by clients; the stand-in counts them as sent to each player in range. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return players().size();
    }

    /** One game tick: blocks tick randomly, every entity ticks, dead and removed ones leave the level, and time advances. */
    public void tick() {
        tickBlocksRandomly(getGameRules().getInt(GameRules.RULE_RANDOMTICKING));
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) entity.tick();
        }
        gameTime++;
        dayTime++;
    }

    /**
     * As the game does in each 16×16×16 section: randomTickSpeed positions picked at random, and
     * each block there whose state ticks randomly gets its randomTick. The stand-in's sections
     * are those that hold a block.
     */
    private void tickBlocksRandomly(int speed) {
        if (speed <= 0) return;
        java.util.Set<net.minecraft.core.BlockPos> sections = new java.util.LinkedHashSet<>();
        for (net.minecraft.core.BlockPos pos : blocks.keySet()) sections.add(new net.minecraft.core.BlockPos(pos.getX() & ~15, pos.getY() & ~15, pos.getZ() & ~15));
        for (net.minecraft.core.BlockPos section : sections) {
            for (int i = 0; i < speed; i++) {
                net.minecraft.core.BlockPos pos = section.offset(random.nextInt(16), random.nextInt(16), random.nextInt(16));
                net.minecraft.world.level.block.state.BlockState state = getBlockState(pos);
                if (state.isRandomlyTicking()) state.randomTick(this, pos, random);
            }
        }
    }
}
