/*
 * Gives Strength III and Resistance II for 10 seconds to every player within 10 blocks of the
 * caster's box, caster included, and hits every other living entity with 10 magic damage and five
 * seconds of fire. Flame particles, an anvil sound and a bold message follow, and it always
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
import net.minecraft.world.entity.LivingEntity;

public class DwarfForgekingAbility extends AbilityBase {
    /**
     * 1600 ticks (80 seconds) and 40 as the cooldown and mana cost arguments.
     */
    public DwarfForgekingAbility() { super(20 * 80, 40); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(10))) {
            // Players are handled before the self check, so the caster, also a ServerPlayer,
            // receives the buffs here too.
            if (e instanceof ServerPlayer ally) {
                // Amplifier 2 is Strength III and amplifier 1 Resistance II; both last 200 ticks.
                ally.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_BOOST, 200, 2));
                ally.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_RESISTANCE, 200, 1));
                continue;
            }
            if (e == player) continue;
            // Magic damage plus five seconds of fire.
            e.hurt(player.damageSources().magic(), 10.0F);
            // 100 ticks is five seconds; this sets the remaining fire time rather than adding to
            // it.
            e.setRemainingFireTicks(100);
        }
        for (int i = 0; i < 100; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 10;
            level.sendParticles(ParticleTypes.FLAME, player.getX() + Math.cos(a) * r, player.getY() + level.random.nextDouble() * 3, player.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0.02);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 2.0F, 0.5F);
        player.displayClientMessage(Component.literal("Volcanic Forge!").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);
        return true;
    }
}
