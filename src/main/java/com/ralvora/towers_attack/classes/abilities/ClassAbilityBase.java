package com.ralvora.towers_attack.classes.abilities;

import com.ralvora.towers_attack.leveling.ManaEvents;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Base for class abilities. Each instance owns its own per-player cooldown map
 * so two classes can be on different cooldowns.
 */
public abstract class ClassAbilityBase {

    /**
     * Keyed by player UUID. An entry exists only while a cooldown is running, and a missing entry
     * means the ability is ready.
     */
    private final Map<UUID, Integer> cooldowns = new HashMap<>();
    protected final int cooldownTicks;
    protected final int manaCost;

    protected ClassAbilityBase(int cooldownTicks, int manaCost) {
        this.cooldownTicks = cooldownTicks;
        this.manaCost = manaCost;
    }

    /**
     * Try to fire the ability. Server-only. Consumes mana up front, refunds it if
     * the subclass returns false, and starts the cooldown when it returns true.
     */
    public final void activate(ServerPlayer player) {
        UUID id = player.getUUID();
        int remaining = cooldowns.getOrDefault(id, 0);
        // The cooldown is checked before mana, so a player on cooldown is not charged.
        if (remaining > 0) {
            player.displayClientMessage(Component.literal("Class ability on cooldown."), true);
            return;
        }
        if (!ManaEvents.tryConsume(player, manaCost)) {
            player.displayClientMessage(Component.literal("Not enough mana."), true);
            return;
        }
        boolean ok = onActivate(player);
        if (!ok) {
            // Refund mana when the activation fails.
            ManaEvents.setMana(player, ManaEvents.getMana(player) + manaCost);
            return;
        }
        // The cooldown starts only after a successful activation.
        cooldowns.put(id, cooldownTicks);
    }

    /** Subclasses apply the actual effect. Return true if the effect landed. */
    protected abstract boolean onActivate(ServerPlayer player);

    /** Per-tick hook; does nothing by default. */
    public void tick() {
        // Default: nothing. Subclasses can override to drive timed effects.
    }

    /** Decrement this ability's cooldowns by one tick. */
    public void tickCooldown() {
        // Clamps at 0 first so the removal below catches entries that reach zero this tick.
        // Cooldowns only advance if this is called once per tick.
        cooldowns.replaceAll((k, v) -> Math.max(0, v - 1));
        // Drop expired entries so the map doesn't grow unbounded.
        cooldowns.entrySet().removeIf(e -> e.getValue() == 0);
    }

    /** Helper: look up the live ServerPlayer for a uuid (or null). */
    protected ServerPlayer find(UUID id) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Returns null when no server is running or the player is offline.
        return server == null ? null : server.getPlayerList().getPlayer(id);
    }
}
