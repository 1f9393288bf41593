/*
 * Each handler first passes the mana check through ManaEvents.tryConsume and then works on living
 * entities found in a box grown around the caster's bounding box. The box reaches farther at its
 * corners than the stated radius. glacialPrison and shatter work as a pair: the first puts heavy
 * Slowness on one target, and the second only hits entities that carry Slowness. frozenHeart
 * stores a timed key in ActiveEffectsState for other code to act on. A failure returns -1 with a
 * red action-bar message, and a success returns a fixed positive value per skill.
 */
package com.ralvora.towers_attack.skills.actives;

import com.ralvora.towers_attack.leveling.ManaEvents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * The 3 actives of the Ice tree.
 */
public final class IceActives {
    private IceActives() {}

    /** Glacial Prison — root + weaken the nearest entity for 4s. */
    public static int glacialPrison(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(10.0);
        LivingEntity nearest = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            // Compares squared distances, which keeps the same order as real distances without a
            // square root; the strict < keeps the first entity found when two are tied.
            double d = e.distanceToSqr(player);
            if (d < best) {
                best = d;
                nearest = e;
            }
        }
        // Reached only after tryConsume has returned true, so this branch returns -1 after the
        // mana check has already passed.
        if (nearest == null) {
            player.displayClientMessage(Component.literal("No target in range.")
                    .withStyle(ChatFormatting.RED), true);
            return -1;
        }
        // rooted = heavy Slowness + heavy Weakness
        nearest.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 10));
        nearest.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 10));
        level.playSound(null, player.blockPosition(),
                SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 1.2F, 0.6F);
        player.displayClientMessage(Component.literal("Glacial Prison!")
                .withStyle(ChatFormatting.AQUA), true);
        return 1200;
    }

    /** Frozen Heart — sets the frozen heart effect on self for 8s. */
    public static int frozenHeart(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ActiveEffectsState.set(player, "ice_frozenheart", 160);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.POWDER_SNOW_BREAK, SoundSource.PLAYERS, 1.0F, 0.8F);
        player.displayClientMessage(Component.literal("Frozen Heart!")
                .withStyle(ChatFormatting.AQUA), true);
        return 1400;
    }

    /** Shatter — burst damage + knockback on every slowed entity nearby. */
    public static int shatter(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 20)) return fail(player);
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(8.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            // Any source of Slowness qualifies, not only Glacial Prison.
            if (!e.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) continue;
            e.hurt(player.damageSources().magic(), 12.0F);
            // knock away from caster
            double dx = e.getX() - player.getX();
            double dz = e.getZ() - player.getZ();
            // The horizontal distance is floored at 0.01 so an entity directly above or below the
            // caster causes no division by zero; such an entity gets only the 0.5 upward push.
            // Example: dx 3 and dz 4 give len 5 and a push of (0.72, 0.5, 0.96).
            double len = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
            e.push(dx / len * 1.2, 0.5, dz / len * 1.2);
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 1.5F, 1.4F);
        player.displayClientMessage(Component.literal("Shatter!")
                .withStyle(ChatFormatting.AQUA), true);
        return 900;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.")
                .withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
