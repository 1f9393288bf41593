/*
 * Keeps a 200-tick countdown per player, started by onActivate and lowered by one on each tick
 * call. Other code reads it through isActive and can end it early with consume.
 */
package com.ralvora.towers_attack.race.abilities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Scavenger.
 * Activation marks the player as active for 10 seconds (200 ticks) until it
 * expires or is consumed.
 */
public class GoblinAbility extends AbilityBase {

    private static final int DURATION = 200;

    private final Map<UUID, Integer> active = new HashMap<>();

    public GoblinAbility() {
        super(400, 10);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        // While a countdown is running, activation returns false and plays no sound.
        if (active.containsKey(player.getUUID())) return false;
        active.put(player.getUUID(), DURATION);
        player.level().playSound(null, player.blockPosition(),
            SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 1.0f, 0.8f);
        return true;
    }

    @Override
    public void tick() {
        // Decrementing before removal means an entry put at 200 is gone after exactly 200 tick
        // calls.
        active.replaceAll((id, ticks) -> ticks - 1);
        active.entrySet().removeIf(e -> e.getValue() <= 0);
    }

    /** Whether the player currently has the ability active */
    public boolean isActive(ServerPlayer player) {
        // A player with no entry defaults to 0 and so reads as inactive.
        return active.getOrDefault(player.getUUID(), 0) > 0;
    }

    public void consume(ServerPlayer player) {
        active.remove(player.getUUID());
    }
}
