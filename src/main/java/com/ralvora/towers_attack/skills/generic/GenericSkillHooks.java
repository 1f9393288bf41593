/*
 * Applies each player's capped generic skill stat totals through NeoForge event handlers on the
 * server. A single incoming-damage handler runs the attacker path first: it scales the hit, rolls
 * a crit, heals by lifesteal and applies debuffs. It then runs the defender path, which sees the
 * amount the attacker path set and may dodge, reduce or reflect it. Kill, per-second tick and fall
 * handlers add healing, absorption, regeneration and fall reduction, each reading totals from the
 * registry at the time of the event.
 */
package com.ralvora.towers_attack.skills.generic;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Runtime hooks for the generic-template classes. Reads the player's accumulated stat totals from
 * {@link GenericSkillRegistry} and applies them: damage scaling, crit, lifesteal, dodge, damage
 * reduction, thorns, on-kill rewards, fall-damage reduction, regen, and on-hit debuff applications.
 *
 * <p>Server-side, a single {@code LivingIncomingDamageEvent} handler covers both directions: the
 * player's outgoing hits and the hits the player takes.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public final class GenericSkillHooks {

    private GenericSkillHooks() {}

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.level().isClientSide()) return;
        DamageSource source = event.getSource();

        // Outgoing: player hits something.
        if (source.getEntity() instanceof ServerPlayer attacker
                && !source.is(DamageTypes.THORNS)) {
            var t = GenericSkillRegistry.totals(attacker);
            // Reflected thorns damage is excluded here, so it gets no damage bonus, crit or
            // lifesteal.
            if (!t.isEmpty()) dealDamage(event, attacker, victim, source, t);
        }

        // Incoming: something hits the player.
        if (victim instanceof ServerPlayer defender && !event.isCanceled()) {
            var t = GenericSkillRegistry.totals(defender);
            // Damage tagged as bypassing invulnerability skips dodge, reduction and thorns
            // entirely.
            if (!t.isEmpty() && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
                takeDamage(event, defender, source, t);
            }
        }
    }

    private static void dealDamage(LivingIncomingDamageEvent event, ServerPlayer attacker,
                                   LivingEntity victim, DamageSource source, GenericSkillRegistry.Totals t) {
        float amount = event.getAmount();

        // --- Damage scaling: all bonuses add into one multiplier. ---
        double mult = 1.0 + t.get(GenericStat.DAMAGE_PCT) / 100.0;
        if (attacker.isSprinting()) mult += t.get(GenericStat.SPRINT_DAMAGE_PCT) / 100.0;
        // Using Math.max(1f, ...) keeps the division safe when max health is below 1. The low and
        // high target bands cannot both apply, since 0.35 is below 0.70.
        float targetFraction = victim.getHealth() / Math.max(1f, victim.getMaxHealth());
        if (targetFraction <= 0.35f) mult += t.get(GenericStat.LOW_TARGET_DAMAGE_PCT) / 100.0;
        if (targetFraction >= 0.70f) mult += t.get(GenericStat.HIGH_TARGET_DAMAGE_PCT) / 100.0;
        float selfFraction = attacker.getHealth() / Math.max(1f, attacker.getMaxHealth());
        if (selfFraction <= 0.40f) mult += t.get(GenericStat.LOW_HP_DAMAGE_PCT) / 100.0;
        if (source.getDirectEntity() instanceof Projectile) {
            mult += t.get(GenericStat.PROJECTILE_DAMAGE_PCT) / 100.0;
        }
        amount *= (float) mult;

        // --- Crit: random crit with extra damage; VFX on the target. ---
        double critChance = t.get(GenericStat.CRIT_CHANCE) / 100.0;
        if (critChance > 0 && attacker.getRandom().nextDouble() < critChance) {
            // The crit multiplies the already scaled amount. With CRIT_DAMAGE_PCT 50 the factor is
            // 1.5 + 0.5 = 2.0.
            amount *= (float) (1.5 + t.get(GenericStat.CRIT_DAMAGE_PCT) / 100.0);
            if (victim.level() instanceof ServerLevel level) {
                level.sendParticles(ParticleTypes.CRIT, victim.getX(), victim.getY() + victim.getBbHeight() * 0.6,
                        victim.getZ(), 8, 0.3, 0.3, 0.3, 0.2);
            }
        }

        // The amount is stored before lifesteal, so lifesteal is based on the scaled and crit
        // amount. If the victim is a player, this is the amount before the defender's reduction,
        // which happens later in the same handler.
        event.setAmount(amount);

        // --- Lifesteal: heal a % of the final damage dealt. ---
        double lifesteal = t.get(GenericStat.LIFESTEAL_PCT);
        if (lifesteal > 0) {
            // With 20 damage and LIFESTEAL_PCT 10, the attacker heals 2.
            attacker.heal((float) (amount * lifesteal / 100.0));
        }

        // --- On-hit debuff applications. ---
        if (roll(attacker, t.get(GenericStat.POISON_CHANCE)))
            victim.addEffect(new MobEffectInstance(MobEffects.POISON, 80, 0));
        // Each debuff rolls independently, so a single hit can apply several. Durations are in
        // ticks; at 20 ticks per second, 80 is 4 seconds and 60 is 3 seconds.
        if (roll(attacker, t.get(GenericStat.SLOW_CHANCE)))
            victim.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 0));
        if (roll(attacker, t.get(GenericStat.WEAKNESS_CHANCE)))
            victim.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));
        if (roll(attacker, t.get(GenericStat.WITHER_CHANCE)))
            victim.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, 0));
        // Taking the max ensures that a longer burn already on the victim is never shortened.
        if (roll(attacker, t.get(GenericStat.IGNITE_CHANCE)))
            victim.setRemainingFireTicks(Math.max(victim.getRemainingFireTicks(), 80));
    }

    private static void takeDamage(LivingIncomingDamageEvent event, ServerPlayer defender,
                                   DamageSource source, GenericSkillRegistry.Totals t) {
        Entity cause = source.getEntity();
        // --- Dodge: cancels the hit entirely. ---
        if (cause != null && roll(defender, t.get(GenericStat.DODGE_PCT))) {
            event.setCanceled(true);
            if (defender.level() instanceof ServerLevel level) {
                level.sendParticles(ParticleTypes.CLOUD, defender.getX(), defender.getY() + 1, defender.getZ(),
                        8, 0.3, 0.5, 0.3, 0.05);
            }
            defender.displayClientMessage(Component.literal("Dodged!"), true);
            return;
        }

        // --- Damage reduction (capped; +% bonus below 40% HP). ---
        double reduction = t.get(GenericStat.DAMAGE_REDUCTION_PCT);
        if (defender.getHealth() / Math.max(1f, defender.getMaxHealth()) <= 0.4f) {
            reduction += t.get(GenericStat.LOW_HP_REDUCTION_PCT);
        }
        // This clamps the combined sum, while the registry clamps each stat separately. For
        // example, 60 + 50 = 110 becomes 80, so a 10 damage hit drops to 2.
        reduction = Math.min(reduction, 80);
        float amount = event.getAmount();
        if (reduction > 0) {
            amount *= (float) (1.0 - reduction / 100.0);
            event.setAmount(amount);
        }

        // --- Thorns: reflect a % of the reduced hit back at LivingEntity attackers. ---
        double thorns = t.get(GenericStat.THORNS_PCT);
        // Thorns uses the already reduced amount. Skipping self-inflicted and thorns-sourced hits
        // stops two thorns players from reflecting damage back and forth forever.
        if (thorns > 0 && cause instanceof LivingEntity attackerEntity
                && attackerEntity != defender && !source.is(DamageTypes.THORNS)) {
            attackerEntity.hurt(defender.damageSources().thorns(defender),
                    (float) (amount * thorns / 100.0));
        }
    }

    private static boolean roll(LivingEntity who, double chancePercent) {
        // A chancePercent of 25 succeeds when a random value in [0, 100) falls below 25, which is
        // a 25% chance. Any value of 100 or more always succeeds, and 0 or less never does.
        return chancePercent > 0 && who.getRandom().nextDouble() * 100.0 < chancePercent;
    }

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        if (!(event.getSource().getEntity() instanceof ServerPlayer killer)) return;
        // Self-kills grant no on-kill rewards.
        if (event.getEntity() == killer) return;
        var t = GenericSkillRegistry.totals(killer);
        if (t.isEmpty()) return;
        double heal = t.get(GenericStat.ON_KILL_HEAL);
        if (heal > 0) killer.heal((float) heal);
        double absorb = t.get(GenericStat.ON_KILL_ABSORB);
        // New absorption stacks on top of any existing absorption, but the total never goes above
        // 20.
        if (absorb > 0) killer.setAbsorptionAmount(Math.min(killer.getAbsorptionAmount() + (float) absorb, 20f));
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Server ticks run 20 per second, so this passes once per second.
        if (event.getServer().getTickCount() % 20 != 0) return; // once per second
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            // Dead or full-health players are skipped before the registry lookup.
            if (!player.isAlive() || player.getHealth() >= player.getMaxHealth()) continue;
            double regen = GenericSkillRegistry.total(player, GenericStat.REGEN_PER_SEC);
            if (regen > 0) player.heal((float) regen);
        }
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        double reduction = GenericSkillRegistry.total(player, GenericStat.FALL_REDUCTION_PCT);
        if (reduction <= 0) return;
        // This multiplies the existing multiplier, so it combines with other fall modifiers. For
        // example, a reduction of 25 turns a multiplier of 1.0 into 0.75.
        event.setDamageMultiplier(event.getDamageMultiplier() * (float) (1.0 - reduction / 100.0));
    }
}
