/*
 * Makes the caster invisible and gives Strength II for 10 seconds. It then hits every non-player
 * living entity in a 10-block box with 14 magic damage, plus Weakness III and Slowness III for 8
 * seconds. Sculk soul particles, a warden roar and an action-bar message follow, and the result is
 * always true.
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

public class SoulVoidwalkerAbility extends AbilityBase {
    public SoulVoidwalkerAbility() { super(1200, 40); }
    @Override protected boolean onActivate(ServerPlayer p) {
        ServerLevel l = p.serverLevel();
        // The two false flags make the effect non-ambient and hide its particles, so no swirl
        // shows around the invisible player.
        p.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY,10*20,0,false,false));
        p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST,10*20,1));
        // Magic damage to mobs around self
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(10.0))) {
            // Every matching mob is hit; this loop has no count limit.
            if (e==p || e instanceof ServerPlayer) continue;
            e.hurt(p.damageSources().magic(), 14f);
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS,8*20,2));
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,8*20,2));
        }
        // Places 100 particles at a uniform random radius under 10 blocks, so they crowd near the
        // caster, at up to 3 blocks up.
        for (int i=0;i<100;i++){ double a=l.random.nextDouble()*Math.PI*2,r=l.random.nextDouble()*10;
            l.sendParticles(ParticleTypes.SCULK_SOUL, p.getX()+Math.cos(a)*r, p.getY()+l.random.nextDouble()*3, p.getZ()+Math.sin(a)*r,1,0,0,0,0.02);}
        l.playSound(null,p.blockPosition(),SoundEvents.WARDEN_ROAR,SoundSource.PLAYERS,1.5f,0.5f);
        p.displayClientMessage(Component.literal("Void Rift!").withStyle(ChatFormatting.DARK_PURPLE,ChatFormatting.BOLD),true);
        return true;
    }
}
