/*
 * Runs a forward cone attack for a player on the server. Each non-player living entity in a
 * 10-block box whose mid-height point lies within 60 degrees of the look direction takes 8 magic
 * damage, plus Poison III and Weakness II for 8 seconds. At most three entities are hit, and the
 * sound and action-bar text play even when nothing is hit.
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
import net.minecraft.world.phys.Vec3;

/** Serpent Spit: damage, poison and weakness to up to 3 mobs in front of the player. */
public class NagaVenomqueenAbility extends AbilityBase {
    public NagaVenomqueenAbility() { super(900, 25); }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        int hit = 0;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(10.0))) {
            if (e == player || e instanceof ServerPlayer) continue;
            Vec3 c = e.position().add(0, e.getBbHeight() / 2f, 0);
            // Both vectors are unit length, so a dot product of at least 0.5 means an angle of 60
            // degrees or less, measured from the eye to the mob's mid-height.
            if (c.subtract(eye).normalize().dot(look) < 0.5) continue;
            e.hurt(player.damageSources().magic(), 8f);
            e.addEffect(new MobEffectInstance(MobEffects.POISON, 160, 2));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 160, 1));
            level.sendParticles(ParticleTypes.ITEM_SLIME, e.getX(), e.getY() + 1, e.getZ(), 20, 0.5, 0.7, 0.5, 0.1);
            // Targets are taken in the order the query returns them, not sorted by distance, so
            // the three hit need not be the nearest.
            if (++hit >= 3) break;
        }
        level.playSound(null, player.blockPosition(), SoundEvents.SPIDER_HURT, SoundSource.PLAYERS, 1.4f, 0.6f);
        player.displayClientMessage(Component.literal("Serpent Spit!").withStyle(ChatFormatting.DARK_GREEN), true);
        // Returns false when no mob qualified, even though the sound and message have already
        // fired.
        return hit > 0;
    }
}
