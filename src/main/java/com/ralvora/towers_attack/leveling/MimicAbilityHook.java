package com.ralvora.towers_attack.leveling;

import com.ralvora.towers_attack.race.abilities.MimicAbility;
import com.ralvora.towers_attack.race.abilities.RaceAbilities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * MIMIC ATTACK HOOK
 * -----------------
 *
 * Listens for the next direct hit the player deals after arming the
 * ability, and multiplies its damage by the ability's damage multiplier.
 * The armed state is then consumed.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public class MimicAbilityHook {

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        // The direct entity must be the player itself. Hits delivered through projectiles or other
        // entities the player caused are ignored.
        if (event.getSource().getDirectEntity() != player) return;

        MimicAbility ability = RaceAbilities.JESTER_MIMIC;
        // While the ability is missing or unarmed, damage passes through unchanged.
        if (ability == null || !ability.isArmed(player)) return;

        event.setAmount((float)(event.getAmount() * ability.getDamageMultiplier()));
        // Consuming right after scaling boosts exactly one hit. For example, a 6-damage hit with a
        // multiplier of 2.0 becomes 12.
        ability.consume(player);

        // Crit particle burst on the target
        player.serverLevel().sendParticles(
                ParticleTypes.CRIT,
                event.getEntity().getX(), event.getEntity().getY() + 1, event.getEntity().getZ(),
                12, 0.4, 0.4, 0.4, 0.15
        );
    }
}
