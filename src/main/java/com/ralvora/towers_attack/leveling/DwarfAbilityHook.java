/*
 * Halves damage taken by a server-side player whose dwarf racial ability is active, unless the
 * damage is tagged as fire. One handler checks the victim, the ability state and the damage tag in
 * turn, then scales the event amount in place.
 */
package com.ralvora.towers_attack.leveling;

import com.ralvora.towers_attack.race.abilities.DwarfAbility;
import com.ralvora.towers_attack.race.abilities.RaceAbilities;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Applies the Dwarf's racial passive: 50% damage reduction from non-fire sources
 * while the racial ability is active.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public class DwarfAbilityHook {

    /**
     * 0.50 leaves half the damage, so 8 incoming damage becomes 4.
     */
    private static final float DAMAGE_REDUCTION = 0.50f;

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // The victim must be the player, so damage dealt by a dwarf is not reduced.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        DwarfAbility dwarf = RaceAbilities.DWARF;
        if (dwarf == null || !dwarf.isActive(player)) return;

        // Fire damage bypasses the reduction
        DamageSource source = event.getSource();
        if (source.is(DamageTypeTags.IS_FIRE)) return;

        event.setAmount(event.getAmount() * (1f - DAMAGE_REDUCTION));
    }
}
