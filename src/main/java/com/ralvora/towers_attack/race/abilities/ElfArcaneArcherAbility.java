/*
 * Strikes up to five non-player living entities within 15 blocks of the caster's box with 5 magic
 * damage and five seconds of Glowing, drawing a particle line from the caster's eyes to each.
 * Targets are taken in the order the entity query returns them, and the result is true only when
 * something was hit.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ElfArcaneArcherAbility extends AbilityBase {
    public ElfArcaneArcherAbility() { super(20 * 45, 25); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        int hits = 0;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(15))) {
            if (e == player) continue;
            if (e instanceof ServerPlayer) continue;
            // The cap is checked after the skips, so the caster and other players never use a
            // slot; with seven mobs in range only the first five are hit.
            if (hits >= 5) break;
            // Magic damage and glowing on up to five non-player targets.
            e.hurt(player.damageSources().magic(), 5.0F);
            e.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.GLOWING, 100, 0));
            // Visual line from player to target.
            for (double d = 0; d < 1.0; d += 0.05) {
                // Steps of 0.05 from 0 to below 1 give about 20 points, ending at the target's
                // mid-height.
                Vec3 point = player.getEyePosition().lerp(e.position().add(0, e.getBbHeight() / 2, 0), d);
                level.sendParticles(ParticleTypes.ENCHANTED_HIT, point.x, point.y, point.z, 1, 0, 0, 0, 0);
            }
            hits++;
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.0F, 1.6F);
        player.displayClientMessage(Component.literal("Arcane Volley!").withStyle(ChatFormatting.LIGHT_PURPLE), true);
        // With no targets this is false, though the sound and message have already played.
        return hits > 0;
    }
}
