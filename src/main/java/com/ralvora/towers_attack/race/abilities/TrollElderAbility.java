/*
 * Buffs the caster with regeneration, strength and resistance for 12 seconds, then heals every
 * player within 10 blocks of the caster's hitbox, the caster included, and gives each
 * regeneration. Heart particles, a roar and an action-bar message follow; onActivate always
 * returns true.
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

public class TrollElderAbility extends AbilityBase {

    public TrollElderAbility() {
        super(1800, 40);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();

        // Self regeneration + strength + damage resistance
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 240, 3));
        // 240 ticks is 12 seconds; zero-based amplifiers make these Regeneration IV, Strength III
        // and Resistance II.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 240, 2));
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 240, 1));

        // Heal nearby players (including the caster)
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(10))) {
            // Only players pass, and the caster is not excluded, so it is healed by 10 health
            // (five hearts) too; non-player entities in the box get nothing.
            if (e instanceof ServerPlayer ally) {
                ally.heal(10.0f);
                ally.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 2));
            }
        }

        // Heart particles scattered around the Elder
        for (int i = 0; i < 80; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            // The radius is uniform over 0 to 10 rather than weighted by area, so hearts crowd
            // toward the caster; the height is uniform over 0 to 3 blocks.
            double r = level.random.nextDouble() * 10;
            level.sendParticles(ParticleTypes.HEART,
                    player.getX() + Math.cos(a) * r,
                    player.getY() + level.random.nextDouble() * 3,
                    player.getZ() + Math.sin(a) * r,
                    1, 0, 0.05, 0, 0);
        }

        level.playSound(null, player.blockPosition(),
                SoundEvents.RAVAGER_ROAR,
                SoundSource.PLAYERS, 2.0f, 0.5f);

        player.displayClientMessage(Component.literal("Ancestral Regen!")
                .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD), true);
        return true;
    }
}
