/*
 * Drives per-tick skill effects on the server: after every server tick it bumps a shared counter
 * and runs a fixed sequence of checks for each online player. Each check reads a named key from
 * ActiveEffectsState and, often gated by the counter modulo a period, heals, damages nearby
 * entities, refreshes potion effects or spawns particles. The Warden recording block works with
 * SkillTrackers: it drains the accumulated damage once the "warden_record" key stops being active.
 * The Unmade Sun aura is handled separately and depends on purchased skill nodes rather than
 * active keys.
 */
package com.ralvora.towers_attack.skills;

import com.ralvora.towers_attack.skills.actives.ActiveEffectsState;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Periodic hooks for skill effects that need per-tick logic.
 * Subscribes to the server tick event and walks owned/active skills.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public class SkillTickerHooks {
    /**
     * One counter shared by all players, so every periodic effect fires on the same global ticks;
     * an effect that becomes active at tick 35 first runs its 20-tick step at tick 40, not at 55.
     */
    private static int globalTick = 0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Incremented before the player loop, so all players in one server tick see the same
        // value.
        globalTick++;
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            tickPlayer(player);
        }
    }

    /**
     * The checks are independent and run in this order each tick; several can fire for the same
     * player on the same tick.
     */
    private static void tickPlayer(ServerPlayer player) {
        ServerLevel level = player.serverLevel();

        // --- Passive periodic heal (Renewal) ---
        if (ActiveEffectsState.active(player, "fracture_renewal") && globalTick % 20 == 0) {
            // Heal 4 hp (2 hearts)/sec
            player.heal(4.0f);
            // Three heart particles are spread 0.3 blocks on each axis, two blocks above the
            // player's feet.
            level.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 2.0, player.getZ(),
                    3, 0.3, 0.3, 0.3, 0.0);
        }

        // --- Recording ends when timer expires -> release AOE ---
        if (SkillTrackers.isRecording(player) && !ActiveEffectsState.active(player, "warden_record")) {
            // endRecord removes the tracker entry, so isRecording is false on the next tick and
            // the release happens only once per recording.
            float accumulated = SkillTrackers.endRecord(player);
            // A recording that took no damage ends silently. Otherwise half the total is dealt as
            // magic damage to every living entity within 4 blocks, other players included; for
            // example, 30 accumulated deals 15 to each.
            if (accumulated > 0) {
                AABB area = player.getBoundingBox().inflate(4);
                for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
                    if (e == player) continue;
                    e.hurt(player.damageSources().magic(), accumulated * 0.5f);
                }
                level.sendParticles(ParticleTypes.CRIT,
                        player.getX(), player.getY() + 1.0, player.getZ(),
                        20, 3.0, 1.0, 3.0, 0.2);
            }
        }

        // --- Clear gnoll frenzy bonus when effect expires ---
        if (!ActiveEffectsState.active(player, "gnoll_frenzy")) {
            // This runs on every tick the frenzy key is inactive, so the modifier stored under
            // this id is removed on the first tick after the effect ends.
            AttributeInstance attackSpeed = player.getAttribute(Attributes.ATTACK_SPEED);
            if (attackSpeed != null) {
                attackSpeed.removeModifier(
                        ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "gnoll_frenzy"));
            }
        }

        // --- Cartographer Surveyor: refresh speed every 2s ---
        if (ActiveEffectsState.active(player, "cartographer_surveyor") && globalTick % 40 == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 45, 0, false, false));
        }

        // --- Cartographer Gambit: refresh speed every 2s when active ---
        if (ActiveEffectsState.active(player, "cartographer_gambit")) {
            if (globalTick % 40 == 0) {
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 45, 0, false, false));
            }
            // Trail particles are spawned every 10 ticks, half a second, independently of the
            // 40-tick speed refresh.
            if (globalTick % 10 == 0) {
                level.sendParticles(ParticleTypes.END_ROD,
                        player.getX(), player.getY() + 0.5, player.getZ(),
                        2, 0.3, 0.3, 0.3, 0.02);
            }
        }

        // --- Wyrmsmith slams ---
        if (ActiveEffectsState.active(player, "wyrmsmith_slams")) {
            // "wyrmsmith_slams" holds the number of slams left and "wyrmsmith_timer" is a
            // countdown that this block decrements once per tick.
            int timer = ActiveEffectsState.remaining(player, "wyrmsmith_timer");
            if (timer <= 0) {
                AABB area = player.getBoundingBox().inflate(5);
                for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
                    // Players are skipped, so only mobs take the 5 damage; playerAttack credits
                    // the damage to the caster.
                    if (e == player || e instanceof ServerPlayer) continue;
                    e.hurt(player.damageSources().playerAttack(player), 5.0f);
                }
                level.sendParticles(ParticleTypes.EXPLOSION,
                        player.getX(), player.getY() + 0.5, player.getZ(),
                        5, 2.5, 0.3, 2.5, 0.05);
                // Passing null as the player sends the sound to everyone nearby, the caster
                // included.
                level.playSound(null, player.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 1.5f, 0.8f);
                // Reset timer for next slam
                int remaining = ActiveEffectsState.remaining(player, "wyrmsmith_slams") - 1;
                // When the last slam has fired, for example remaining going from 1 to 0, the key
                // is cleared instead of re-armed, ending the sequence. Otherwise the timer
                // restarts at 15: it counts down over 15 ticks and the slam fires on the following
                // tick.
                if (remaining > 0) {
                    ActiveEffectsState.set(player, "wyrmsmith_slams", remaining);
                    ActiveEffectsState.set(player, "wyrmsmith_timer", 15); // 0.75s
                } else {
                    ActiveEffectsState.clear(player, "wyrmsmith_slams");
                }
            } else {
                ActiveEffectsState.set(player, "wyrmsmith_timer", timer - 1);
            }
        }

        // --- Inferno: burn aura ---
        if (ActiveEffectsState.active(player, "fire_inferno") && globalTick % 20 == 0) {
            // Once per second, everything within 4 blocks, other players included, takes 3 fire
            // damage. Its fire timer is set to 60 ticks rather than added to, so it keeps burning
            // while it stays in range and for 3 seconds after.
            AABB area = player.getBoundingBox().inflate(4);
            for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
                if (e == player) continue;
                e.hurt(player.damageSources().onFire(), 3.0f);
                e.setRemainingFireTicks(60);
            }
            level.sendParticles(ParticleTypes.FLAME,
                    player.getX(), player.getY() + 1.0, player.getZ(),
                    8, 3.0, 1.0, 3.0, 0.02);
        }

        // --- Bulwark slowness ---
        if (ActiveEffectsState.active(player, "earth_bulwark") && globalTick % 40 == 0) {
            // Amplifier 2 is Slowness III; 45 ticks refreshed every 40 keeps it continuous while
            // the key is active.
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 45, 2, false, false));
        }

        // --- Tailwind: reset fall distance ---
        if (ActiveEffectsState.active(player, "wind_tailwind")) {
            if (player.fallDistance > 0) {
                // Reset on every tick, so while the key is active no fall distance builds up to
                // cause damage on landing.
                player.resetFallDistance();
            }
            if (globalTick % 5 == 0) {
                level.sendParticles(ParticleTypes.CLOUD,
                        player.getX(), player.getY() + 0.1, player.getZ(),
                        1, 0.2, 0.0, 0.2, 0.02);
            }
        }

        // --- Vanish: invisibility refresh ---
        if (ActiveEffectsState.active(player, "silent_tide_vanish") && globalTick % 20 == 0) {
            // A 30-tick invisibility refreshed every 20 ticks leaves a 10-tick overlap. This block
            // and the Tidalshift block below grant the same effect, so having both active only
            // re-applies it.
            player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 30, 0, false, false));
        }

        // --- Tidalshift: invisibility refresh ---
        if (ActiveEffectsState.active(player, "silent_tide_tidalshift") && globalTick % 20 == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 30, 0, false, false));
        }

        // --- Bloodthirster: particles ---
        if (ActiveEffectsState.active(player, "halcyon_bloodthirster") && globalTick % 10 == 0) {
            level.sendParticles(ParticleTypes.DAMAGE_INDICATOR,
                    player.getX(), player.getY() + 1.0, player.getZ(),
                    1, 0.3, 0.3, 0.3, 0.0);
        }

        // --- Unmade Sun aura: buffs for nearby players ---
        tickUnmadeSunAura(player, level);

        // --- Bloodrage: rage particles ---
        if (ActiveEffectsState.active(player, "fang_bloodrage") && globalTick % 5 == 0) {
            level.sendParticles(ParticleTypes.ANGRY_VILLAGER,
                    player.getX(), player.getY() + 2.0, player.getZ(),
                    2, 0.3, 0.3, 0.3, 0.0);
        }
    }

    /**
     * Called for every player on every tick. It exits early unless at least one of nodes a1 to a4
     * is purchased, and it only applies buffs on ticks that are multiples of 20.
     */
    private static void tickUnmadeSunAura(ServerPlayer source, ServerLevel level) {
        // We just apply if at least one Aura node is purchased
        boolean hasAnyAura = PlayerSkills.hasPurchased(source, "unmade_sun_a1")
                || PlayerSkills.hasPurchased(source, "unmade_sun_a2")
                || PlayerSkills.hasPurchased(source, "unmade_sun_a3")
                || PlayerSkills.hasPurchased(source, "unmade_sun_a4");
        if (!hasAnyAura) return;
        double radius = 8.0;
        // Node a5 only widens the range, from 8 to 12 blocks, and does nothing without one of a1
        // to a4.
        if (PlayerSkills.hasPurchased(source, "unmade_sun_a5")) radius *= 1.5;

        // Apply periodic buffs to allies every 1s
        if (globalTick % 20 != 0) return;
        // inflate grows the player's bounding box by the radius on every axis, so the aura covers
        // a box, not a sphere.
        AABB area = source.getBoundingBox().inflate(radius);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // Only other server players are affected; mobs and the aura's owner are skipped.
            if (!(e instanceof ServerPlayer ally)) continue;
            if (ally == source) continue;
            if (PlayerSkills.hasPurchased(source, "unmade_sun_a1")) {
                // Each buff lasts 40 ticks and is refreshed every 20, so it stays on while the
                // ally is in range and fades about a second after they leave.
                ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 40, 0, false, false));
            }
            if (PlayerSkills.hasPurchased(source, "unmade_sun_a2")) {
            }
            if (PlayerSkills.hasPurchased(source, "unmade_sun_a3")) {
                ally.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 40, 0, false, false));
            }
            if (PlayerSkills.hasPurchased(source, "unmade_sun_a4")) {
                ally.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 40, 0, false, false));
            }
        }
    }
}
