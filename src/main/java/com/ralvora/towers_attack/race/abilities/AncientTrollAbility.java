package com.ralvora.towers_attack.race.abilities;

import com.ralvora.towers_attack.race.Race;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Undying Fury.
 * For 10 seconds the troll fights on with Strength II and Regeneration II and cannot be brought
 * below 1 health: any hit that would be lethal is cut down so that 1 health remains. Damage that
 * bypasses invulnerability (the void, /kill) still kills.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public class AncientTrollAbility extends AbilityBase {

    private static final int DURATION = 200; // 10 seconds

    private final Map<UUID, Integer> active = new HashMap<>();

    public AncientTrollAbility() {
        super(1200, 25); // 60s cooldown, 25 mana
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        // Activating while the fury runs fails, which refunds the mana.
        if (active.containsKey(player.getUUID())) {
            return false;
        }
        active.put(player.getUUID(), DURATION);

        // Amplifier 1 is level II for both; they last as long as the fury.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, DURATION, 1));
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, DURATION, 1));

        ServerLevel level = player.serverLevel();
        for (int i = 0; i < 30; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 1.5;
            level.sendParticles(ParticleTypes.ANGRY_VILLAGER,
                    player.getX() + Math.cos(a) * r,
                    player.getY() + level.random.nextDouble() * 2.5,
                    player.getZ() + Math.sin(a) * r,
                    1, 0, 0.05, 0, 0);
        }
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, player.getX(), player.getY() + 1, player.getZ(),
                30, 0.5, 0.8, 0.5, 0.2);
        level.playSound(null, player.blockPosition(),
                SoundEvents.RAVAGER_ROAR, SoundSource.PLAYERS, 1.5f, 0.7f);
        player.displayClientMessage(
                Component.literal("Undying Fury!").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);
        return true;
    }

    @Override
    public void tick() {
        // Counts every entry down, then drops the finished ones.
        active.replaceAll((id, ticks) -> ticks - 1);
        active.entrySet().removeIf(e -> e.getValue() <= 0);
    }

    public boolean isActive(ServerPlayer player) {
        return active.getOrDefault(player.getUUID(), 0) > 0;
    }

    /**
     * Runs last, after every handler that scales the hit, so the amount it leaves is the one that
     * lands. Armor and Resistance are applied after this event and can only lower it further.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;
        // The fury only exists on the shared Ancient Troll instance; no other race can be under it.
        if (!(RaceAbilities.byRace(Race.TROLL_ANCIENT) instanceof AncientTrollAbility fury)
                || !fury.isActive(player)) return;

        // Absorption soaks damage before health does, so it counts toward what the troll can take.
        float survivable = player.getHealth() + player.getAbsorptionAmount() - 1.0f;
        if (event.getAmount() > survivable) {
            // Example: at 3 health and no absorption, a 10-damage hit becomes 2, leaving 1.
            event.setAmount(Math.max(0.0f, survivable));
            player.serverLevel().sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                    player.getX(), player.getY() + 1, player.getZ(), 10, 0.4, 0.6, 0.4, 0.1);
        }
    }
}
