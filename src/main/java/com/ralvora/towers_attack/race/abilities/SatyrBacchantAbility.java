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

public class SatyrBacchantAbility extends AbilityBase {
    public SatyrBacchantAbility() { super(1200, 25); }
    @Override protected boolean onActivate(ServerPlayer p) {
        ServerLevel l = p.serverLevel();
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(8.0))) {
            // The caster is a server player too, so it lands here and gets the ally buffs; the e
            // != p test below only guards the mob branch.
            if (e instanceof ServerPlayer ally) {
                ally.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED,10*20,1));
                ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST,10*20,0));
            } else if (e != p) {
                e.addEffect(new MobEffectInstance(MobEffects.CONFUSION,6*20,1));
                e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,6*20,0));
            }
        }
        // Applied after the loop, so the caster ends with Speed III in place of the Speed II it
        // just received, since a stronger amplifier replaces a weaker one.
        p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED,10*20,2));
        // Spreads 50 note particles over an 8-block disc, matching the effect radius.
        for (int i=0;i<50;i++){ double a=l.random.nextDouble()*Math.PI*2,r=l.random.nextDouble()*8;
            l.sendParticles(ParticleTypes.NOTE, p.getX()+Math.cos(a)*r, p.getY()+l.random.nextDouble()*3, p.getZ()+Math.sin(a)*r,1,0,0.05,0,1.0);}
        l.playSound(null,p.blockPosition(),SoundEvents.NOTE_BLOCK_CHIME.value(),SoundSource.PLAYERS,1.5f,1.2f);
        p.displayClientMessage(Component.literal("Wild Revel!").withStyle(ChatFormatting.LIGHT_PURPLE),true);
        return true;
    }
}
