// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: the level as the client sees it.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Scoreboard;

/**
 * Client and server share one JVM, as in single-player, so the client's level shows the server
 * level it mirrors: its entities, blocks, players, scores and time. Only the server changes it;
 * blocks set on the client side are not kept. Local sounds go to the client's sound manager.
 */
public class ClientLevel extends Level {
    private final Level serverLevel;

    public ClientLevel(Level serverLevel) {
        super(serverLevel.dimension(), true);
        this.serverLevel = serverLevel;
    }

    /** The server level this client level shows. */
    public Level serverLevel() { return serverLevel; }

    /** A client has no server of its own. */
    @Override public MinecraftServer getServer() { return null; }
    @Override public Scoreboard getScoreboard() { return serverLevel.getScoreboard(); }
    @Override public GameRules getGameRules() { return serverLevel.getGameRules(); }
    @Override public List<? extends Player> players() { return serverLevel.players(); }
    @Override public List<Entity> getAllEntities() { return serverLevel.getAllEntities(); }
    @Override public long getGameTime() { return serverLevel.getGameTime(); }
    @Override public long getDayTime() { return serverLevel.getDayTime(); }
    @Override public BlockState getBlockState(BlockPos pos) { return serverLevel.getBlockState(pos); }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return false; }

    /** The client's own copies of the server's block entities, by the server one they copy. */
    private final java.util.Map<BlockEntity, BlockEntity> blockEntityCopies = new java.util.WeakHashMap<>();

    /**
     * The client's copy of the block entity at pos, made when the client first looks (as its chunk
     * arrives) and loaded from the server block entity's update tag if that is not empty; later
     * only block entity data packets change it.
     */
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity server = serverLevel.getBlockEntity(pos);
        if (server == null) return null;
        return blockEntityCopies.computeIfAbsent(server, s -> {
            BlockEntity copy = (BlockEntity) s.getType().create(s.getBlockPos(), s.getBlockState());
            copy.setLevel(this);
            CompoundTag tag = s.getUpdateTag(registryAccess());
            if (!tag.isEmpty()) copy.loadWithComponents(tag, registryAccess());
            return copy;
        });
    }

    /** Block entity data from the server: the copy of that type at its position loads a non-empty tag. */
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        BlockEntity copy = getBlockEntity(packet.getPos());
        if (copy != null && copy.getType() == packet.getType() && !packet.getTag().isEmpty()) {
            copy.loadWithComponents(packet.getTag(), registryAccess());
        }
    }

    @Override public HolderLookup.Provider registryAccess() { return serverLevel.registryAccess(); }

    /** The client's entities come from the server; none is added on the client. */
    @Override
    public boolean addFreshEntity(Entity entity) { return false; }

    /** Plays a sound for this client only. */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound, source, volume, pitch, random, x, y, z));
    }

    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch, distanceDelay);
    }
}
