/*
 * Turns the EFFECTS list on a player's main-hand item into combat and mining behavior. Damage
 * dealt by a player walks the attacker's effects in stored order, folding damage changes into one
 * running value while healing the attacker, rolling status chances and spawning secondary hits
 * through the two area helpers. Death events heal the killer and break-speed events scale mining
 * speed. Each handler reads whatever item is in the hand at the moment of the event.
 */
package com.ralvora.towers_attack.loot;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Applies {@link ItemEffect} tags on damage, kill and break-speed events.
 *
 * Attack speed and crit bonuses are applied in ItemAttributeModifierHandler.
 * Event-driven effects (life steal, chain lightning, explosions, execute,
 * status inflicts, on-kill heals, mining speed) are handled here.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public final class EffectHandlers {

    // ── Incoming damage: life steal, flat/% bonus, execute, AoE, status inflicts ──

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        var src = event.getSource();
        // Only damage whose causing entity is a player is changed; mob, environmental and
        // entity-less damage passes through untouched.
        if (!(src.getEntity() instanceof Player player)) return;
        if (!(event.getEntity() instanceof LivingEntity target)) return;

        ItemStack weapon = player.getMainHandItem();
        List<ItemEffect> effects = weapon.get(ModDataComponents.EFFECTS.get());
        if (effects == null || effects.isEmpty()) return;

        // originalDamage stays fixed while newDamage accumulates, so multipliers and flat bonuses
        // compound in list order: 10 damage with DAMAGE_BONUS 0.2 then FLAT_DAMAGE 3 gives 15, but
        // the reverse order gives 15.6.
        float originalDamage = event.getAmount();
        float newDamage = originalDamage;

        for (ItemEffect effect : effects) {
            double val = effect.getValue();
            switch (effect.getArchetype()) {
                case DAMAGE_BONUS -> newDamage *= (float)(1.0 + val);
                case FLAT_DAMAGE  -> newDamage += (float) val;
                // Life steal heals from the pre-bonus amount: with 10 incoming damage and val 0.25
                // the attacker heals 2.5 whatever other bonuses are on the item.
                case LIFE_STEAL   -> player.heal((float)(originalDamage * val));
                case EXECUTE -> {
                    // val = bonus damage fraction vs targets at or below 25% health
                    if (target.getHealth() / target.getMaxHealth() <= 0.25) {
                        // A target at 5 of 20 health (ratio exactly 0.25) qualifies, and the
                        // multiplier applies to newDamage as accumulated so far, so it also scales
                        // bonuses from earlier entries.
                        newDamage *= 1.0f + (float) val;
                    }
                }
                case CHAIN_LIGHTNING -> triggerChainLightning(player, target, val);
                case EXPLOSIVE       -> triggerExplosion(player, target, val);
                case BURN -> {
                    // nextFloat returns values in [0, 1), so val works as a probability: 0.3
                    // ignites about 30% of hits and any val of 1 or more ignites every hit.
                    if (player.getRandom().nextFloat() <= val) {
                        target.setRemainingFireTicks(100); // 5s
                    }
                }
                case POISON -> {
                    if (player.getRandom().nextFloat() <= val) {
                        // Poison and slowness both last 100 ticks; amplifier 1 is level II poison
                        // and amplifier 2 is level III slowness.
                        target.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 1));
                    }
                }
                case FREEZE -> {
                    if (player.getRandom().nextFloat() <= val) {
                        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 2));
                    }
                }
                default -> {} // handled elsewhere or static modifier
            }
        }

        // The amount is written back only when some entry changed it, so a list holding only heal
        // or status effects leaves the damage as it was.
        if (newDamage != originalDamage) {
            event.setAmount(newDamage);
        }
    }

    // ── On-hit AoE helpers ──

    private static void triggerChainLightning(Player player, LivingEntity target, double range) {
        // inflate grows the target's box by range on every side, so range 3 reaches entities
        // within about three blocks of its edges.
        var nearby = target.level().getEntitiesOfClass(LivingEntity.class,
                target.getBoundingBox().inflate(range));
        int hit = 0;
        for (var e : nearby) {
            if (e == target) continue;
            if (e == player) continue;
            // Each arc deals 40% of the player's attack damage attribute, not of this hit's
            // damage, and the loop stops after three extra victims; which three depends on the
            // order getEntitiesOfClass returns them.
            e.hurt(player.damageSources().magic(),
                    (float)(player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 0.4));
            if (++hit >= 3) break;
        }
        // Spark particles and the sound play only when at least one arc landed and only on a
        // server level.
        if (hit > 0 && target.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                target.getX(), target.getY() + 1, target.getZ(), 10, 1, 1, 1, 0.1);
            serverLevel.playSound(null, target.blockPosition(),
                SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.PLAYERS, 0.5f, 1.0f);
        }
    }

    private static void triggerExplosion(Player player, LivingEntity target, double radius) {
        if (!(target.level() instanceof ServerLevel serverLevel)) return;
        serverLevel.sendParticles(ParticleTypes.EXPLOSION, target.getX(), target.getY(), target.getZ(),
            1, 0, 0, 0, 0);
        serverLevel.playSound(null, target.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(),
            SoundSource.PLAYERS, 1.0f, 1.0f);
        // Only the player is excluded, so the struck target takes this extra damage as well. Like
        // chain lightning's, the blast has no causing entity, so it returns early from
        // onIncomingDamage instead of exploding again.
        var nearby = target.level().getEntitiesOfClass(LivingEntity.class,
                target.getBoundingBox().inflate(radius));
        for (var e : nearby) {
            if (e == player) continue;
            e.hurt(player.damageSources().explosion(null, null),
                (float)(player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 0.4));
        }
    }

    // ── On-kill effects ──

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        var src = event.getSource();
        if (!(src.getEntity() instanceof Player player)) return;

        ItemStack weapon = player.getMainHandItem();
        List<ItemEffect> effects = weapon.get(ModDataComponents.EFFECTS.get());
        if (effects == null) return;

        for (ItemEffect effect : effects) {
            if (effect.getArchetype() == EffectArchetype.ON_KILL_EFFECT) {
                double val = effect.getValue();
                // Values above 1.0 are flat hit points and values up to 1.0 are fractions of max
                // health: 4.0 heals 4, while 0.1 on a 20-health player heals 2.
                if (val > 1.0) {
                    player.heal((float) val);
                } else {
                    player.heal((float)(player.getMaxHealth() * val));
                }
            }
        }
    }

    // ── Block break speed ──

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack tool = event.getEntity().getMainHandItem();
        List<ItemEffect> effects = tool.get(ModDataComponents.EFFECTS.get());
        if (effects == null || effects.isEmpty()) return;

        for (ItemEffect effect : effects) {
            // Each MINING_SPEED entry multiplies the speed already set, so two entries of 0.5 give
            // 1.5 × 1.5 = 2.25 times the speed.
            if (effect.getArchetype() == EffectArchetype.MINING_SPEED) {
                event.setNewSpeed(event.getNewSpeed() * (float)(1.0 + effect.getValue()));
            }
        }
    }
}
