package com.ralvora.towers_attack.awakening;

import com.ralvora.towers_attack.network.PlayAwakeningAnimationPacket;
import com.ralvora.towers_attack.network.SyncCutsceneStatePacket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server-side runtime for the awakening trial.
 *
 * <p>When a player awakens the system:
 * <ol>
 *   <li>Track their UUID, picked animation, and a tick countdown.</li>
 *   <li>Send {@link SyncCutsceneStatePacket} to the client so it knows what
 *       cutscene id to render and for how many ticks remain.</li>
 *   <li>Periodically re-apply Blindness and Slowness.</li>
 *   <li>Once the timer hits 0, send {@link PlayAwakeningAnimationPacket} to
 *       kick off the actual cutscene, then unregister the player.</li>
 * </ol>
 *
 * Players who die or leave are dropped from tracking; {@link #cancel(ServerPlayer)}
 * ends a trial explicitly.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public final class AwakeningCutsceneHandler {

    /** 90 seconds. */
    public static final int TRIAL_DURATION_TICKS = 90 * 20;

    /**
     * Immutable, so the tick loop stores a new state each tick instead of changing this one.
     */
    private record TrialState(String animationId, int ticksRemaining) {}

    /**
     * Concurrent map so the tick loop can remove through its iterator while begin or cancel change
     * entries.
     */
    private static final Map<UUID, TrialState> ACTIVE = new ConcurrentHashMap<>();

    /** Begin the blackout phase. */
    public static void begin(ServerPlayer player, Object awakeningType) {
        // Any argument that is not an AwakeningType throws ClassCastException here; null yields
        // "default".
        String animationId = AwakeningAnimations.pickAnimationId((com.ralvora.towers_attack.awakening.AwakeningType) awakeningType);

        // Blindness for the whole trial.
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, TRIAL_DURATION_TICKS, 0, false, false, false));
        // Slowness so the player can't run away.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, TRIAL_DURATION_TICKS, 3, false, false, false));

        // A second begin for the same player replaces the old state and restarts the countdown at
        // 1800 ticks.
        ACTIVE.put(player.getUUID(), new TrialState(animationId, TRIAL_DURATION_TICKS));
        // Initial sync: client knows the cutscene id and total duration.
        PacketDistributor.sendToPlayer(player,
                new SyncCutsceneStatePacket(TRIAL_DURATION_TICKS, animationId));

        // Initial sound cue.
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, 1.0f, 0.5f);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS, 1.0f, 1.5f);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (ACTIVE.isEmpty()) return;
        var iter = ACTIVE.entrySet().iterator();
        while (iter.hasNext()) {
            var entry = iter.next();
            UUID uuid = entry.getKey();
            TrialState state = entry.getValue();
            ServerPlayer player = event.getServer().getPlayerList().getPlayer(uuid);
            // Dead, removed or offline players are dropped without any packet, so nothing here
            // clears their client state.
            if (player == null || !player.isAlive() || player.isRemoved()) {
                iter.remove();
                continue;
            }

            // The first tick after begin already gives 1799, not 1800.
            int newTicks = state.ticksRemaining() - 1;

            // Maintain blindness and slowness — refreshed every two seconds.
            if (newTicks > 60 && newTicks % 40 == 0) {
                player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0, false, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 255, false, false, true));
            }

            // Every half second, throw a per-track particle swirl around the
            // player's position.
            if (newTicks % 10 == 0) {
                spawnAmbientParticles(player, state.animationId());
            }

            // Heartbeat-style audio pulses to ramp tension.
            if (newTicks == TRIAL_DURATION_TICKS || newTicks == TRIAL_DURATION_TICKS / 3
                    || newTicks == 100) {
                // TRIAL_DURATION_TICKS / 3 is 600 ticks, so that pulse comes with 30 seconds left.
                player.level().playSound(null, player.blockPosition(),
                        SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 2.0f, 1.0f);
            }
            // Sting with 10 seconds left to warn the player it's almost over.
            if (newTicks == 200) {
                // 200 ticks is 10 seconds.
                player.level().playSound(null, player.blockPosition(),
                        SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 2.0f, 0.6f);
            }
            // Update the client periodically (for HUD timer).
            if (newTicks % 20 == 0 && newTicks > 0) {
                PacketDistributor.sendToPlayer(player,
                        new SyncCutsceneStatePacket(newTicks, state.animationId()));
            }

            // The entry is removed before the packets go out, so isInTrial is already false while
            // the final packets are sent.
            if (newTicks <= 0) {
                iter.remove();
                // Climax sting at the end.
                player.level().playSound(null, player.blockPosition(),
                        SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS, 3.0f, 2.0f);
                // Tell the client to play the awakening animation.
                PacketDistributor.sendToPlayer(player,
                        new PlayAwakeningAnimationPacket(state.animationId()));
            } else {
                // Writing through the entry updates the map in place without a second lookup.
                entry.setValue(new TrialState(state.animationId(), newTicks));
            }
        }
    }

    /**
     * Spawn a small swirl of particles around the player. Particle type
     * depends on the awakening track: demon = soul fire, hero = totem
     * flecks, sage = enchant glyphs, anything else = end rod.
     */
    private static void spawnAmbientParticles(ServerPlayer player, String animationId) {
        if (!(player.level() instanceof ServerLevel level)) return;
        SimpleParticleType particle = switch (animationId) {
            case "demon" -> ParticleTypes.SOUL_FIRE_FLAME;
            case "hero"  -> ParticleTypes.TOTEM_OF_UNDYING;
            case "sage"  -> ParticleTypes.ENCHANT;
            default      -> ParticleTypes.END_ROD;
        };
        // Rolling spiral around the player, rising in four steps.
        double t = player.tickCount * 0.1;
        for (int i = 0; i < 4; i++) {
            double angle = t + i * Math.PI / 2;
            // The radius swings between 0.5 and 1.1 blocks.
            double radius = 0.8 + Math.sin(t * 0.5) * 0.3;
            level.sendParticles(particle,
                    player.getX() + Math.cos(angle) * radius,
                    player.getY() + 0.2 + i * 0.4,
                    player.getZ() + Math.sin(angle) * radius,
                    1, 0, 0.05, 0, 0.01);
        }
    }

    /** Returns true if this player is currently inside an active trial. */
    public static boolean isInTrial(ServerPlayer player) {
        return ACTIVE.containsKey(player.getUUID());
    }

    /** Cancel the trial for this player and clear the client's cutscene state. */
    public static void cancel(ServerPlayer player) {
        // The zero-tick, empty-id sync is sent even when the player had no trial.
        ACTIVE.remove(player.getUUID());
        PacketDistributor.sendToPlayer(player, new SyncCutsceneStatePacket(0, ""));
    }
}
