/*
 * Hits every non-player living entity in a 10-block box with 6 magic damage, plus Slowness VI and
 * Weakness IV for 6 seconds. It then draws expanding particle rings, plays a curse sound and shows
 * an action-bar message, and the result is always true.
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

public class SirenLeviathanAbility extends AbilityBase {
    public SirenLeviathanAbility() { super(1600, 35); }
    @Override protected boolean onActivate(ServerPlayer p) {
        ServerLevel l = p.serverLevel();
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(10.0))) {
            // There is no target limit or facing test: every mob in the box is affected.
            if (e==p || e instanceof ServerPlayer) continue;
            e.hurt(p.damageSources().magic(), 6f);
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,6*20,5));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS,6*20,3));
        }
        // Draws six rings at radius wave*1.5, from 0 to 7.5 blocks, so the visuals stop short of
        // the 10-block hit box; 24 points per ring gives 144 particles.
        for (int wave=0;wave<6;wave++){ double r=wave*1.5;
            for (int i=0;i<24;i++){ double a=i/24.0*Math.PI*2;
                l.sendParticles(ParticleTypes.SONIC_BOOM, p.getX()+Math.cos(a)*r, p.getY()+0.5, p.getZ()+Math.sin(a)*r,1,0,0,0,0);}}
        l.playSound(null,p.blockPosition(),SoundEvents.ELDER_GUARDIAN_CURSE,SoundSource.PLAYERS,1.8f,0.5f);
        p.displayClientMessage(Component.literal("Tidal Crush!").withStyle(ChatFormatting.DARK_AQUA),true);
        return true;
    }
}
