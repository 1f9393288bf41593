/*
 * Gives each player a five-second flame breath. onActivate records a 100-tick countdown, and
 * tick() must run once per server tick to breathe for each entry. A second activation while
 * breathing returns false, so mana is refunded and no cooldown starts. Each tick, every living
 * entity except the caster that lies within the cone and within RANGE of the eye takes 4.5 damage
 * and is set on fire for 20 ticks.
 */
package com.ralvora.towers_attack.race.abilities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DragonbornAbility extends AbilityBase {

    private static final int DURATION = 100; // 5 seconds
    private static final double RANGE = 8.0;
    private static final double CONE_DOT = 0.7; // ~45° cone
    private static final float DAMAGE_PER_TICK = 4.5f;

    private final Map<UUID, Integer> active = new HashMap<>();

    public DragonbornAbility() {
        super(1000, 30); // 50s cooldown, 30 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        if (active.containsKey(player.getUUID())) {
            return false;
        }
        active.put(player.getUUID(), DURATION);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.ENDER_DRAGON_FLAP, SoundSource.PLAYERS, 1.0f, 1.4f);
        return true;
    }

    @Override
    public void tick() {
        // The entry fires, decrements and is removed when it reaches 0, giving 100 breaths;
        // players no longer on the server are dropped.
        active.entrySet().removeIf(e -> {
            ServerPlayer player = find(e.getKey());
            if (player == null || e.getValue() <= 0) {
                return true;
            }
            breathe(player);
            e.setValue(e.getValue() - 1);
            return e.getValue() <= 0;
        });
    }

    private void breathe(ServerPlayer player) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        ServerLevel level = player.serverLevel();

        // Particle cone
        for (double d = 1; d < RANGE; d += 0.4) {
            // The scatter grows with distance, from 0.15 at d = 1 to about 1.17 at d = 7.8, so the
            // particles form a cone; 18 steps of 4 particles each make about 72 per tick.
            double spread = d * 0.15;
            for (int i = 0; i < 4; i++) {
                Vec3 p = eye.add(look.scale(d)).add(
                        (level.random.nextDouble() - 0.5) * spread,
                        (level.random.nextDouble() - 0.5) * spread,
                        (level.random.nextDouble() - 0.5) * spread);
                level.sendParticles(ParticleTypes.FLAME, p.x, p.y, p.z, 1, 0, 0, 0, 0);
            }
        }

        // Damage entities in cone
        AABB box = player.getBoundingBox().inflate(RANGE);
        // The cube around the player gives the candidates, and the direction and distance tests
        // below trim it down to the cone.
        for (Entity entity : level.getEntities(player, box)) {
            if (!(entity instanceof LivingEntity living)) {
                continue;
            }
            Vec3 center = living.position().add(0, living.getBbHeight() / 2, 0);
            // Normalizing makes the dot product the cosine of the angle to look, so 0.7 means
            // within about 45.6 degrees.
            Vec3 toEntity = center.subtract(eye).normalize();
            if (toEntity.dot(look) < CONE_DOT) {
                continue;
            }
            // The cube's corners reach beyond RANGE, so an exact distance from the eye is checked
            // as well.
            if (center.distanceTo(eye) > RANGE) {
                continue;
            }
            living.hurt(player.damageSources().playerAttack(player), DAMAGE_PER_TICK);
            // The burn is reset to 20 ticks on every hit, so it keeps burning while the target
            // stays in the cone.
            living.setRemainingFireTicks(20);
        }
    }
}
