/*
 * Sorts everything in a 10-block box around the caster by type. Other server players get Strength
 * II and Speed II for 12 seconds plus 4 health. Every other living entity gets Slowness X,
 * Weakness III and Poison II for 8 seconds, with no direct damage. The caster is skipped and gets
 * none of the ally buffs, and green particles, a chime and an action-bar message follow before it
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

public class SatyrArchdruidAbility extends AbilityBase {
    public SatyrArchdruidAbility() { super(1600, 40); }
    @Override protected boolean onActivate(ServerPlayer p) {
        ServerLevel l = p.serverLevel();
        for (LivingEntity e : l.getEntitiesOfClass(LivingEntity.class, p.getBoundingBox().inflate(10.0))) {
            if (e==p) continue;
            // Every other server player in range takes this branch.
            if (e instanceof ServerPlayer ally) {
                ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST,12*20,1));
                ally.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED,12*20,1));
                ally.heal(4f);
            } else {
                // Amplifier 9 is Slowness X, which all but stops movement for the 8 seconds.
                e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN,8*20,9));
                e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS,8*20,2));
                e.addEffect(new MobEffectInstance(MobEffects.POISON,8*20,1));
            }
        }
        // Spreads 100 particles over a disc of radius 10, matching the effect range, at up to 3
        // blocks high.
        for (int i=0;i<100;i++){ double a=l.random.nextDouble()*Math.PI*2,r=l.random.nextDouble()*10;
            l.sendParticles(ParticleTypes.HAPPY_VILLAGER, p.getX()+Math.cos(a)*r, p.getY()+l.random.nextDouble()*3, p.getZ()+Math.sin(a)*r,1,0,0.05,0,0);}
        l.playSound(null,p.blockPosition(),SoundEvents.NOTE_BLOCK_CHIME.value(),SoundSource.PLAYERS,2f,0.8f);
        p.displayClientMessage(Component.literal("Nature's Revel!").withStyle(ChatFormatting.GREEN,ChatFormatting.BOLD),true);
        return true;
    }
}
