/*
 * Stomps the ground: every non-player creature in a cube 6 blocks beyond the caster's box takes 10
 * damage, is slowed and weakened for two seconds and is thrown upward. Explosion particles and a
 * deep explosion sound follow. onActivate always returns true, so the 1200-tick cooldown starts
 * whenever mana was paid.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class ColossusAbility extends AbilityBase {

    private static final double RADIUS = 6.0;
    private static final float DAMAGE = 10.0f;
    private static final int STUN_TICKS = 40; // 2 seconds

    public ColossusAbility() {
        super(1200, 25); // 60s cooldown, 25 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(RADIUS);

        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // Players are never hit, including the caster.
            if (e == player || e instanceof ServerPlayer) {
                continue;
            }
            e.hurt(player.damageSources().playerAttack(player), DAMAGE);
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, STUN_TICKS, 10));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, STUN_TICKS, 4));
            // An upward push of 0.8 lifts the target off the ground.
            e.push(0, 0.8, 0);
            // hurtMarked flags the entity so its changed motion is sent to clients right away.
            e.hurtMarked = true;
        }

        // Stomp explosion visual
        for (int i = 0; i < 40; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            // Random points inside the stomp radius spread the 40 explosion particles over the
            // area that was hit.
            double r = level.random.nextDouble() * RADIUS;
            level.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                    player.getX() + Math.cos(a) * r, player.getY() + 0.2, player.getZ() + Math.sin(a) * r,
                    1, 0, 0, 0, 0);
        }
        level.playSound(null, player.blockPosition(),
                (SoundEvent) SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 2.0f, 0.5f);
        player.displayClientMessage(Component.literal("Titan's Fall!").withStyle(ChatFormatting.RED), true);
        return true;
    }
}
