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

/**
 * Trickster Swap.
 * Trades places with the nearest non-player entity in front of the caster (within 10 blocks) and
 * leaves it dizzy. Fails, refunding the mana, when nothing is in front.
 */
public class JesterAbility extends AbilityBase {

    private static final double RANGE = 10.0;
    private static final int DAZE_TICKS = 60; // 3 seconds

    public JesterAbility() {
        super(600, 15); // 30s cooldown, 15 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 look = player.getLookAngle();

        // Nearest mob roughly in front, measured from the caster's feet like Soul Siphon.
        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(RANGE))) {
            if (e == player || e instanceof ServerPlayer) continue;
            Vec3 toEntity = e.position().subtract(player.position()).normalize();
            // A dot product of at least 0.5 keeps targets within 60° of the look direction.
            if (toEntity.dot(look) < 0.5) continue;
            double d = e.distanceToSqr(player);
            if (d < best) { best = d; target = e; }
        }

        if (target == null) {
            player.displayClientMessage(
                    Component.literal("No target in range.").withStyle(ChatFormatting.RED), true);
            return false;
        }

        Vec3 from = player.position();
        Vec3 to = target.position();
        // Both keep their own facing; only the positions change hands. Marking both sends the new
        // positions to clients.
        player.teleportTo(to.x, to.y, to.z);
        target.teleportTo(from.x, from.y, from.z);
        player.hurtMarked = true;
        target.hurtMarked = true;
        // Falling that was under way before the swap is not carried over to the new spot.
        player.fallDistance = 0;

        // The swapped mob is left reeling: Nausea I and Slowness II for 3 s.
        target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, DAZE_TICKS, 0));
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, DAZE_TICKS, 1));

        // A puff of witch sparks at both ends of the swap.
        level.sendParticles(ParticleTypes.WITCH, from.x, from.y + 1, from.z, 20, 0.3, 0.5, 0.3, 0.05);
        level.sendParticles(ParticleTypes.WITCH, to.x, to.y + 1, to.z, 20, 0.3, 0.5, 0.3, 0.05);
        level.playSound(null, player.blockPosition(), SoundEvents.ILLUSIONER_MIRROR_MOVE,
                SoundSource.PLAYERS, 1.0f, 1.2f);
        player.displayClientMessage(
                Component.literal("Trickster Swap!").withStyle(ChatFormatting.LIGHT_PURPLE), true);
        return true;
    }
}
