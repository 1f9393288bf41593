package com.ralvora.towers_attack.race.abilities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Ambush.
 * Activates invisibility for 5 seconds and arms an ambush flag.
 * While armed, the next hit deals 3× damage and the armed state is consumed.
 */
public class MimicAbility extends AbilityBase {

    /**
     * Both are 100 ticks, so the invisibility and the armed state end together unless the hit
     * comes first.
     */
    private static final int   DURATION       = 100;  // ticks
    private static final int   INVIS_DURATION = 100;  // ticks
    private static final double DAMAGE_MULTIPLIER = 3.0;

    private final Map<UUID, Integer> active = new HashMap<>();

    public MimicAbility() {
        super(1200, 15);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        // No re-arming is allowed while an ambush is pending.
        if (active.containsKey(player.getUUID())) return false;

        active.put(player.getUUID(), DURATION);

        // Apply invisibility
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, INVIS_DURATION, 0, false, false, false));

        // Visual feedback
        ServerLevel level = player.serverLevel();
        level.sendParticles(ParticleTypes.SCULK_SOUL,
            player.getX(), player.getY() + 1, player.getZ(),
            15, 0.3, 0.5, 0.3, 0.05);
        level.playSound(null, player.blockPosition(), SoundEvents.ILLUSIONER_MIRROR_MOVE,
            SoundSource.PLAYERS, 1f, 1f);
        player.displayClientMessage(Component.literal("Ambush armed — next hit deals 3× damage."), true);
        return true;
    }

    @Override
    public void tick() {
        active.replaceAll((id, ticks) -> ticks - 1);
        // The count is decremented before removal, so the ambush stays armed for exactly DURATION
        // ticks.
        active.entrySet().removeIf(e -> e.getValue() <= 0);
    }

    /**
     * Check if this player is in a pending ambush state.
     */
    public boolean isArmed(ServerPlayer player) {
        // A player with no entry reads as 0, which means not armed.
        return active.getOrDefault(player.getUUID(), 0) > 0;
    }

    /** Consume the pending ambush buff after use */
    public void consume(ServerPlayer player) {
        active.remove(player.getUUID());
        // This removes every invisibility on the player, including any that came from other
        // sources.
        player.removeEffect(MobEffects.INVISIBILITY);
    }

    /**
     * The caller applies this multiplier. For example, 6 damage becomes 18.
     */
    public double getDamageMultiplier() { return DAMAGE_MULTIPLIER; }
}
