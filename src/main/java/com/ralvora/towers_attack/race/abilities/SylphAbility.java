/*
 * Wind Step teleports the caster horizontally along its facing, over a distance that
 * AbilityHelpers.clearDistance limits to at most DASH_DISTANCE. It then briefly hides the caster,
 * draws a trail and plays a sound. It always returns true.
 */
package com.ralvora.towers_attack.race.abilities;

import com.ralvora.towers_attack.classes.AbilityHelpers;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

public class SylphAbility extends AbilityBase {
    private static final double DASH_DISTANCE = 8.0;

    public SylphAbility() { super(500, 15); }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        var level = player.serverLevel();
        Vec3 look = player.getLookAngle();
        // Dropping the Y part keeps the dash flat, but this vector gets shorter as the look tilts
        // toward straight up or down.
        Vec3 dir = new Vec3(look.x, 0, look.z);
        if (dir.lengthSqr() < 0.0001) {
            // looking straight up or down: fall back to the body's yaw
            dir = new Vec3(-Math.sin(Math.toRadians(player.getYRot())), 0,
                    Math.cos(Math.toRadians(player.getYRot())));
        }
        dir = dir.normalize();

        Vec3 start = player.position();
        Vec3 end = start.add(dir.scale(AbilityHelpers.clearDistance(player, dir, DASH_DISTANCE)));
        // The start Y is kept, so the dash is at most 8 blocks horizontally and never vertical.
        // Setting hurtMarked pushes the new position to clients.
        player.teleportTo(end.x, start.y, end.z);
        player.hurtMarked = true;

        // This gives 40 ticks of invisibility; the two false flags turn off the ambient style and
        // the effect's own particles.
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 40, 0, false, false));

        // This draws nine points, at 0 through 8 blocks from the start, along the full dash
        // distance whatever distance was actually travelled.
        for (int i = 0; i <= (int) DASH_DISTANCE; i++) {
            Vec3 p = start.add(dir.scale(i));
            level.sendParticles(ParticleTypes.CLOUD, p.x, p.y + 0.5, p.z,
                    3, 0.2, 0.2, 0.2, 0.05);
            level.sendParticles(ParticleTypes.SWEEP_ATTACK, p.x, p.y + 0.5, p.z,
                    1, 0, 0, 0, 0);
        }
        // The sound plays at the caster's block position after the teleport, so it is heard at the
        // destination.
        level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT,
                SoundSource.PLAYERS, 1.0f, 1.6f);
        player.displayClientMessage(
                Component.literal("Wind Step!").withStyle(ChatFormatting.AQUA), true);
        return true;
    }
}
