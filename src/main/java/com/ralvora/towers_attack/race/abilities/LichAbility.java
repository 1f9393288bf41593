/*
 * Finds the closest non-player living entity in the player's box grown by 8 blocks and hits it
 * with magic damage while healing the player. A target at or below 15% of its max health takes
 * twice its max health instead. With no target, a message is shown and false is returned with no
 * damage. After a hit, soul particles trace a line from the player's eyes to the target's
 * mid-height.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Soul Harvest.
 * Strikes the nearest non-player entity within range for magic damage and heals the player.
 * Against targets at or below 15% HP: execute.
 */
public class LichAbility extends AbilityBase {

    private static final double RANGE = 8.0;
    private static final float EXECUTE_THRESHOLD = 0.15f; // health at or below this fraction = execute
    private static final float DAMAGE = 4f;

    public LichAbility() {
        super(1500, 30);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(RANGE);

        // Find nearest living enemy
        LivingEntity target = null;
        // Squared distances order entities the same way as real distances without a square root.
        // On a tie, the entity found first is kept.
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player || e instanceof ServerPlayer) continue;
            double d = e.distanceToSqr(player);
            if (d < best) { best = d; target = e; }
        }

        if (target == null) {
            player.displayClientMessage(Component.literal("No target in range.")
                .withStyle(ChatFormatting.RED), true);
            return false;
        }

        // Example: 3 of 20 health gives 0.15, which is at the threshold, so the target is executed
        // and the player heals 4. With 4 of 20 health the fraction is 0.2, so the target takes 4
        // damage and the player heals 2.
        float healthFraction = target.getHealth() / target.getMaxHealth();
        if (healthFraction <= EXECUTE_THRESHOLD) {
            // Execute: deal massive damage (2× max HP)
            target.hurt(player.damageSources().magic(), target.getMaxHealth() * 2f);
            player.heal(4f);
            player.displayClientMessage(Component.literal("Executed!")
                .withStyle(ChatFormatting.DARK_PURPLE), true);
        } else {
            target.hurt(player.damageSources().magic(), DAMAGE);
            player.heal(2f);
            player.displayClientMessage(Component.literal("Soul Harvest!")
                .withStyle(ChatFormatting.DARK_PURPLE), true);
        }

        // Visual: soul particles streaming toward target
        Vec3 eye = player.getEyePosition();
        // Particles start at the eyes and step 0.25 blocks toward the target's mid-height, about
        // four per block, so a 6-block gap gives 24 particles.
        Vec3 tgt = target.position().add(0, target.getBbHeight() / 2f, 0);
        Vec3 toTarget = tgt.subtract(eye);
        double length = toTarget.length();
        Vec3 dir = toTarget.normalize();
        for (double d = 0; d < length; d += 0.25) {
            Vec3 p = eye.add(dir.scale(d));
            level.sendParticles(ParticleTypes.SOUL, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }

        level.playSound(null, player.blockPosition(), SoundEvents.WITHER_AMBIENT,
            SoundSource.PLAYERS, 1f, 0.6f);
        return true;
    }
}
