// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: one overworld, its players, rules, scoreboard and commands, ticked by the host.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Path serverDirectory;
    private final GameRules gameRules;
    private final Scoreboard scoreboard = new Scoreboard();
    private final PlayerList playerList = new PlayerList(this);
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<UUID, Integer> opLevels = new HashMap<>();
    private final Commands commands = new Commands();
    private final net.minecraft.world.item.crafting.RecipeManager recipeManager = new net.minecraft.world.item.crafting.RecipeManager();
    private final HolderLookup.Provider registryAccess = new HolderLookup.Provider() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
            return BuiltInRegistries.all().stream().filter(r -> r.key().equals(key)).map(r -> (Registry<T>) r).findFirst();
        }
    };
    private PrintStream out = System.out;
    private int tickCount;
    private boolean running = true;

    /** Builds the server: the game rules registered so far, and the overworld. */
    public MinecraftServer(Path serverDirectory) {
        this.serverDirectory = serverDirectory;
        this.gameRules = new GameRules();
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    }

    public Path getServerDirectory() { return serverDirectory; }
    public Path getWorldPath() { return serverDirectory.resolve("world"); }
    public GameRules getGameRules() { return gameRules; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public net.minecraft.world.item.crafting.RecipeManager getRecipeManager() { return recipeManager; }
    public HolderLookup.Provider registryAccess() { return registryAccess; }
    public int getTickCount() { return tickCount; }
    public boolean isRunning() { return running; }
    public boolean isDedicatedServer() { return true; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    /** The dimension's level; the stand-in starts with the overworld and makes others when first needed. */
    public ServerLevel getOrCreateLevel(ResourceKey<Level> key) { return levels.computeIfAbsent(key, k -> new ServerLevel(this, k)); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

    /** Where the host prints what players are told; System.out unless changed. */
    public void setOutput(PrintStream out) { this.out = out; }

    public int getProfilePermissions(GameProfile profile) { return opLevels.getOrDefault(profile.getId(), 0); }

    public void setOpLevel(UUID player, int level) { opLevels.put(player, level); }

    /** Called by a player's displayClientMessage: the host's log of what each player sees. */
    public void onPlayerMessage(ServerPlayer player, Component message, boolean actionBar) {
        out.println("[" + player.getGameProfile().getName() + (actionBar ? " action bar" : "") + "] " + message.getString());
    }

    /** Broadcasts also go to the server log. */
    public void onBroadcast(Component message) { }

    /** One server tick: ServerTickEvent.Pre, every level and entity, then ServerTickEvent.Post. */
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void saveAllData() {
        for (ServerLevel level : levels.values()) level.getDataStorage().save();
    }

    public void halt(boolean wait) {
        running = false;
        saveAllData();
    }

    // ── What the host does for a player ─────────────────────────────────────
    /** Set by the loader when the client side runs: joins the client as a server player. */
    private java.util.function.Consumer<ServerPlayer> clientJoiner;
    private ServerPlayer clientPlayer;

    public void setClientJoiner(java.util.function.Consumer<ServerPlayer> joiner) { this.clientJoiner = joiner; }

    /** The player the client in this JVM plays as, or null. */
    public ServerPlayer getClientPlayer() { return clientPlayer; }

    /** Logs a player in at the world's spawn and posts PlayerLoggedInEvent. */
    /** Players who logged out, standing in for their save files until they log in again. */
    private final Map<UUID, ServerPlayer> savedPlayers = new HashMap<>();

    public ServerPlayer login(String name, int opLevel) { return login(name, opLevel, false); }

    /**
     * Logs a player in; with asClient the client in this JVM joins as that player before the
     * login event, as a real client is connected when the server greets it.
     */
    public ServerPlayer login(String name, int opLevel, boolean asClient) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        setOpLevel(uuid, opLevel);
        ServerPlayer player = new ServerPlayer(this, overworld(), new GameProfile(uuid, name));
        player.setPos(0.5, 64, 0.5);
        ServerPlayer saved = savedPlayers.remove(uuid);
        if (saved != null) {
            // A returning player gets back what their save file holds: data, inventory, position.
            player.copySavedData(saved);
            for (int i = 0; i < saved.getInventory().getContainerSize(); i++) player.getInventory().setItem(i, saved.getInventory().getItem(i).copy());
            player.setPos(saved.getX(), saved.getY(), saved.getZ());
        }
        playerList.addPlayer(player);
        overworld().addFreshEntity(player);
        if (asClient) joinClient(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerList.removePlayer(player);
        player.remove(net.minecraft.world.entity.Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        savedPlayers.put(player.getUUID(), player);
    }

    /**
     * Respawns a dead player as Minecraft does: a new ServerPlayer with the same profile, which
     * keeps the attachments marked copyOnDeath, then PlayerRespawnEvent.
     */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(this, overworld(), dead.getGameProfile());
        player.copyAttachmentsOnDeath(dead);
        player.setPos(0.5, 64, 0.5);
        dead.remove(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
        playerList.replacePlayer(dead, player);
        overworld().addFreshEntity(player);
        if (dead == clientPlayer) joinClient(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
        return player;
    }

    private void joinClient(ServerPlayer player) {
        if (clientJoiner == null) throw new IllegalStateException("The client side is not running");
        clientPlayer = player;
        clientJoiner.accept(player);
    }

    /** A chat line: ServerChatEvent, then, unless cancelled, a broadcast as "<name> text". */
    public void chat(ServerPlayer player, String text) {
        Component message = Component.literal("<" + player.getGameProfile().getName() + "> " + text);
        ServerChatEvent event = NeoForge.EVENT_BUS.post(new ServerChatEvent(player, text, message));
        if (!event.isCanceled()) playerList.broadcastSystemMessage(event.getMessage(), false);
    }

    /** Runs a typed command line (with or without the leading slash) as the player. */
    public int runCommand(ServerPlayer player, String line) {
        return commands.performPrefixedCommand(createCommandSourceStack(player), line);
    }

    public CommandSourceStack createCommandSourceStack(ServerPlayer player) {
        return new CommandSourceStack(this, player, getProfilePermissions(player.getGameProfile()));
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }
}
