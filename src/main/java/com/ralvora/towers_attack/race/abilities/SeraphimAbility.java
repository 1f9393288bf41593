/*
 * The burst heals every other player in a box 6 blocks out from the caster and deals magic damage
 * to every non-player living entity there. The caster then heals the same amount. Particles and a
 * bell sound go with it, and it always returns true.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

public class SeraphimAbility extends AbilityBase {
    private static final double RADIUS = 6.0;
    private static final float DAMAGE = 10.0f;
    private static final float HEAL = 5.0f;

    public SeraphimAbility() { super(1000, 25); }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        var level = player.serverLevel();
        // Eighty end-rod sparks fall on a disc of radius 6; because the radius is uniform, they
        // are densest near the caster.
        for (int i = 0; i < 80; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * RADIUS;
            double x = player.getX() + Math.cos(a) * r;
            double z = player.getZ() + Math.sin(a) * r;
            double y = player.getY() + level.random.nextDouble() * 2.0;
            level.sendParticles(ParticleTypes.END_ROD, x, y, z, 1, 0, 0.05, 0, 0);
        }
        var area = player.getBoundingBox().inflate(RADIUS);
        // The ServerPlayer check alone chooses between healing and harming, so no player is ever
        // damaged here.
        for (var e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            if (e instanceof ServerPlayer ally) {
                ally.heal(HEAL);
            } else {
                e.hurt(player.damageSources().magic(), DAMAGE);
                e.setRemainingFireTicks(0); // puts out any fire on the target
            }
        }
        // The loop above skips the caster, so the caster is healed once here instead.
        player.heal(HEAL);
        level.playSound(null, player.blockPosition(), SoundEvents.BELL_RESONATE,
                SoundSource.PLAYERS, 1.0f, 1.2f);
        return true;
    }
}
