package com.ralvora.towers_attack.race.abilities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * Trap.
 * Places a trap at the player's feet (3-block radius) that stays for 3 seconds (60 ticks).
 * Every 5 ticks, each non-player entity inside takes damage and is heavily slowed.
 */
public class KoboldAbility extends AbilityBase {

    private static final double TRAP_RADIUS = 3.0;
    private static final int TRAP_DURATION  = 60; // 3 seconds
    private static final float TRAP_DAMAGE  = 6f;

    // Track active traps: player UUID → remaining ticks, plus trap position
    private final Map<UUID, Integer>  activeTraps  = new HashMap<>();
    /**
     * The position and level maps run parallel to activeTraps. onActivate writes all five
     * together, so the gets in tick() always find a value.
     */
    private final Map<UUID, Double>   trapX = new HashMap<>();
    private final Map<UUID, Double>   trapY = new HashMap<>();
    private final Map<UUID, Double>   trapZ = new HashMap<>();
    private final Map<UUID, ServerLevel> trapLevels = new HashMap<>();

    public KoboldAbility() {
        super(800, 20);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        UUID id = player.getUUID();
        // There is no guard here. Re-activating moves the player's single trap to the new spot and
        // restarts it at 60 ticks.
        activeTraps.put(id, TRAP_DURATION);
        trapX.put(id, player.getX());
        trapY.put(id, player.getY());
        trapZ.put(id, player.getZ());
        trapLevels.put(id, player.serverLevel());

        ServerLevel level = player.serverLevel();
        // Place trap marker at feet
        level.sendParticles(ParticleTypes.CRIT, player.getX(), player.getY() + 0.1, player.getZ(),
            20, TRAP_RADIUS * 0.8, 0.2, TRAP_RADIUS * 0.8, 0.05);
        level.playSound(null, player.blockPosition(), SoundEvents.TRIPWIRE_ATTACH,
            SoundSource.PLAYERS, 1.5f, 1f);
        player.displayClientMessage(Component.literal("Trap set!").withStyle(ChatFormatting.GOLD), true);
        return true;
    }

    @Override
    public void tick() {
        activeTraps.entrySet().removeIf(entry -> {
            UUID id = entry.getKey();
            ServerPlayer player = find(id);
            // The trap disappears when its owner is offline.
            if (player == null) return true; // Player offline, remove trap

            if (entry.getValue() <= 0) return true;

            // Every 5 ticks check if any enemy is inside the trap
            if (entry.getValue() % 5 == 0) {
                double tx = trapX.get(id), ty = trapY.get(id), tz = trapZ.get(id);
                // The box is a 6×6 square around the stored feet position. It reaches 1 block
                // below and 2 above, so it is not a circle.
                AABB area = new AABB(tx - TRAP_RADIUS, ty - 1, tz - TRAP_RADIUS,
                        tx + TRAP_RADIUS, ty + 2, tz + TRAP_RADIUS);
                ServerLevel trapLevel = trapLevels.get(id);
                for (LivingEntity e : trapLevel.getEntitiesOfClass(LivingEntity.class, area)) {
                    if (e == player || e instanceof ServerPlayer) continue;
                    // Damage is credited as the owner's player attack.
                    e.invulnerableTime = 0;
                    e.hurt(player.damageSources().playerAttack(player), TRAP_DAMAGE);
                    // Amplifier 10 is Slowness XI. It lasts 60 ticks and is reapplied on every
                    // pulse.
                    e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 10));
                    trapLevel.sendParticles(ParticleTypes.EXPLOSION, e.getX(), e.getY() + 0.5,
                        e.getZ(), 1, 0, 0, 0, 0);
                }
            }
            entry.setValue(entry.getValue() - 1);
            return entry.getValue() <= 0;
        });
    }
}
