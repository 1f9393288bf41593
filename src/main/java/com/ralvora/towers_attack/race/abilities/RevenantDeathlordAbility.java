/*
 * Buffs the caster with Strength II and Resistance II for 10 seconds. It then hits up to eight
 * non-player living entities in a 12-block box with 14 magic damage, plus Weakness III and
 * Slowness III for 8 seconds. Healing scales with the number hit, and soul particles, a wither
 * sound and an action-bar message follow. Returns true whether or not anything was hit.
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

public class RevenantDeathlordAbility extends AbilityBase {
    public RevenantDeathlordAbility() { super(1600, 45); }
    @Override protected boolean onActivate(ServerPlayer p) {
        ServerLevel l = p.serverLevel();
        p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST,10*20,1));
        p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE,10*20,1));
        int hit=0;
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(12.0))) {
            if (e==p || e instanceof ServerPlayer) continue;
            e.hurt(p.damageSources().magic(), 14f);
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS,8*20,2));
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,8*20,2));
            l.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, e.getX(), e.getY()+1, e.getZ(), 15, 0.5,0.7,0.5, 0.1);
            // Stops after the eighth target, in the order the query returns them.
            if (++hit>=8) break;
        }
        // Heals two health per target: five mobs give 10, and with the cap of eight the result is
        // at most 16.
        p.heal(Math.min(hit*2f, 16f));
        // Places 120 particles at a random angle and a radius drawn uniformly from 0 to 12, so
        // they crowd near the caster, at up to 3 blocks above the feet.
        for (int i=0;i<120;i++){ double a=l.random.nextDouble()*Math.PI*2,r=l.random.nextDouble()*12;
            l.sendParticles(ParticleTypes.SOUL, p.getX()+Math.cos(a)*r, p.getY()+l.random.nextDouble()*3, p.getZ()+Math.sin(a)*r,1,0,0,0,0.02);}
        l.playSound(null,p.blockPosition(),SoundEvents.WITHER_SPAWN,SoundSource.PLAYERS,2f,0.5f);
        p.displayClientMessage(Component.literal("Legion of the Dead!").withStyle(ChatFormatting.DARK_PURPLE,ChatFormatting.BOLD),true);
        return true;
    }
}
