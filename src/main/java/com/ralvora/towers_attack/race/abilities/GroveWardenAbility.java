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

public class GroveWardenAbility extends AbilityBase {
    public GroveWardenAbility() { super(1000, 20); }
    @Override protected boolean onActivate(ServerPlayer p) {
        ServerLevel l = p.serverLevel();
        int held = 0;
        // Roots grab every mob in the box. Players, the caster included, are never held.
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(8.0))) {
            if (e==p || e instanceof ServerPlayer) continue;
            // 100 ticks (5 s) of Slowness X (amplifier 9), which stops walking, and Weakness I.
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,5*20,9));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS,5*20,0));
            e.hurt(p.damageSources().magic(), 4f);
            // Whatever speed the mob had is taken away, so it stops where the roots caught it.
            e.setDeltaMovement(0, 0, 0);
            e.hurtMarked = true;
            l.sendParticles(ParticleTypes.HAPPY_VILLAGER, e.getX(), e.getY()+0.3, e.getZ(), 12, 0.4,0.3,0.4, 0);
            held++;
        }
        for (int i=0;i<60;i++){ double a=l.random.nextDouble()*Math.PI*2,r=l.random.nextDouble()*8;
            l.sendParticles(ParticleTypes.HAPPY_VILLAGER, p.getX()+Math.cos(a)*r, p.getY()+0.2, p.getZ()+Math.sin(a)*r,1,0,0.05,0,0);}
        l.playSound(null,p.blockPosition(),SoundEvents.BEE_POLLINATE,SoundSource.PLAYERS,1.5f,0.7f);
        p.displayClientMessage(Component.literal("Nature's Grasp!").withStyle(ChatFormatting.GREEN),true);
        // Reports failure when no mob was held, though the sound and message have still played.
        return held > 0;
    }
}
