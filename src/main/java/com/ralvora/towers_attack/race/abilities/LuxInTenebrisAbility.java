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
import net.minecraft.world.phys.Vec3;

/**
 * Divine Judgement.
 * Projects a beam of holy light along the player's look direction (30-block range).
 * - Enemies struck take damage, are weakened and extinguished.
 * - Allies struck are healed for 3 HP and receive 2 seconds of Resistance.
 * The beam persists for 5 seconds (100 ticks), firing every tick.
 */
public class LuxInTenebrisAbility extends AbilityBase {

    private static final double BEAM_RANGE     = 30.0;
    private static final double BEAM_WIDTH     = 3.0;   // radius around the ray for hit detection
    private static final float  DAMAGE_PER_TICK = 3f;
    private static final float  HEAL_PER_TICK   = 3f;
    private static final int    DURATION_TICKS  = 100; // 5 seconds
    private final Map<UUID, Integer> active = new HashMap<>();

    public LuxInTenebrisAbility() {
        super(900, 40);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        // Only one beam per player is allowed at a time. A second activation is refused.
        if (active.containsKey(player.getUUID())) return false;
        active.put(player.getUUID(), DURATION_TICKS);

        player.level().playSound(null, player.blockPosition(),
            SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.5f, 0.5f);
        player.displayClientMessage(Component.literal("Divine Judgement!")
            .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), true);
        return true;
    }

    @Override
    public void tick() {
        active.entrySet().removeIf(entry -> {
            ServerPlayer player = find(entry.getKey());
            if (player == null || entry.getValue() <= 0) return true;

            // The beam fires on each of the 100 ticks and re-reads the eye and look direction
            // every time, so it follows the player's aim.
            fireBeam(player);
            entry.setValue(entry.getValue() - 1);
            return entry.getValue() <= 0;
        });
    }

    private void fireBeam(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        // The look vector has unit length, so the dot product below is the distance along the ray
        // in blocks.
        Vec3 look = player.getLookAngle();
        Vec3 end  = eye.add(look.scale(BEAM_RANGE));

        // Expand a bounding box along the beam for candidate detection
        AABB box = new AABB(eye, end).inflate(BEAM_WIDTH);

        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box)) {
            // Check perpendicular distance from beam centre to entity
            Vec3 center = e.position().add(0, e.getBbHeight() / 2f, 0);
            Vec3 toEntity = center.subtract(eye);
            double proj = toEntity.dot(look);
            // A negative projection means the entity is behind the eye. Over 30 means it is past
            // the beam's end.
            if (proj < 0 || proj > BEAM_RANGE) continue;
            Vec3 closest = eye.add(look.scale(proj));
            // The test uses the distance from the entity's body centre to the ray, not its hitbox
            // edge.
            if (center.distanceTo(closest) > BEAM_WIDTH) continue;

            if (e == player) continue; // Don't hit self

            // Every other player counts as an ally. At 3 HP per tick, a full beam can heal up to
            // 300.
            if (e instanceof ServerPlayer ally) {
                // Heal allies and give short resistance
                ally.heal(HEAL_PER_TICK);
                // Resistance II for 40 ticks, refreshed each tick, leaves 2 seconds of cover after
                // the beam leaves the ally.
                ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 40, 1, false, false));
                level.sendParticles(ParticleTypes.HEART, ally.getX(), ally.getY() + 1, ally.getZ(),
                    2, 0.3, 0.3, 0.3, 0);
            } else {
                // Damage and weaken enemies
                e.hurt(player.damageSources().magic(), DAMAGE_PER_TICK);
                e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 1, false, false));
                // Fire on hit enemies is cleared every tick they are struck.
                e.setRemainingFireTicks(0); // Extinguish
            }
        }

        // Particle beam along the ray
        for (double d = 0; d < BEAM_RANGE; d += 0.4) {
            Vec3 p = eye.add(look.scale(d));
            level.sendParticles(ParticleTypes.END_ROD, p.x, p.y, p.z, 2, 0.05, 0.05, 0.05, 0.02);
            level.sendParticles(ParticleTypes.FLASH, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
    }
}
