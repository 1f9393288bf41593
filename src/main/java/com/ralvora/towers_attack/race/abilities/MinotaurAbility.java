package com.ralvora.towers_attack.race.abilities;

import java.util.HashSet;
import java.util.Set;

import com.ralvora.towers_attack.classes.AbilityHelpers;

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
 * Goring Charge.
 * Charges 6 blocks forward along the ground. Every non-player entity in the path is gored for
 * damage, tossed ahead of the charge and briefly slowed. The charge always happens, so the
 * cooldown always starts.
 */
public class MinotaurAbility extends AbilityBase {

    private static final double CHARGE_DISTANCE = 6.0;
    private static final double HIT_RADIUS = 1.5;
    private static final float GORE_DAMAGE = 7.0f;
    private static final double TOSS_STRENGTH = 1.0;

    public MinotaurAbility() {
        super(800, 20); // 40s cooldown, 20 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 start = player.position();
        Vec3 look = player.getLookAngle();
        // The charge follows the look direction on the ground only.
        Vec3 dir = new Vec3(look.x, 0, look.z);
        // Looking straight up or down leaves no horizontal part, so the body's yaw is used.
        if (dir.lengthSqr() < 1.0E-4) {
            dir = new Vec3(-Math.sin(Math.toRadians(player.getYRot())), 0,
                    Math.cos(Math.toRadians(player.getYRot())));
        }
        dir = dir.normalize();
        Vec3 end = start.add(dir.scale(AbilityHelpers.clearDistance(player, dir, CHARGE_DISTANCE)));

        // Sample the path every half block; the set keeps each entity to one gore per charge.
        Set<LivingEntity> gored = new HashSet<>();
        int steps = (int) Math.ceil(CHARGE_DISTANCE * 2);
        for (int i = 0; i <= steps; i++) {
            Vec3 point = start.add(dir.scale(CHARGE_DISTANCE * i / steps));
            AABB box = new AABB(point.x - HIT_RADIUS, point.y - 0.5, point.z - HIT_RADIUS,
                    point.x + HIT_RADIUS, point.y + 2.0, point.z + HIT_RADIUS);
            for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box)) {
                if (e == player || e instanceof ServerPlayer) continue;
                if (!gored.add(e)) continue;
                e.hurt(player.damageSources().playerAttack(player), GORE_DAMAGE);
                // Tossed along the charge and up; hurtMarked sends the new motion to clients.
                e.push(dir.x * TOSS_STRENGTH, 0.5, dir.z * TOSS_STRENGTH);
                e.hurtMarked = true;
                // Slowness II for 2 s while the mob finds its feet.
                e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 1));
            }
        }

        // Dust kicked up along the path.
        for (int i = 0; i <= steps; i++) {
            Vec3 point = start.add(dir.scale(CHARGE_DISTANCE * i / steps));
            level.sendParticles(ParticleTypes.CLOUD, point.x, point.y + 0.2, point.z,
                    3, 0.2, 0.1, 0.2, 0.02);
        }

        // The height is kept, so the charge never climbs or drops.
        player.teleportTo(end.x, start.y, end.z);
        player.setDeltaMovement(dir.x * 0.3, 0.1, dir.z * 0.3);
        player.hurtMarked = true;

        level.playSound(null, player.blockPosition(), SoundEvents.RAVAGER_ROAR,
                SoundSource.PLAYERS, 1.0f, 1.2f);
        if (!gored.isEmpty()) {
            level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_CRIT,
                    SoundSource.PLAYERS, 1.0f, 0.8f);
        }
        player.displayClientMessage(
                Component.literal("Goring Charge!").withStyle(ChatFormatting.RED), true);
        return true;
    }
}
