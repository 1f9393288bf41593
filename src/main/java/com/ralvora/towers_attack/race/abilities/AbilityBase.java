package com.ralvora.towers_attack.race.abilities;

import com.ralvora.towers_attack.leveling.ManaEvents;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * One instance serves every player; cooldowns are keyed by player UUID, and subclasses keep their
 * own per-player state the same way.
 */
public abstract class AbilityBase {
    // Per-player cooldowns (ticks remaining)
    private final Map<UUID, Integer> cooldowns = new HashMap<>();
    protected final int cooldownTicks;
    protected final int manaCost;

    protected AbilityBase(int cooldownTicks, int manaCost) {
        this.cooldownTicks = cooldownTicks;
        this.manaCost = manaCost;
    }

    /** Try to activate; starts the cooldown only if cooldown, mana and the effect all succeed. */
    public final void activate(ServerPlayer player) {
        UUID id = player.getUUID();
        // Cooldown is checked before mana, so pressing during cooldown costs nothing.
        if (cooldowns.getOrDefault(id, 0) > 0) {
            player.displayClientMessage(Component.literal("Ability on cooldown."), true);
            return;
        }
        if (!ManaEvents.tryConsume(player, manaCost)) {
            player.displayClientMessage(Component.literal("Not enough mana."), true);
            return;
        }
        // A false result gives back the mana already taken and starts no cooldown.
        if (onActivate(player) == true) {
            cooldowns.put(id, cooldownTicks);
        } else {
            // Refund mana if activation fails
            ManaEvents.setMana(player, ManaEvents.getMana(player) + manaCost);
        }
    }

    /** Override this with the ability's effect. Called server-side. */
    protected abstract boolean onActivate(ServerPlayer player);

    /** Override for per-tick sustained effects (optional). */
    public void tick() {}

    /** Tick down cooldowns by one tick. */
    public void tickCooldown() {
        // Counts each entry down by one, never below zero, then drops entries at zero so the map
        // holds only running cooldowns.
        cooldowns.replaceAll((id, ticks) -> Math.max(0, ticks - 1));
        cooldowns.entrySet().removeIf(e -> e.getValue() == 0);
    }

    /**
     * Returns null when no server is running or the player is offline; tick loops use this to drop
     * that player's state.
     */
    protected ServerPlayer find(UUID id) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return null;
        }
        return server.getPlayerList().getPlayer(id);
    }
}
