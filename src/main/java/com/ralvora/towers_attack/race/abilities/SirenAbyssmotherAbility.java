/*
 * Hits every non-player living entity in a 12-block box with 12 magic damage, plus Slowness X,
 * Weakness V, Nausea III and Blindness for 8 seconds. There is no cap on the number of targets.
 * Expanding particle rings, a curse sound and an action-bar message follow, and it always returns
 * true.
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

public class SirenAbyssmotherAbility extends AbilityBase {
    public SirenAbyssmotherAbility() { super(2000, 50); }
    @Override protected boolean onActivate(ServerPlayer p) {
        ServerLevel l = p.serverLevel();
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(12.0))) {
            // The caster and all other players are excluded, so only mobs take damage and debuffs.
            if (e==p || e instanceof ServerPlayer) continue;
            e.hurt(p.damageSources().magic(), 12f);
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,8*20,9));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS,8*20,4));
            e.addEffect(new MobEffectInstance(MobEffects.CONFUSION,8*20,2));
            e.addEffect(new MobEffectInstance(MobEffects.BLINDNESS,8*20,0));
        }
        // Draws eight rings at radius w*1.5, from 0 to 10.5 blocks, each with 30 evenly spaced
        // points, for 240 particles; ring 0 puts all 30 on the caster's position.
        for (int w=0;w<8;w++){ double r=w*1.5;
            for (int i=0;i<30;i++){ double a=i/30.0*Math.PI*2;
                l.sendParticles(ParticleTypes.SONIC_BOOM, p.getX()+Math.cos(a)*r, p.getY()+0.5, p.getZ()+Math.sin(a)*r,1,0,0,0,0);}}
        l.playSound(null,p.blockPosition(),SoundEvents.ELDER_GUARDIAN_CURSE,SoundSource.PLAYERS,2f,0.4f);
        p.displayClientMessage(Component.literal("Kraken Call!").withStyle(ChatFormatting.DARK_AQUA,ChatFormatting.BOLD),true);
        return true;
    }
}
