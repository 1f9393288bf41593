/*
 * Gives the player a strong ten-second buff, then drags every non-player living entity within 8
 * blocks of their hitbox toward them and damages it. It then draws a rising spiral of cloud
 * particles, plays a sound and shows an action-bar message. onActivate always returns true.
 */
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

public class SylphStormdancerAbility extends AbilityBase {

    public SylphStormdancerAbility() {
        super(1200, 35);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();

        // Big self buff
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 3));
        // All three effects last 200 ticks (10 seconds); amplifiers are zero-based, so 3 means
        // level IV and 1 means level II.
        player.addEffect(new MobEffectInstance(MobEffects.JUMP, 200, 3));
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 1));

        // Tornado around player — pull + damage nearby mobs
        Vec3 center = player.position();
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(8))) {
            // Other players are skipped along with the caster, so the pull and the 8 damage land
            // only on non-player entities.
            if (e == player || e instanceof ServerPlayer) continue;
            // Points from the mob to center; the push adds 2.0 toward the player horizontally plus
            // 0.5 upward.
            Vec3 pull = center.subtract(e.position()).normalize();
            e.push(pull.x * 2.0, 0.5, pull.z * 2.0);
            e.hurtMarked = true;
            e.hurt(player.damageSources().magic(), 8.0f);
        }

        // Spiral wind particles
        for (int i = 0; i < 120; i++) {
            // With t = i/120, the angle sweeps 8π (four turns) while the radius grows from 1
            // toward 7 and the height from 0 toward 4; at i=60, t=0.5 gives angle 4π, radius 4 and
            // 2 blocks up.
            double angle = (i / 120.0) * Math.PI * 8;
            double r = 1.0 + (i / 120.0) * 6;
            level.sendParticles(ParticleTypes.CLOUD,
                    player.getX() + Math.cos(angle) * r,
                    player.getY() + (i / 120.0) * 4,
                    player.getZ() + Math.sin(angle) * r,
                    1, 0, 0, 0, 0.03);
        }

        level.playSound(null, player.blockPosition(),
                SoundEvents.BREEZE_WIND_CHARGE_BURST.value(),
                SoundSource.PLAYERS, 2.0f, 0.8f);

        player.displayClientMessage(Component.literal("Tempest!")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD), true);
        return true;
    }
}
