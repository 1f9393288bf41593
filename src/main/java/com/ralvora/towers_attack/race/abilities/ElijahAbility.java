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
 * Veil of Whispers.
 * On activation, confuses, weakens, blinds and slows all non-player entities
 * within a 20-block area. For 12 seconds (240 ticks) afterwards the player
 * keeps refreshed invisibility and speed.
 */
public class ElijahAbility extends AbilityBase {

    private static final int DURATION_TICKS = 240; // 12 seconds
    private static final double RANGE = 20;

    // Track active players
    private final Map<UUID, Integer> active = new HashMap<>();

    public ElijahAbility() {
        super(900, 45);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        // A second activation while this player's veil is still running is refused, and returning
        // false reports that nothing was activated.
        if (active.containsKey(player.getUUID())) return false;

        active.put(player.getUUID(), DURATION_TICKS);

        // Apply effects to nearby non-player entities on activation
        ServerLevel level = player.serverLevel();
        // inflate(RANGE) grows the box by 20 blocks on every side, so the area is a cube. Its
        // corners reach further than 20 blocks horizontally.
        AABB area = player.getBoundingBox().inflate(RANGE);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // Only non-player mobs are debuffed. The user and every other player are skipped.
            if (e == player || e instanceof ServerPlayer) continue;
            // Confusion (Nausea): distorts vision — non-lethal crowd control
            e.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 2, false, true));
            // Weakness: reduces their damage output
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 2, false, true));
            // Blindness: reduced awareness
            e.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200, 0, false, true));
            // Slow: they can't chase effectively
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 1, false, true));
        }

        // Dark cloud particles
        for (int i = 0; i < 100; i++) {
            // The radius is uniform in [0, RANGE], so particles bunch toward the centre of the
            // 20-block circle.
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * RANGE;
            level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                player.getX() + Math.cos(a) * r, player.getY() + level.random.nextDouble() * 3,
                player.getZ() + Math.sin(a) * r, 1, 0, 0.1, 0, 0.02);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ILLUSIONER_MIRROR_MOVE,
            SoundSource.PLAYERS, 1.5f, 0.5f);
        player.displayClientMessage(Component.literal("Veil of Whispers!")
            .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD), true);
        return true;
    }

    @Override
    public void tick() {
        // Remove the entry if the player is gone or the duration has finished
        active.entrySet().removeIf(entry -> {
            ServerPlayer player = find(entry.getKey());
            // The entry counts down from 240. Refreshes fire at 240, 220, …, 20, which is 12 in
            // all.
            if (player != null && entry.getValue() > 0) {
                // Every second, refresh the player's invisibility and speed while the skill lasts
                if (entry.getValue() % 20 == 0) {
                    // The effects last 40 ticks but are refreshed every 20, so they never lapse
                    // mid-veil. After the last refresh at 20 they outlast the entry by about 20
                    // ticks.
                    player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 40, 0, false, false));
                    player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 40, 2, false, false));
                }

                // Periodic dark smoke particles around the player
                ServerLevel level = player.serverLevel();
                level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                    player.getX(), player.getY() + 1, player.getZ(), 2, 0.2, 0.2, 0.2, 0.01);

                entry.setValue(entry.getValue() - 1);
                // The value is decremented before the check, so the entry is processed exactly
                // DURATION_TICKS times.
                return entry.getValue() <= 0;
            }
            // If the player is offline, the entry is dropped for good. It is not paused.
            return true; // Remove if entry is invalid or player null
        });
    }
}
