/*
 * Three wind abilities built like the Warden ones: ManaEvents.tryConsume gates each cast, and a
 * refusal gives a red action-bar message and -1. Otherwise the method applies its effect, plays a
 * sound, shows a message and returns a positive tick count (20 ticks per second). Tailwind only
 * sets a timed ActiveEffectsState marker. Gale and Stormwalk also push nearby living entities
 * horizontally away from the player, and Stormwalk first teleports the player along a path checked
 * by AbilityHelpers.clearDistance.
 */
package com.ralvora.towers_attack.skills.actives;

import com.ralvora.towers_attack.classes.AbilityHelpers;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public final class WindActives {
    private WindActives() {}

    /** Tailwind: 8-second window. Handled via the per-player effect map. */
    public static int tailwind(ServerPlayer player) {
        if (!com.ralvora.towers_attack.leveling.ManaEvents.tryConsume(player, 20))
            return fail(player);
        com.ralvora.towers_attack.skills.actives.ActiveEffectsState.set(player, "wind_tailwind", 20 * 8);
        player.level().playSound(null, player.blockPosition(), SoundEvents.ELYTRA_FLYING,
                SoundSource.PLAYERS, 1f, 1.2f);
        player.displayClientMessage(Component.literal("Tailwind!")
                .withStyle(ChatFormatting.AQUA), true);
        return 20 * 60;
    }

    /** Gale: push all living entities within 5 blocks (except self) outward with strong
     *  velocity and set a 5-second gale marker. */
    public static int gale(ServerPlayer player) {
        if (!com.ralvora.towers_attack.leveling.ManaEvents.tryConsume(player, 20))
            return fail(player);
        net.minecraft.server.level.ServerLevel level = player.serverLevel();
        net.minecraft.world.phys.AABB area = player.getBoundingBox().inflate(5.0);
        // The search area is the player's bounding box grown by 5 blocks on every side. It is a
        // box, not a sphere, so its corners reach farther than 5 blocks.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            double dx = e.getX() - player.getX();
            double dz = e.getZ() - player.getZ();
            // Normalising the horizontal offset gives every entity the same push strength. The
            // 0.01 floor avoids dividing by zero for an entity standing at the player's exact x
            // and z. Example: dx 3 and dz 4 give len 5 and a push of (1.2, 0.6, 1.6).
            double len = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
            e.push((dx / len) * 2.0, 0.6, (dz / len) * 2.0);
        }
        com.ralvora.towers_attack.skills.actives.ActiveEffectsState.set(player, "wind_gale", 20 * 5);
        level.playSound(null, player.blockPosition(), net.minecraft.sounds.SoundEvents.BREEZE_WIND_CHARGE_BURST.value(),
                SoundSource.PLAYERS, 1.2f, 1.0f);
        player.displayClientMessage(Component.literal("Gale!")
                .withStyle(ChatFormatting.AQUA), true);
        return 20 * 45;
    }

    /** Stormwalk: teleport up to 8 blocks forward along the horizontal look direction + shockwave
     *  on landing. */
    public static int stormwalk(ServerPlayer player) {
        if (!com.ralvora.towers_attack.leveling.ManaEvents.tryConsume(player, 15))
            return fail(player);
        Vec3 look = player.getLookAngle();
        // Dropping the vertical part keeps the dash level. Looking up or down still moves the
        // player only along x and z, and the teleport keeps the starting y.
        Vec3 dir = new Vec3(look.x, 0, look.z).normalize();
        Vec3 start = player.position();
        // Advance in small steps and stop before the first step whose box would collide.
        Vec3 end = start.add(dir.scale(AbilityHelpers.clearDistance(player, dir, 8.0)));
        // Teleport
        player.teleportTo(end.x, start.y, end.z);
        player.hurtMarked = true;
        // Shockwave: push nearby mobs outward with light knockback
        net.minecraft.server.level.ServerLevel level = player.serverLevel();
        // This box is read after teleportTo, so the 3-block shockwave is centred on the landing
        // spot, not the start.
        net.minecraft.world.phys.AABB area = player.getBoundingBox().inflate(3.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            double dx = e.getX() - player.getX();
            double dz = e.getZ() - player.getZ();
            double len = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
            e.push((dx / len) * 1.5, 0.4, (dz / len) * 1.5);
        }
        // Visuals
        for (int i = 0; i <= 8; i++) {
            // The particle trail always covers nine points, one per block from the start out to 8
            // blocks, whatever distance clearDistance allowed.
            Vec3 p = start.add(dir.scale(i));
            level.sendParticles(net.minecraft.core.particles.ParticleTypes.CLOUD,
                    p.x, p.y + 0.5, p.z, 3, 0.2, 0.2, 0.2, 0.05);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT,
                SoundSource.PLAYERS, 1f, 1.6f);
        player.displayClientMessage(Component.literal("Stormwalk!")
                .withStyle(ChatFormatting.AQUA), true);
        return 20 * 30;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.")
                .withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
