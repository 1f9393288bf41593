/*
 * Makes the caster invisible and fast, then gives at most ten non-player living entities within a
 * 10-block inflated box Nausea, Weakness and Blindness for 200 ticks. Note particles, a sound and
 * a bold action-bar message fill the area.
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

public class JesterMadkingAbility extends AbilityBase {
    public JesterMadkingAbility() { super(1200, 30); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Carnival: invisibility + speed on self, Confusion + Weakness + Blindness on up to 10 nearby mobs.
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 200, 0, false, false));
        // Amplifier 2 is Speed III for 10 seconds, matching the invisibility above.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 2));
        // n counts debuffed mobs only; skipped players never raise it.
        int n = 0;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(10.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            e.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 2));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200, 2));
            e.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 200, 0));
            // Stops after the tenth target. With 14 mobs in range, four get no debuff, and which
            // four depends on the order getEntitiesOfClass returns.
            if (++n >= 10) break;
        }
        for (int i = 0; i < 80; i++) {
            // A radius up to 10 spreads notes over the same reach as the search box, at random
            // heights up to 3 blocks.
            double a = level.random.nextDouble() * Math.PI * 2, r = level.random.nextDouble() * 10;
            level.sendParticles(ParticleTypes.NOTE, player.getX() + Math.cos(a)*r, player.getY() + level.random.nextDouble()*3, player.getZ() + Math.sin(a)*r, 1, 0,0,0,1);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ILLUSIONER_PREPARE_MIRROR, SoundSource.PLAYERS, 1.6f, 0.6f);
        player.displayClientMessage(Component.literal("Carnival of Doom!").withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD), true);
        return true;
    }
}
