/*
 * Three static skill handlers take the casting ServerPlayer, apply their effect on the server and
 * return an int. The int is -1 from the private fail helper when the mana check in rubyLance
 * fails, and otherwise a fixed positive value per skill. Mana is handled through ManaEvents and
 * timed self-buffs are stored by key in ActiveEffectsState. Each successful cast ends with a sound
 * for nearby players and an action-bar message to the caster. crownOfPower and timeWarp have no
 * mana check, so they never return -1.
 */
package com.ralvora.towers_attack.skills.actives;

import com.ralvora.towers_attack.leveling.ManaEvents;
import com.ralvora.towers_attack.skills.SkillCooldowns;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class HollowCrownActives {
    private HollowCrownActives() {}

    /** Crown of Power — +40 mana and the crown power effect for 10s. */
    public static int crownOfPower(ServerPlayer player) {
        // Adds 40 to the current mana by reading and then writing it, not through tryConsume, so
        // this skill has no cost and no failure path; any upper limit is left to
        // ManaEvents.setMana.
        ManaEvents.setMana(player, ManaEvents.getMana(player) + 40);
        ActiveEffectsState.set(player, "hollow_crown_power", 200);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.0F, 1.2F);
        player.displayClientMessage(Component.literal("Crown of Power!")
                .withStyle(ChatFormatting.GOLD), true);
        return 1800;
    }

    /** Time Warp — resets all skill cooldowns. */
    public static int timeWarp(ServerPlayer player) {
        SkillCooldowns.resetAll(player);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.BEACON_POWER_SELECT, SoundSource.PLAYERS, 1.0F, 0.6F);
        player.displayClientMessage(Component.literal("Time Warp!")
                .withStyle(ChatFormatting.LIGHT_PURPLE), true);
        return 3600;
    }

    /** Ruby Lance — damages the nearest entity along the line of sight within 8 blocks. */
    public static int rubyLance(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 30)) return fail(player);
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // simple ray: find living entity closest along look within 8 blocks
        LivingEntity hit = null;
        // Starts at the 8-block range, so a candidate must lie strictly closer than 8 along the
        // ray, and each later candidate must beat the current best; the lance picks the entity
        // nearest along the look direction, not the nearest overall.
        double bestDist = 8.0;
        AABB area = player.getBoundingBox().inflate(8.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            // Measures from the eye to the entity's body centre (feet plus half its height). proj
            // is the distance along the unit look vector and perp is how far the centre lies from
            // the ray. Example: looking along +x at a centre 5 ahead and 1 to the side gives proj
            // 5 and perp 1, which hits a 0.6-wide entity because 1 < 1.1. No block check is made,
            // so walls do not stop it.
            Vec3 toEntity = e.position().add(0, e.getBbHeight() / 2, 0).subtract(eye);
            double proj = toEntity.dot(look);
            if (proj < 0 || proj > 8.0) continue;
            Vec3 closest = eye.add(look.scale(proj));
            double perp = e.position().add(0, e.getBbHeight() / 2, 0).distanceTo(closest);
            if (perp < e.getBbWidth() + 0.5 && proj < bestDist) {
                bestDist = proj;
                hit = e;
            }
        }
        if (hit != null) {
            // Magic damage of 15; when no entity passes the test the skill still fires and returns
            // its success value.
            hit.hurt(player.damageSources().magic(), 15.0F);
        }
        // visual line
        for (double d = 0; d < 8.0; d += 0.25) {
            // The beam is always drawn the full 8 blocks, whether or not anything was hit, with
            // one particle every 0.25 blocks (32 points).
            Vec3 p = eye.add(look.scale(d));
            level.sendParticles(net.minecraft.core.particles.ParticleTypes.END_ROD,
                    p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.5F, 1.6F);
        player.displayClientMessage(Component.literal("Ruby Lance!")
                .withStyle(ChatFormatting.LIGHT_PURPLE), true);
        return 800;
    }

    /**
     * Shared failure path that shows the red mana message in the action bar and returns -1, the
     * value a skill method gives back when it does not fire.
     */
    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.")
                .withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
