/*
 * Dashes the player horizontally along their look direction, then hits mobs around the landing
 * spot. onActivate flattens the look vector and teleports the player by the distance
 * AbilityHelpers.clearDistance reports. It then grants short invisibility and speed, and damages
 * and yanks non-player mobs in a box around the new position. Last it draws a cloud trail, plays a
 * sound and shows an action-bar message. It returns true on its only exit.
 */
package com.ralvora.towers_attack.race.abilities;

import com.ralvora.towers_attack.classes.AbilityHelpers;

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

public class SylphBreezedancerAbility extends AbilityBase {

    public SylphBreezedancerAbility() {
        super(700, 20);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 look = player.getLookAngle();
        // Only the horizontal look direction is kept, so the dash is at most 10 blocks flat.
        // Looking straight up or down gives a zero vector, and the player does not move.
        Vec3 dir = new Vec3(look.x, 0, look.z).normalize();

        Vec3 start = player.position();
        Vec3 end = start.add(dir.scale(AbilityHelpers.clearDistance(player, dir, 10.0)));
        // Height stays at start.y, so a dash never climbs or drops.
        player.teleportTo(end.x, start.y, end.z);

        // 60 ticks is 3 seconds; the last false flag hides the effect's particles, so they don't
        // give the invisible player away.
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 60, 0, false, false));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 1));

        // Damage mobs around the landing spot and pull them toward the player
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(4))) {
            // The box is taken after the teleport, so it surrounds the landing spot and reaches 4
            // blocks past the player's hitbox; the caster and every other player are skipped, so
            // only non-player entities are hit.
            if (e == player || e instanceof ServerPlayer) continue;
            Vec3 toPlayer = player.position().subtract(e.position()).normalize();
            e.push(toPlayer.x * 1.2, 0.3, toPlayer.z * 1.2);
            // Flags the entity so the velocity set by push is synced to clients.
            e.hurtMarked = true;
            e.hurt(player.damageSources().magic(), 4.0f);
        }

        // Wind trail
        for (int i = 0; i <= 20; i++) {
            // i runs from 0 to 20, giving 21 puffs 0.5 blocks apart from start out to 10 blocks,
            // whatever distance the teleport actually covered.
            Vec3 p = start.add(dir.scale(i * 0.5));
            level.sendParticles(ParticleTypes.CLOUD,
                    p.x, p.y + 0.5, p.z,
                    3, 0.2, 0.2, 0.2, 0.05);
        }

        level.playSound(null, player.blockPosition(),
                SoundEvents.BREEZE_WIND_CHARGE_BURST.value(),
                SoundSource.PLAYERS, 1.2f, 1.4f);

        player.displayClientMessage(Component.literal("Gale Dance!")
                .withStyle(ChatFormatting.AQUA), true);
        return true;
    }
}
