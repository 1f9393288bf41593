package com.ralvora.towers_attack.race.abilities;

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
import net.minecraft.world.phys.Vec3;

/**
 * Venomous Bite.
 * Bites the nearest non-player entity within reach in front of the caster: damage plus a strong
 * poison. Fails, refunding the mana, when nothing is close enough.
 */
public class NagaAbility extends AbilityBase {

    private static final double RANGE = 4.0;
    private static final float DAMAGE = 5.0f;
    private static final int POISON_TICKS = 120; // 6 seconds

    public NagaAbility() {
        super(700, 15); // 35s cooldown, 15 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();

        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(RANGE))) {
            if (e == player || e instanceof ServerPlayer) continue;
            // Aim at the mob's mid-height; a dot product of at least 0.5 keeps it within 60° of
            // the view.
            Vec3 c = e.position().add(0, e.getBbHeight() / 2f, 0);
            if (c.subtract(eye).normalize().dot(look) < 0.5) continue;
            double d = e.distanceToSqr(player);
            if (d < best) { best = d; target = e; }
        }

        if (target == null) {
            player.displayClientMessage(
                    Component.literal("No target in range.").withStyle(ChatFormatting.RED), true);
            return false;
        }

        target.hurt(player.damageSources().playerAttack(player), DAMAGE);
        // Poison II for 6 s. Poison never takes a mob below 1 health, and undead mobs ignore it.
        target.addEffect(new MobEffectInstance(MobEffects.POISON, POISON_TICKS, 1));

        level.sendParticles(ParticleTypes.ITEM_SLIME, target.getX(), target.getY() + target.getBbHeight() / 2f,
                target.getZ(), 15, 0.3, 0.4, 0.3, 0.05);
        level.playSound(null, player.blockPosition(), SoundEvents.SPIDER_HURT,
                SoundSource.PLAYERS, 1.0f, 1.4f);
        player.displayClientMessage(
                Component.literal("Venomous Bite!").withStyle(ChatFormatting.GREEN), true);
        return true;
    }
}
