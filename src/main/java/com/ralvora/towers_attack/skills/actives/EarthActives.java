/*
 * Three earth skills, each of which first asks ManaEvents.tryConsume for 25 mana. If that refuses,
 * the skill shows a red "Not enough mana." on the action bar and returns -1 with nothing else
 * done. Bulwark and Stoneward only store a timed tag in ActiveEffectsState for other code to read,
 * while Quake hits nearby entities at once. On success each skill plays a sound, shows its name
 * and returns a positive number, so -1 is the only negative result.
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

public final class EarthActives {
    private EarthActives() {}

    public static int bulwark(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        // A second cast replaces the stored ticks, so the tag restarts at 160 rather than adding
        // to what is left.
        ActiveEffectsState.set(player, "earth_bulwark", 160);
        player.level().playSound(null, player.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 1.0F, 0.6F);
        player.displayClientMessage(Component.literal("Bulwark!").withStyle(ChatFormatting.GOLD), true);
        return 20 * 60;
    }

    public static int stoneward(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ActiveEffectsState.set(player, "earth_stoneward", 200);
        player.level().playSound(null, player.blockPosition(), SoundEvents.STONE_BREAK, SoundSource.PLAYERS, 1.2F, 0.7F);
        player.displayClientMessage(Component.literal("Stoneward!").withStyle(ChatFormatting.GRAY), true);
        return 20 * 70;
    }

    public static int quake(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ServerLevel level = player.serverLevel();
        // inflate grows the player's box by 6 on every side, so the hit area is a square box, not
        // the circle the particles draw.
        AABB area = player.getBoundingBox().inflate(6.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            // Every living entity in the box except the caster is hit, other players included, and
            // the attack is credited to the player.
            e.hurt(player.damageSources().playerAttack(player), 10F);
            // Slowness with amplifier 10 is level 11, lasting 40 ticks.
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 10));
        }
        for (int i = 0; i < 30; i++) {
            // Angle and radius are both uniform, so the 30 cloud puffs crowd toward the centre and
            // stay within 6 blocks horizontally.
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 6;
            level.sendParticles(ParticleTypes.CLOUD, player.getX() + Math.cos(a) * r,
                player.getY() + 0.2, player.getZ() + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
        // GENERIC_EXPLODE is a holder, so value() unwraps it into the sound event playSound takes.
        level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 1.5F, 0.6F);
        player.displayClientMessage(Component.literal("Quake!").withStyle(ChatFormatting.GOLD), true);
        return 20 * 60;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.").withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
