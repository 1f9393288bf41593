package com.ralvora.towers_attack.leveling;

import com.ralvora.towers_attack.race.abilities.ElfAbility;
import com.ralvora.towers_attack.race.abilities.RaceAbilities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Applies the Elf's racial passive: +50% arrow damage while the racial ability is active.
 *
 * Matches damage events where the direct source is an {@link AbstractArrow} owned by
 * a ServerPlayer.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public class ElfAbilityHook {

    private static final float DAMAGE_MULTIPLIER = 1.5f;

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Only hits whose direct entity is an arrow count; melee hits and other projectiles pass
        // through unchanged.
        if (!(event.getSource().getDirectEntity() instanceof AbstractArrow arrow)) return;
        if (!(arrow.getOwner() instanceof ServerPlayer shooter)) return;

        ElfAbility elf = RaceAbilities.ELF;
        if (elf == null || !elf.isActive(shooter)) return;

        // 6 becomes 9; with the crit handler also applying, 6 can reach 13.5.
        event.setAmount(event.getAmount() * DAMAGE_MULTIPLIER);
    }
}
