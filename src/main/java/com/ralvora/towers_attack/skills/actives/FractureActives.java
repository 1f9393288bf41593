/*
 * Three self-focused skills, each first paid through ManaEvents.tryConsume, with fail returning -1
 * when payment is refused. Renewal stores a timed tag. Emergency Clot heals and grants Resistance
 * on the spot. Reforge trades health for a timed tag. Tags go to ActiveEffectsState for other code
 * to read.
 */
package com.ralvora.towers_attack.skills.actives;

import com.ralvora.towers_attack.leveling.ManaEvents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class FractureActives {
    private FractureActives() {}

    public static int renewal(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ActiveEffectsState.set(player, "fracture_renewal", 100);
        player.level().playSound(null, player.blockPosition(), SoundEvents.BEACON_POWER_SELECT, SoundSource.PLAYERS, 1.0F, 1.5F);
        player.displayClientMessage(Component.literal("Renewal!").withStyle(ChatFormatting.GREEN), true);
        return 20 * 60;
    }

    public static int emergencyClot(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 20)) return fail(player);
        // heal stops at max health, so the 12 points restore less when the player is near full.
        player.heal(12F);
        // Amplifier 1 means Resistance II, lasting 80 ticks.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 80, 1));
        player.level().playSound(null, player.blockPosition(), SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 0.6F, 1.4F);
        player.displayClientMessage(Component.literal("Emergency Clot!").withStyle(ChatFormatting.RED), true);
        return 20 * 50;
    }

    public static int reforge(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 30)) return fail(player);
        // Unlike Bloodrage, the loss is 30% of max health. With max 20 and current 14, the loss is
        // 6 and 8 remains. At current 5 the result would be -1, so it is floored to 1.0.
        float loss = player.getMaxHealth() * 0.30F;
        player.setHealth(Math.max(1.0F, player.getHealth() - loss));
        ActiveEffectsState.set(player, "fracture_reforge", 200);
        player.level().playSound(null, player.blockPosition(), SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 1.0F, 0.6F);
        player.displayClientMessage(Component.literal("Reforged!").withStyle(ChatFormatting.DARK_RED), true);
        return 20 * 90;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.").withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
