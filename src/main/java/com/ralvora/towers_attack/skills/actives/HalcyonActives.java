/*
 * Three hunter skills paid through ManaEvents.tryConsume, where fail returns -1 on refusal.
 * Bloodthirster and Broken Vow only set timed tags. Hunter's Call picks the nearest living entity
 * within 15 blocks, makes it glow and records which entity it chose. The choice is packed into an
 * ActiveEffectsState tag value next to a plain 300-tick tag, so other code can find the marked
 * target.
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

public final class HalcyonActives {
    private HalcyonActives() {}

    public static int bloodthirster(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 20)) return fail(player);
        ActiveEffectsState.set(player, "halcyon_bloodthirster", 200);
        player.level().playSound(null, player.blockPosition(), SoundEvents.HONEY_DRINK, SoundSource.PLAYERS, 1.0F, 0.8F);
        player.displayClientMessage(Component.literal("Bloodthirster!").withStyle(ChatFormatting.RED), true);
        return 20 * 60;
    }

    public static int huntersCall(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 20)) return fail(player);
        ServerLevel level = player.serverLevel();
        // Every living entity in the box counts as a target, including other players.
        AABB area = player.getBoundingBox().inflate(15.0);
        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            if (e == player) continue;
            // Squared distance keeps the same ordering without a square root, and on a tie the
            // entity found first is kept.
            double d = e.distanceToSqr(player);
            if (d < best) {
                best = d;
                target = e;
            }
        }
        // tryConsume has already taken the 20 mana at this point, so a cast with nobody in range
        // still spends it.
        if (target == null) {
            player.displayClientMessage(Component.literal("No target.").withStyle(ChatFormatting.RED), true);
            return -1;
        }
        // Glowing with amplifier 0 lasts 300 ticks, the same as the tags set below.
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 300, 0));
        // Packs the target's entity id and the duration into one value
        ActiveEffectsState.set(player, "halcyon_hunterstarget", target.getId() * 1000 + 300);
        // An entity with id 42 gives 42300. Each tick() subtracts one, so value / 1000 stays 42
        // while the low digits count down from 300. This separate 300-tick tag is the plain timer.
        ActiveEffectsState.set(player, "halcyon_hunterscall", 300);
        player.level().playSound(null, player.blockPosition(), SoundEvents.WOLF_HOWL, SoundSource.PLAYERS, 1.2F, 1.4F);
        player.displayClientMessage(Component.literal("Hunter's Call!").withStyle(ChatFormatting.GOLD), true);
        return 20 * 45;
    }

    public static int brokenVow(ServerPlayer player) {
        if (!ManaEvents.tryConsume(player, 25)) return fail(player);
        ActiveEffectsState.set(player, "halcyon_brokenvow", 160);
        player.level().playSound(null, player.blockPosition(), SoundEvents.WITHER_AMBIENT, SoundSource.PLAYERS, 1.0F, 0.6F);
        player.displayClientMessage(Component.literal("Broken Vow!").withStyle(ChatFormatting.DARK_RED), true);
        return 20 * 90;
    }

    private static int fail(ServerPlayer player) {
        player.displayClientMessage(Component.literal("Not enough mana.").withStyle(ChatFormatting.RED), true);
        return -1;
    }
}
