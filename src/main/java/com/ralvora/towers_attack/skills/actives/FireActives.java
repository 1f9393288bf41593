/*
 * Three fire skills paid for through ManaEvents.tryConsume, with fail showing "Not enough mana."
 * and returning -1 when payment is refused. Immolate acts at once: it sets every living entity
 * within 6 blocks alight and damages it, then draws a flame ring. Ashveil and Inferno only store
 * timed tags in ActiveEffectsState for other code to act on. Each success plays a sound and shows
 * a name on the action bar.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public final class FireActives {
    private FireActives() {}

    public static int immolate(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox().inflate(6.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            // This sets the burn to exactly 200 ticks, so a target that was already burning longer
            // is cut back to 200.
            e.setRemainingFireTicks(200);
            // The onFire source carries no attacking entity, unlike Quake's playerAttack, so this
            // 4 damage is not tied to the caster.
            e.hurt(player.damageSources().onFire(), 4F);
        }
        for (int i = 0; i < 40; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 6;
            // Flames appear one block above the feet, within a 6-block circle, while the damage
            // box is square.
            level.sendParticles(ParticleTypes.FLAME, player.getX() + Math.cos(a) * r,
                player.getY() + 1.0, player.getZ() + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.BLAZE_SHOOT, SoundSource.PLAYERS, 1.5F, 0.6F);
        player.displayClientMessage(Component.literal("Immolate!").withStyle(ChatFormatting.GOLD), true);
        return 20 * 60;
    }

    public static int ashveil(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ActiveEffectsState.set(player, "fire_ashveil", 200);
        player.level().playSound(null, player.blockPosition(), SoundEvents.SOUL_SAND_BREAK, SoundSource.PLAYERS, 1.0F, 0.8F);
        player.displayClientMessage(Component.literal("Ashveil!").withStyle(ChatFormatting.LIGHT_PURPLE), true);
        return 20 * 70;
    }

    public static int inferno(ServerPlayer player) {
        // Inferno costs 30, more than the other two skills here, and returns the largest value,
        // 1800.
        if (!ManaEvents.tryConsume(player, 30)) return fail(player);
        ActiveEffectsState.set(player, "fire_inferno", 120);
        player.level().playSound(null, player.blockPosition(), SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 0.7F, 1.4F);
        player.displayClientMessage(Component.literal("INFERNO!").withStyle(ChatFormatting.DARK_RED), true);
        return 20 * 90;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.").withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
