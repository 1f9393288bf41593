/*
 * Support handlers that scan a box around the caster and treat every other ServerPlayer in it as
 * an ally, with no team check, so any nearby player benefits. Each passes the mana check through
 * ManaEvents.tryConsume first and returns -1 via fail when that check fails. A success returns a
 * fixed positive value per skill. sunfall is the only one that also does damage, hitting every
 * living entity in range that is not a player.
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

public final class UnmadeSunActives {
    private UnmadeSunActives() {}

    /** Blessing of the Sun — other players in range: Regen II + Strength II + Resistance I 10s; caster gets Regen II. */
    public static int blessingOfTheSun(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 35)) return fail(player);
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(10.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // Skips the caster and every non-player, and the pattern match binds ally. Amplifier 1
            // is level II and 0 is level I; 200 ticks is 10 seconds.
            if (e == player || !(e instanceof ServerPlayer ally)) continue;
            ally.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
            ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 1));
            ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 0));
        }
        // The caster is left out of the loop and gets only Regeneration II, not Strength or
        // Resistance.
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
        level.playSound(null, player.blockPosition(),
                SoundEvents.BELL_RESONATE, SoundSource.PLAYERS, 1.5F, 1.2F);
        player.displayClientMessage(Component.literal("Blessing of the Sun!")
                .withStyle(ChatFormatting.GOLD), true);
        return 2400;
    }

    /** Hymn of Dawn — raise other players in 12 blocks to at least 50% HP + Regen II 8s. */
    public static int hymnOfDawn(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 40)) return fail(player);
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(12.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player || !(e instanceof ServerPlayer ally)) continue;
            // Raises low allies to half their maximum health and leaves the rest as they are.
            // Example: with max 20, health 6 becomes 10 while health 14 stays 14. The caster is
            // not healed.
            float min = ally.getMaxHealth() * 0.5F;
            if (ally.getHealth() < min) ally.setHealth(min);
            ally.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 160, 1));
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.BELL_BLOCK, SoundSource.PLAYERS, 2.0F, 0.8F);
        player.displayClientMessage(Component.literal("Hymn of Dawn!")
                .withStyle(ChatFormatting.GOLD), true);
        return 3600;
    }

    /** Sunfall — other players healed 8, other entities take 10 magic damage. */
    public static int sunfall(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 35)) return fail(player);
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(8.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            if (e instanceof ServerPlayer ally) {
                // Heals 8 health points, four hearts; tamed animals and any other non-player fall
                // into the damage branch.
                ally.heal(8.0F);
            } else {
                e.hurt(player.damageSources().magic(), 10.0F);
            }
        }
        // a pillar of light
        for (double y = 0; y < 5.0; y += 0.4) {
            level.sendParticles(ParticleTypes.END_ROD,
                    player.getX(), player.getY() + y, player.getZ(), 4, 0.3, 0, 0.3, 0);
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 1.0F, 1.4F);
        player.displayClientMessage(Component.literal("Sunfall!")
                .withStyle(ChatFormatting.GOLD), true);
        return 1800;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.")
                .withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
