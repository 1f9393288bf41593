/*
 * Gives each player a five-second damaging light beam. onActivate records a 100-tick countdown in
 * active, and tick() must run once per server tick to fire the beam for each entry and count it
 * down. A second activation while a beam is running returns false, so activate refunds the mana
 * and starts no cooldown. Entries whose player can no longer be found on the server are dropped.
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

public class AngelAbility extends AbilityBase {

    private static final int DURATION = 100; // 5 seconds
    private static final double RANGE = 15.0;
    private static final float DAMAGE_PER_TICK = 3.0f;

    // Per-player active beam ticks remaining
    private final Map<UUID, Integer> active = new HashMap<>();

    public AngelAbility() {
        super(1200, 15); // 60s cooldown, 15 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        if (active.containsKey(player.getUUID())) {
            return false;
        }
        active.put(player.getUUID(), DURATION);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0f, 1.5f);
        return true;
    }

    @Override
    public void tick() {
        // The removeIf lambda fires, decrements and decides removal in one pass; an entry at 1
        // fires once, drops to 0 and is removed, so a fresh entry fires exactly 100 times.
        active.entrySet().removeIf(e -> {
            ServerPlayer player = find(e.getKey());
            if (player == null || e.getValue() <= 0) {
                return true;
            }
            fireBeam(player);
            e.setValue(e.getValue() - 1);
            return e.getValue() <= 0;
        });
    }

    private void fireBeam(ServerPlayer player) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Vec3 end = eye.add(look.scale(RANGE));

        ServerLevel level = player.serverLevel();

        // Visual beam
        for (double d = 0; d < RANGE; d += 0.5) {
            // Particles are placed every 0.5 blocks from the eye, 30 in all, stopping short of
            // RANGE.
            Vec3 p = eye.add(look.scale(d));
            level.sendParticles(ParticleTypes.END_ROD, p.x, p.y, p.z,
                    1, 0, 0, 0, 0);
        }

        // Damage entities along the beam
        AABB box = new AABB(eye, end).inflate(1.0);
        // The box spans eye to end plus one block and excludes the caster; the exact line test
        // follows.
        for (Entity entity : level.getEntities(player, box)) {
            if (!(entity instanceof LivingEntity living)) {
                continue;
            }
            Vec3 center = living.position().add(0, living.getBbHeight() / 2, 0);
            Vec3 toEntity = center.subtract(eye);
            // look is a unit vector, so proj is the distance along the beam to the point nearest
            // the entity's centre, and a negative value means the entity is behind the eye.
            double proj = toEntity.dot(look);
            if (proj < 0 || proj > RANGE) {
                continue;
            }
            Vec3 closest = eye.add(look.scale(proj));
            // Hit when the centre lies within the entity's width plus 0.5 of the beam line; a
            // 0.6-wide mob is hit within 1.1 blocks.
            if (center.distanceTo(closest) < living.getBbWidth() + 0.5) {
                living.hurt(player.damageSources().playerAttack(player), DAMAGE_PER_TICK);
            }
        }
    }
}
