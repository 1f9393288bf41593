/*
 * Performs a horizontal fire dash in the direction the player faces. Damage and ignition are
 * applied at sampled points along the full DASH_DISTANCE, and each creature is hit at most once
 * per dash through hitThisDash. The player is then moved to a destination shortened by
 * AbilityHelpers.clearDistance. Fire blocks are placed on the way and creatures near the landing
 * spot are knocked away. onActivate always returns true, so the cooldown starts whenever mana was
 * paid.
 */
package com.ralvora.towers_attack.race.abilities;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import com.ralvora.towers_attack.classes.AbilityHelpers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DemonAbility extends AbilityBase {

    private static final double DASH_DISTANCE = 6.0;
    private static final float DASH_DAMAGE = 10.0f;
    private static final int BURN_TICKS = 60; // 3 seconds
    private static final double HIT_RADIUS = 1.8;
    private static final double KNOCKBACK_STRENGTH = 0.8;

    /**
     * Holds the UUIDs of creatures already hit in the current dash. It is cleared at the start of
     * each onActivate because the overlapping sample boxes would otherwise hit one creature
     * several times.
     */
    private final Set<UUID> hitThisDash = new HashSet<>();

    public DemonAbility() {
        super(600, 15); // 30s cooldown, 15 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        hitThisDash.clear();

        Vec3 start = player.position();
        Vec3 look = player.getLookAngle();
        // Horizontalize — dash direction follows look XZ
        Vec3 dir = new Vec3(look.x, 0, look.z);
        // Looking straight up or down leaves almost no horizontal component, so the body yaw is
        // used instead; yaw 0 gives (0, 0, 1), pointing along +Z.
        if (dir.lengthSqr() < 1.0E-4) {
            dir = new Vec3(-Math.sin(Math.toRadians(player.getYRot())), 0,
                    Math.cos(Math.toRadians(player.getYRot())));
        }
        dir = dir.normalize();

        // Only the destination uses the clipped distance; the damage, particle and fire sampling
        // below always spans the full DASH_DISTANCE.
        Vec3 end = start.add(dir.scale(AbilityHelpers.clearDistance(player, dir, DASH_DISTANCE)));

        // Sample entities along the dash path
        int steps = (int) Math.ceil(DASH_DISTANCE * 2);
        // steps = ceil(12) = 12, so 13 samples are taken 0.5 blocks apart, from t = 0 at the start
        // to t = 1 at 6 blocks.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 point = start.add(dir.scale(DASH_DISTANCE * t));

            // Each box reaches 1.8 blocks sideways and from one block below to two blocks above
            // the sample point, so neighbouring boxes overlap.
            AABB box = new AABB(
                    point.x - HIT_RADIUS, point.y - 1.0, point.z - HIT_RADIUS,
                    point.x + HIT_RADIUS, point.y + 2.0, point.z + HIT_RADIUS);

            for (Entity entity : level.getEntities(player, box)) {
                if (!(entity instanceof LivingEntity living)) {
                    continue;
                }
                if (living instanceof ServerPlayer) {
                    continue;
                }
                // Set.add returns false for a UUID already hit, which skips repeat damage within
                // the same dash.
                if (!hitThisDash.add(living.getUUID())) {
                    continue;
                }
                living.hurt(player.damageSources().playerAttack(player), DASH_DAMAGE);
                living.setRemainingFireTicks(BURN_TICKS);
            }
        }

        // Fire trail particles along path
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 point = start.add(dir.scale(DASH_DISTANCE * t));
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, point.x, point.y + 0.5,
                    point.z,
                    4, 0.2, 0.2, 0.2, 0.02);
            level.sendParticles(ParticleTypes.FLAME, point.x, point.y + 0.1, point.z,
                    2, 0.15, 0.1, 0.15, 0.02);
        }

        // Teleport player to end
        player.teleportTo(end.x, start.y, end.z);
        // After the teleport, which keeps the starting height, a small forward and upward velocity
        // is applied, and hurtMarked makes clients receive it.
        player.setDeltaMovement(dir.x * 0.4, 0.2, dir.z * 0.4);
        player.hurtMarked = true;

        // Leave fire behind
        BlockPos feet = player.blockPosition();
        // Fire is placed only in empty blocks, so solid blocks are never replaced.
        if (level.isEmptyBlock(feet)) {
            level.setBlockAndUpdate(feet, BaseFireBlock.getState(level, feet));
        }
        // With a step of 4, fire is tried at i = 0, 4, 8 and 12, that is at 0, 2, 4 and 6 blocks
        // from the start, even past a clipped landing point.
        for (int i = 0; i <= steps; i += 4) {
            double t = (double) i / steps;
            Vec3 point = start.add(dir.scale(DASH_DISTANCE * t));
            BlockPos pos = BlockPos.containing(point.x, point.y,
                    point.z);
            if (level.isEmptyBlock(pos)) {
                level.setBlockAndUpdate(pos, BaseFireBlock.getState(level, pos));
            }
        }

        // Knockback at landing
        AABB landing = player.getBoundingBox().inflate(2.0);
        for (Entity entity : level.getEntities(player, landing)) {
            if (!(entity instanceof LivingEntity living)) {
                continue;
            }
            if (living instanceof ServerPlayer) {
                continue;
            }
            Vec3 knock = new Vec3(living.getX() - player.getX(), 0, living.getZ() - player.getZ());
            // An entity standing exactly on the player would give a zero vector that cannot be
            // normalized, so the dash direction is used instead.
            if (knock.lengthSqr() < 1.0E-4) {
                knock = dir;
            }
            // Normalizing and then scaling gives every knocked creature the same horizontal push
            // of 0.8, plus 0.3 upward.
            knock = knock.normalize().scale(KNOCKBACK_STRENGTH);
            living.push(knock.x, 0.3, knock.z);
            living.hurtMarked = true;
        }

        level.playSound(null, player.blockPosition(),
                SoundEvents.BLAZE_SHOOT, SoundSource.PLAYERS, 1.0f, 1.3f);
        level.playSound(null, player.blockPosition(),
                SoundEvents.ENDER_DRAGON_FLAP, SoundSource.PLAYERS, 0.7f, 1.6f);
        player.displayClientMessage(Component.literal("Cinder Rush!"), true);
        return true;
    }
}
