/*
 * Enthrall finds the nearest non-player living entity in a box 8 blocks around the caster, weakens
 * and slows it for 100 ticks, and shows notes over it. If there is no candidate, it sends a red
 * message and returns false; otherwise it returns true.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class SirenAbility extends AbilityBase {
    private static final double RANGE = 8.0;

    public SirenAbility() { super(1200, 25); }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        var level = player.serverLevel();
        var area = player.getBoundingBox().inflate(RANGE);
        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        // There is no facing check, so a target behind the caster can be chosen. Squared distance
        // decides, and a tie keeps the entity found first.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            if (e instanceof ServerPlayer) continue;
            double d = e.distanceToSqr(player);
            if (d < best) { best = d; target = e; }
        }
        if (target == null) {
            player.displayClientMessage(
                    Component.literal("No target in range.").withStyle(ChatFormatting.RED), true);
            return false;
        }
        // Amplifier 4 is Weakness V, and the 1 on the next line is Slowness II.
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 4));
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1));
        // Twenty notes spread 0.6 blocks horizontally and 0.8 vertically around a point one block
        // above the target's feet.
        level.sendParticles(ParticleTypes.NOTE, target.getX(), target.getY() + 1, target.getZ(),
                20, 0.6, 0.8, 0.6, 1.0);
        level.playSound(null, player.blockPosition(), SoundEvents.ALLAY_AMBIENT_WITH_ITEM,
                SoundSource.PLAYERS, 1.2f, 0.8f);
        player.displayClientMessage(
                Component.literal("Enthrall!").withStyle(ChatFormatting.LIGHT_PURPLE), true);
        return true;
    }
}
