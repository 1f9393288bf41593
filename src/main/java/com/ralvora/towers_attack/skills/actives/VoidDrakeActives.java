/*
 * Ranged-combat handlers, each passing a 25-mana check through ManaEvents.tryConsume and returning
 * -1 via fail when that check fails. marksmansCall only stores a timed key in ActiveEffectsState.
 * rainOfArrows spawns real arrow entities owned by the caster. voidShot resolves its hit at once
 * with the same ray test as Ruby Lance, but it does not stop at the first entity. A successful
 * cast returns a fixed positive value per skill.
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
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class VoidDrakeActives {
    private VoidDrakeActives() {}

    /** Marksman's Call — sets the marksman effect for 6s. */
    public static int marksmansCall(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ActiveEffectsState.set(player, "void_drake_marksman", 120);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.ARROW_HIT_PLAYER, SoundSource.PLAYERS, 1.0F, 1.5F);
        player.displayClientMessage(Component.literal("Marksman's Call!")
                .withStyle(ChatFormatting.GOLD), true);
        return 1200;
    }

    /** Rain of Arrows — fire a volley of 8 arrows in a spread. */
    public static int rainOfArrows(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ServerLevel level = player.serverLevel();
        for (int i = 0; i < 8; i++) {
            // Each arrow has the caster as owner, with null passed as the last constructor
            // argument.
            Arrow arrow = new Arrow(level, player, new ItemStack(Items.ARROW), null);
            // Spawned 0.1 below the caster's eye height; shootFromRotation then gives it its
            // motion.
            arrow.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
            // Offsets are centred on the aim: i from 0 to 7 gives -21, -15, -9, -3, 3, 9, 15 and
            // 21 degrees, a 42-degree fan with no arrow straight ahead.
            float yawOffset = (i - 3.5F) * 6.0F;
            // Pitch follows the caster's; speed is 2.5, and inaccuracy 0.5 adds a small random
            // scatter on top of the fan.
            arrow.shootFromRotation(player, player.getXRot(),
                    player.getYRot() + yawOffset, 0.0F, 2.5F, 0.5F);
            level.addFreshEntity(arrow);
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F, 0.8F);
        player.displayClientMessage(Component.literal("Rain of Arrows!")
                .withStyle(ChatFormatting.GOLD), true);
        return 900;
    }

    /** Void Shot — instant hit with Weakness on every entity along the crosshair line. */
    public static int voidShot(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // hit every entity along the look ray within 12 blocks
        AABB area = player.getBoundingBox().inflate(12.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            // Uses the same projection test as Ruby Lance. The distance along the unit look vector
            // must be between 0 and 12, and the miss distance from the ray must be under width
            // plus 0.5. Every entity that passes is hit, so targets lined up behind one another
            // all take damage, and no block check is made.
            Vec3 toEntity = e.position().add(0, e.getBbHeight() / 2, 0).subtract(eye);
            double proj = toEntity.dot(look);
            if (proj < 0 || proj > 12.0) continue;
            Vec3 closest = eye.add(look.scale(proj));
            if (e.position().add(0, e.getBbHeight() / 2, 0).distanceTo(closest) < e.getBbWidth() + 0.5) {
                e.hurt(player.damageSources().magic(), 12.0F);
                // Weakness II for 60 ticks, which is 3 seconds.
                e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 1));
            }
        }
        // void beam visual
        for (double d = 0; d < 12.0; d += 0.3) {
            // Draws 40 flame points at 0.3 spacing along the full 12 blocks, whether or not
            // anything was hit.
            Vec3 p = eye.add(look.scale(d));
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.WITHER_SHOOT, SoundSource.PLAYERS, 1.0F, 1.6F);
        player.displayClientMessage(Component.literal("Void Shot!")
                .withStyle(ChatFormatting.DARK_PURPLE), true);
        return 1000;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.")
                .withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
