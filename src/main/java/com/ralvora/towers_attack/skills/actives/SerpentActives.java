/*
 * Each of the three handlers passes the mana check through ManaEvents.tryConsume before doing
 * anything and returns -1 from the private fail helper when that check fails. bladeDance and
 * thousandCuts only store a timed key in ActiveEffectsState and play a sound and message, so their
 * gameplay effect lives in whatever reads those keys. venomSurge acts directly on nearby entities.
 * A successful cast returns a fixed positive value per skill.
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

/** The 3 actives of the Serpent tree. */
public final class SerpentActives {
    private SerpentActives() {}

    /** Blade Dance — sets the blade dance effect for 6s. */
    public static int bladeDance(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        // 120 is the duration passed to ActiveEffectsState under this key, which the method's doc
        // comment reads as 6 seconds.
        ActiveEffectsState.set(player, "serpent_bladedance", 120);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 1.4F);
        player.displayClientMessage(Component.literal("Blade Dance!")
                .withStyle(ChatFormatting.GREEN), true);
        return 1200;
    }

    /** Venom Surge — Poison III for 8s on all nearby entities. */
    public static int venomSurge(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ServerLevel level = player.serverLevel();
        // The box around the caster's bounding box is grown by 4 in every direction; every living
        // entity in it except the caster is poisoned, other players included.
        AABB area = player.getBoundingBox().inflate(4.0);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            // Amplifier 2 is Poison III and 160 ticks is 8 seconds.
            e.addEffect(new MobEffectInstance(MobEffects.POISON, 160, 2));
        }
        level.playSound(null, player.blockPosition(),
                SoundEvents.SPIDER_AMBIENT, SoundSource.PLAYERS, 1.5F, 0.6F);
        player.displayClientMessage(Component.literal("Venom Surge!")
                .withStyle(ChatFormatting.DARK_GREEN), true);
        return 1200;
    }

    /** Thousand Cuts — sets the thousand cuts effect for 4s. */
    public static int thousandCuts(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 30)) return fail(player);
        // This skill asks for 30 mana, while the other two ask for 25.
        ActiveEffectsState.set(player, "serpent_thousandcuts", 80);
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.PLAYER_ATTACK_CRIT, SoundSource.PLAYERS, 1.2F, 1.8F);
        player.displayClientMessage(Component.literal("Thousand Cuts!")
                .withStyle(ChatFormatting.RED), true);
        return 1800;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.")
                .withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
