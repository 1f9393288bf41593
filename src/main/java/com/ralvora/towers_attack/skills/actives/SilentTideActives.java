/*
 * Three stealth handlers for the caster, each passing the mana check through ManaEvents.tryConsume
 * first and returning -1 via fail when that check fails. vanish and tidalShift grant Invisibility
 * and store a timed key in ActiveEffectsState with a matching duration. tidalShift also arms a
 * separate key through armNextHit, for code that handles the caster's next attack. shadowstrike
 * finds the nearest living entity, moves the caster behind it and hits it. A successful cast
 * returns a fixed positive value per skill.
 */
package com.ralvora.towers_attack.skills.actives;

import com.ralvora.towers_attack.leveling.ManaEvents;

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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class SilentTideActives {
    private SilentTideActives() {}

    /** Vanish — invisibility 6s with a puff of smoke. */
    public static int vanish(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        // The two false flags make the effect non-ambient and hide its particles, so no swirl
        // gives the caster away; 120 ticks matches the 120 given to ActiveEffectsState.
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 120, 0, false, false));
        ActiveEffectsState.set(player, "silent_tide_vanish", 120);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.PLAYERS, 1.0F, 1.0F);
        ServerLevel level = player.serverLevel();
        // Places 30 smoke puffs at random points in a cylinder: any angle around the caster, up to
        // 1.5 blocks out and up to 2 blocks above the feet, each drifting slightly upward.
        for (int i = 0; i < 30; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 1.5;
            level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                    player.getX() + Math.cos(a) * r,
                    player.getY() + level.random.nextDouble() * 2,
                    player.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0.02);
        }
        player.displayClientMessage(Component.literal("Vanish!")
                .withStyle(ChatFormatting.DARK_AQUA), true);
        return 1000;
    }

    /** Shadowstrike — teleport behind nearest entity and hit for big damage. */
    public static int shadowstrike(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 20)) return fail(player);
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(6.0);
        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            double d = e.distanceToSqr(player);
            if (d < best) { best = d; target = e; }
        }
        if (target == null) {
            player.displayClientMessage(Component.literal("No target.")
                    .withStyle(ChatFormatting.RED), true);
            return -1;
        }
        // teleport behind the target (opposite their facing)
        Vec3 targetLook = target.getLookAngle().reverse();
        Vec3 behind = target.position().add(targetLook.scale(1.5));
        player.teleportTo(behind.x, target.getY(), behind.z);
        player.hurtMarked = true;
        // Uses a player-attack damage source, unlike the magic source of the other skills, so the
        // 15 damage is credited to the caster as a player attack.
        target.hurt(player.damageSources().playerAttack(player), 15.0F);
        level.sendParticles(ParticleTypes.SCULK_SOUL,
                target.getX(), target.getY() + 1, target.getZ(), 20, 0.3, 0.5, 0.3, 0.05);
        // Runs after the teleport, so the sound plays at the caster's new position.
        level.playSound(null, player.blockPosition(),
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 0.8F);
        player.displayClientMessage(Component.literal("Shadowstrike!")
                .withStyle(ChatFormatting.DARK_PURPLE), true);
        return 800;
    }

    /** Tidal Shift — invisibility 4s and arms the next hit. */
    public static int tidalShift(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        // A shorter 80-tick invisibility, matching the 80 given to the tidal shift key.
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 80, 0, false, false));
        ActiveEffectsState.set(player, "silent_tide_tidalshift", 80);
        ActiveEffectsState.armNextHit(player, "silent_tide_tidalhit");
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.GUARDIAN_ATTACK, SoundSource.PLAYERS, 1.0F, 1.4F);
        player.displayClientMessage(Component.literal("Tidal Shift!")
                .withStyle(ChatFormatting.DARK_AQUA), true);
        return 1200;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.")
                .withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
