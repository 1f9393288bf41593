/*
 * Keeps a 160-tick active flag for each player. The flag is set by onActivate, counted down by
 * tick() and queried through isActive, and no effect is applied in this class. A repeat activation
 * while the flag is active returns false, so mana is refunded and no cooldown starts.
 */
package com.ralvora.towers_attack.race.abilities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class ElfAbility extends AbilityBase {

    private static final int DURATION = 160; // 8 seconds

    private final Map<UUID, Integer> active = new HashMap<>();

    public ElfAbility() {
        super(700, 15); // 35s cooldown, 15 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        if (active.containsKey(player.getUUID())) {
            return false;
        }
        active.put(player.getUUID(), DURATION);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.ARROW_HIT_PLAYER, SoundSource.PLAYERS, 1.0f, 1.6f);
        return true;
    }

    @Override
    public void tick() {
        // Entries are decremented and then dropped at 0, so an entry set to 160 stays active
        // through 159 tick calls.
        active.replaceAll((id, ticks) -> ticks - 1);
        active.entrySet().removeIf(e -> e.getValue() <= 0);
    }

    /**
     * Players without an entry default to 0 and read as inactive.
     */
    public boolean isActive(ServerPlayer player) {
        return active.getOrDefault(player.getUUID(), 0) > 0;
    }
}
