package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Lightning Strike.
 * Calls lightning down on the nearest non-player entity the caster is looking toward, up to 16
 * blocks away. The bolt itself is visual only; the ability deals its own damage and sets the
 * target alight, so no fire is started on the ground and the caster is never struck.
 */
public class StormcallerAbility extends AbilityBase {

    private static final double RANGE = 16.0;
    private static final float DAMAGE = 10.0f;
    private static final int BURN_TICKS = 60; // 3 seconds

    public StormcallerAbility() {
        super(1000, 20); // 50s cooldown, 20 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // The search area is a box, so mobs toward its corners can be a little past 16 blocks.
        AABB area = player.getBoundingBox().inflate(RANGE);

        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player || e instanceof ServerPlayer) continue;
            Vec3 center = e.position().add(0, e.getBbHeight() / 2f, 0);
            // A dot product of at least 0.8 keeps targets within about 37° of the look direction.
            if (center.subtract(eye).normalize().dot(look) < 0.8) continue;
            double d = e.distanceToSqr(player);
            if (d < best) { best = d; target = e; }
        }

        if (target == null) {
            player.displayClientMessage(
                    Component.literal("No target in range.").withStyle(ChatFormatting.RED), true);
            return false;
        }

        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
        if (bolt != null) {
            bolt.moveTo(target.getX(), target.getY(), target.getZ());
            // Visual only, so the bolt causes no fire and no damage of its own.
            bolt.setVisualOnly(true);
            level.addFreshEntity(bolt);
        }
        target.hurt(player.damageSources().magic(), DAMAGE);
        target.setRemainingFireTicks(BURN_TICKS);

        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, target.getX(), target.getY() + target.getBbHeight() / 2f,
                target.getZ(), 30, 0.4, 0.8, 0.4, 0.2);
        level.playSound(null, target.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER,
                SoundSource.PLAYERS, 1.5f, 1.0f);
        player.displayClientMessage(
                Component.literal("Lightning Strike!").withStyle(ChatFormatting.YELLOW), true);
        return true;
    }
}
