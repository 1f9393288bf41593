// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: a logged-in player on the server; records what it is told.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final ServerStatsCounter stats = new ServerStatsCounter();
    private final List<Message> messages = Collections.synchronizedList(new ArrayList<>());
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    /** One message the player received: chat or the action bar above the hotbar. */
    public record Message(Component text, boolean actionBar) {
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    @Override public MinecraftServer getServer() { return server; }
    public ServerStatsCounter getStats() { return stats; }

    public boolean setGameMode(GameType mode) { return gameMode.changeGameModeForPlayer(mode); }

    // gameMode is null while the Player constructor runs.
    @Override public boolean isCreative() { return gameMode != null && gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode != null && gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }

    /** Whether the player is an operator of at least this level. */
    public boolean hasPermissions(int level) { return server.getProfilePermissions(getGameProfile()) >= level; }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(new Message(message, actionBar));
        server.onPlayerMessage(this, message, actionBar);
    }

    @Override
    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }

    public void sendSystemMessage(Component message, boolean actionBar) { displayClientMessage(message, actionBar); }

    /** Every message this player has received, oldest first. */
    public List<Message> getReceivedMessages() { return messages; }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || (getAbilities().invulnerable && !source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_INVULNERABILITY));
    }

    /** A dead player stays in the world until the host respawns it. */
    @Override
    protected void onDeath(DamageSource source) {
    }

    @Override
    public void tick() {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Pre(this));
        super.tick();
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(this));
    }
}
