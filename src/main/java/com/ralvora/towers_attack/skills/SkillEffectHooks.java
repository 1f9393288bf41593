/*
 * Applies skill-tree purchases and timed active or class effects to combat on the server. Two
 * handlers subscribe to the same incoming-damage event: one scales hits that a server player
 * deals, and the other reduces, reflects or cancels hits that a server player takes, so a player
 * hitting another player passes through both. A third handler grants kill rewards when a server
 * player gets credit for a non-player death. Bonus hits go through silentHurt, which marks the
 * target in a shared set so the nested damage event skips the outgoing multipliers. The handlers
 * read effect state, purchases and hit trackers, and the on-hit step records each hit for later
 * streak checks.
 */
package com.ralvora.towers_attack.skills;

import com.ralvora.towers_attack.classes.ClassManager;
import com.ralvora.towers_attack.classes.PlayerClass;
import com.ralvora.towers_attack.leveling.ManaEvents;
import com.ralvora.towers_attack.skills.actives.ActiveEffectsState;

import java.util.Collections;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Applies all skill + active effects to combat events.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public class SkillEffectHooks {

    /**
     * One generator shared by every dodge roll in the incoming-damage handler.
     */
    private static final Random RNG = new Random();
    // Guard against recursive damage events from bonus hits
    private static final Set<LivingEntity>
            BONUS_DAMAGE_TARGETS = Collections.newSetFromMap(
                    Collections.synchronizedMap(
                            new WeakHashMap<>()));

    // ==================== OUTGOING DAMAGE ====================

    @SubscribeEvent
    public static void onDealDamage(
            LivingIncomingDamageEvent event) {

        // getEntity is the attacker credited for the hit (for a projectile, its shooter), so only
        // damage caused by a server player is scaled here.
        if (!(event.getSource().getEntity()
                instanceof ServerPlayer player)) return;

        // Skip if this is a bonus damage event we just created
        if (BONUS_DAMAGE_TARGETS.contains(
                event.getEntity())) return;

        // The amount is saved unmodified so that the on-hit bonus hits later scale from the raw
        // hit, not from the multiplied one.
        LivingEntity target = event.getEntity();
        float damage = event.getAmount();
        float originalDamage = damage;

        // Fang
        if (ActiveEffectsState.active(player,
                "fang_bloodrage"))
            damage *= 1.4f;
        // Multipliers compound in the order written: with both bloodrage and ravage active, a 10
        // hit becomes 10 × 1.4 × 1.5 = 21.
        if (ActiveEffectsState.active(player,
                "fang_ravage"))
            damage *= 1.5f;

        // Edge
        if (ActiveEffectsState.active(player,
                "edge_truecut"))
            damage *= 1.5f;
        // Because of the short-circuit, a rend charge is only consumed while edge_rend is active.
        if (ActiveEffectsState.active(player,
                "edge_rend")
                && ActiveEffectsState.consumeNextHit(
                player, "edge_rend_charges"))
            damage *= 1.5f;

        // Serpent
        if (ActiveEffectsState.active(player,
                "serpent_bladedance"))
            damage *= 1.5f;
        // Each of these "active" checks only reads state, while the consumeNextHit checks below
        // use up a one-shot charge on this hit.
        if (ActiveEffectsState.active(player,
                "serpent_thousandcuts"))
            damage *= 1.8f;

        // Hollow Crown
        if (ActiveEffectsState.active(player,
                "hollow_crown_power"))
            damage *= 1.5f;

        // Executor's Verdict
        if (ActiveEffectsState.consumeNextHit(
                player, "fang_executor")) {
            // Executor doubles the damage built up so far and then checks whether the target would
            // drop below 15% of max health.
            damage *= 2.0f;
            float newHealth = target.getHealth()
                    - damage;
            // Example: max 20, health 6, damage 5 becomes 10, and 6 − 10 = −4 gives −0.2 < 0.15,
            // so the hit becomes 200. With health 20 and damage 8 → 16, 4/20 = 0.2 and the hit
            // stays 16.
            if (newHealth / target.getMaxHealth()
                    < 0.15f) {
                // The multipliers further down still apply on top of this value.
                damage = target.getMaxHealth() * 10f;
            }
            // The message shows whenever the charge is consumed, even if the execute threshold was
            // not reached.
            player.displayClientMessage(
                    Component.literal("◆ Executor's Verdict!")
                            .withStyle(ChatFormatting.GOLD),
                    true);
        }

        // Cleave — AOE on next hit
        if (ActiveEffectsState.consumeNextHit(
                player, "edge_cleave")) {
            // Cleave uses the damage as it stands at this point, before the class and skill
            // multipliers below, and cleaveAoe deals 80% of it.
            cleaveAoe(player, 5.0, damage);
        }

        // Silent Tide
        if (ActiveEffectsState.consumeNextHit(
                player, "silent_tide_tidalhit")) {
            // Charges are checked one at a time, so a hit that consumes several one-shot effects
            // compounds them all, e.g. Executor and Tidal together give ×4.
            damage *= 2.0f;
            player.displayClientMessage(
                    Component.literal("Tidal Strike!")
                            .withStyle(
                                    ChatFormatting.DARK_AQUA),
                    true);
        }

        // Warden
        if (ActiveEffectsState.consumeNextHit(
                player, "warden_verdict"))
            damage *= 2.0f;

        // ════════════════════════════════
        // CLASS EFFECTS
        // ════════════════════════════════

        // class monk focus
        if (ActiveEffectsState.active(player,
                "class_monk_focus")) {
            // Class effects follow the same rule, with sustained ones multiplying every hit and
            // the next-hit ones consumed by the first hit that reaches them.
            damage *= 1.4f;
        }

        // class barbarian rage — +50% damage
        if (ActiveEffectsState.active(player,
                "class_barbarian_rage")) {
            damage *= 1.5f;
        }

        // class divine fighter smite — triple damage, heals nearby players
        if (ActiveEffectsState.consumeNextHit(
                player, "class_divine_fighter_smite")) {
            // Smite triples the hit and heals every other server player whose position falls in
            // the caster's box grown by 5 blocks.
            damage *= 3.0f;
            AABB allyArea = player.getBoundingBox()
                    .inflate(5.0);
            for (LivingEntity ally : player.level()
                    .getEntitiesOfClass(
                            LivingEntity.class, allyArea)) {
                // The caster is excluded from the heal, and non-player entities in the box are
                // ignored.
                if (ally instanceof ServerPlayer sp
                        && sp != player) {
                    sp.heal(6f);
                    sp.displayClientMessage(
                            Component.literal(
                                            "Smite's blessing heals you.")
                                    .withStyle(ChatFormatting.AQUA),
                            true);
                }
            }
            player.displayClientMessage(
                    Component.literal("◆ Smite!")
                            .withStyle(ChatFormatting.AQUA),
                    true);
        }

        // class demon paladin darkpact
        if (ActiveEffectsState.active(player,
                "class_demonic_paladin_darkpact")) {
            // Dark pact raises outgoing damage here and cuts incoming damage by 40% in
            // onTakeDamage.
            damage *= 1.3f;
        }

        // class shadowstep — +200% next hit
        if (ActiveEffectsState.consumeNextHit(
                player, "class_shadowstep")) {
            // Shadowstep and voidrend are single-hit charges consumed here, so the first hit after
            // activation uses them up.
            damage *= 3.0f;
            player.displayClientMessage(
                    Component.literal(
                                    "◆ Shadowstep Strike!")
                            .withStyle(
                                    ChatFormatting.DARK_PURPLE),
                    true);
        }

        // class divine duelist perfectform
        if (ActiveEffectsState.active(player,
                "class_divine_duelist_perfectform")) {
            damage *= 1.5f;
        }

        // class demon phantom voidrend — +400% next hit
        if (ActiveEffectsState.consumeNextHit(
                player, "class_demonic_phantom_voidrend")) {
            // ×5 is the +400% named for voidrend.
            damage *= 5.0f;
            player.displayClientMessage(
                    Component.literal("◆ Voidrend Strike!")
                            .withStyle(ChatFormatting.DARK_PURPLE,
                                    ChatFormatting.BOLD),
                    true);
        }

        // Fraction of the attacker's own health, used by the skills that trigger below half or
        // below a quarter health.
        float hpPct = player.getHealth()
                / player.getMaxHealth();
        // The streak is read before recordHit runs at the end of applyOnHitEffects, so it does not
        // yet count the current hit.
        int streak = SkillTrackers.getHitStreak(
                player, target.getId());

        // ════════════════════════════════
        // COMPUTATIONAL SKILL EFFECTS
        // ════════════════════════════════

        // Fang
        if (PlayerSkills.hasPurchased(player, "fang_root")
                && hpPct < 0.5f) damage *= 1.05f;
        if (PlayerSkills.hasPurchased(player, "fang_a3")) {
            // Only the health below 50% counts, so any hpPct of 0.5 or above gives no bonus.
            float missingPct = Math.max(0, 0.5f - hpPct);
            // Example: hpPct 0.3 gives 0.2 × 100 × 0.004 = 0.08, so ×1.08. At zero health the
            // bonus reaches 0.20, which is also the cap.
            float bonus = Math.min(0.20f,
                    missingPct * 100f * 0.004f);
            damage *= (1f + bonus);
        }
        // The target's current health fraction is recomputed in each check because no local holds
        // it.
        if (PlayerSkills.hasPurchased(player, "fang_c1")
                && target.getHealth()
                / target.getMaxHealth() < 0.5f)
            damage *= 1.05f;
        if (PlayerSkills.hasPurchased(player, "fang_c4")
                && target.getHealth()
                / target.getMaxHealth() < 0.25f)
            damage *= 1.20f;
        if (PlayerSkills.hasPurchased(
                player, "fang_b2") && streak >= 3)
            damage *= 1.15f;
        int killStreak = SkillTrackers
                .getKillStreak(player);
        // Each kill in the streak adds 10%: a streak of 3 gives ×1.3, and the gain has no upper
        // limit here.
        if (PlayerSkills.hasPurchased(
                player, "fang_c5") && killStreak > 0)
            damage *= (1f + killStreak * 0.10f);

        // Edge
        if (PlayerSkills.hasPurchased(
                player, "edge_root"))
            damage *= 1.05f;
        if (PlayerSkills.hasPurchased(
                player, "edge_a5"))
            damage *= 1.15f;
        if (PlayerSkills.hasPurchased(
                player, "edge_b2"))
            damage *= 1.10f;

        // target facing the player
        if (PlayerSkills.hasPurchased(
                player, "edge_b4")) {
            // Unit vector from the target toward the player, dotted with the target's look
            // direction.
            Vec3 playerDir = player.position()
                    .subtract(target.position())
                    .normalize();
            Vec3 targetFacing = target.getLookAngle();
            double dot = playerDir.dot(targetFacing);
            // A dot above 0.6 means the target looks within about 53 degrees of the player, so the
            // bonus applies to targets facing the attacker.
            if (dot > 0.6) damage *= 1.20f;
        }

        if (PlayerSkills.hasPurchased(
                player, "edge_c5")
                && hpPct < 0.5f) damage *= 1.20f;
        if (PlayerSkills.hasPurchased(
                player, "edge_c2")) {
            // Momentum is the same per-target streak, capped at 5, so this bonus tops out at 1 + 5
            // × 0.05 = ×1.25.
            int momentum = Math.min(5,
                    SkillTrackers.getHitStreak(
                            player, target.getId()));
            damage *= (1f + momentum * 0.05f);
        }

        // Warden
        if (PlayerSkills.hasPurchased(
                player, "warden_c1"))
            damage *= 1.05f;
        if (PlayerSkills.hasPurchased(
                player, "warden_c2")
                && hpPct < 0.5f) damage *= 1.10f;
        if (PlayerSkills.hasPurchased(
                player, "warden_c3"))
            damage *= 1.05f;
        if (PlayerSkills.hasPurchased(
                player, "warden_c5"))
            damage *= 1.20f;

        // Halcyon
        if (PlayerSkills.hasPurchased(
                player, "halcyon_c1"))
            damage *= 1.10f;
        if (PlayerSkills.hasPurchased(
                player, "halcyon_b1")
                && target.getHealth()
                / target.getMaxHealth() < 0.5f)
            damage *= 1.05f;
        // A mark gives ×1.5 with no purchase check, so any marked target from this player takes
        // the bonus.
        if (SkillTrackers.isMarked(
                player, target.getId()))
            damage *= 1.50f;
        if (PlayerSkills.hasPurchased(
                player, "halcyon_b3")
                && hpPct < 0.5f) damage *= 1.10f;
        if (PlayerSkills.hasPurchased(
                player, "halcyon_c3")
                && target.getHealth()
                / target.getMaxHealth() < 0.25f)
            damage *= 1.10f;

        // Wind
        if (PlayerSkills.hasPurchased(player, "wind_c1")
                && player.isSprinting())
            damage *= 1.05f;
        if (PlayerSkills.hasPurchased(player, "wind_c2")
                && player.isSprinting())
            damage *= 1.10f;
        if (PlayerSkills.hasPurchased(player, "wind_c5"))
            damage *= 1.05f;

        // Serpent
        if (PlayerSkills.hasPurchased(player, "serpent_c1")
                && target.hasEffect(MobEffects.POISON))
            damage += 1.0f;
        // serpent_c1 adds a flat point before serpent_b5 multiplies: a poisoned 10 becomes (10 +
        // 1) × 1.2 = 13.2.
        if (PlayerSkills.hasPurchased(player, "serpent_b5")
                && target.hasEffect(MobEffects.POISON))
            damage *= 1.20f;

        // Elementals
        if (target.isOnFire()) {
            // These bonuses check whether the target is burning at the time of the hit.
            if (PlayerSkills.hasPurchased(player, "fire_b1"))
                damage *= 1.05f;
            if (PlayerSkills.hasPurchased(player, "fire_a3"))
                damage *= 1.10f;
        }
        // Both ice bonuses need the target to be slowed already, which the ice_root on-hit effect
        // applies after this hit.
        if (target.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) {
            if (PlayerSkills.hasPurchased(player, "ice_a2"))
                damage *= 1.10f;
            if (PlayerSkills.hasPurchased(player, "ice_c1"))
                damage *= 1.15f;
        }
        if (PlayerSkills.hasPurchased(player, "ice_c3")) {
            // The block checked is the one directly under the player's feet, and it must carry the
            // ice or snow block tag.
            BlockPos below = player.blockPosition().below();
            BlockState state =
                    player.level().getBlockState(below);
            if (state.is(BlockTags.ICE)
                    || state.is(BlockTags.SNOW))
                damage *= 1.10f;
        }
        if (PlayerSkills.hasPurchased(player, "earth_c2")
                && hpPct < 0.5f) damage *= 1.05f;
        if (PlayerSkills.hasPurchased(player, "earth_c4"))
            damage *= 1.05f;

        // Hollow Crown
        if (PlayerSkills.hasPurchased(
                player, "hollow_crown_a5"))
            damage *= 1.10f;

        // The final amount goes back into the event once all the steps above have run, so their
        // order decides the result.
        event.setAmount(damage);

        // ON-HIT extras (based on the unmodified hit)
        applyOnHitEffects(
                player, target, originalDamage);
    }

    // ==================== INCOMING DAMAGE ====================

    @SubscribeEvent
    public static void onTakeDamage(
            LivingIncomingDamageEvent event) {

        // Runs for any damage to a server player, including bonus hits from silentHurt, since only
        // the outgoing handler checks the guard set.
        if (!(event.getEntity()
                instanceof ServerPlayer player)) return;

        // The raw incoming amount is recorded before any reduction, and even if a later check
        // cancels the hit.
        if (SkillTrackers.isRecording(player))
            SkillTrackers.accumulateRecordDamage(
                    player, event.getAmount());

        float damage = event.getAmount();
        float hpPct = player.getHealth()
                / player.getMaxHealth();

        // ════════════════════════════════
        // CLASS DEFENSIVE EFFECTS
        // ════════════════════════════════

        // class bulwark — cut damage to 40%
        if (ActiveEffectsState.active(player,
                "class_bulwark")) {
            // Bulwark keeps 40% of the hit and strikes a living attacker back with 4 thorns damage
            // through silentHurt.
            damage *= 0.4f;
            // reflect to attacker
            if (event.getSource().getEntity()
                    instanceof LivingEntity attacker
                    && attacker != player) {
                silentHurt(attacker,
                        player.damageSources().thorns(player),
                        4f);
            }
        }

        // class paladin shield — block arrows
        if (ActiveEffectsState.active(player,
                "class_paladin_shield")) {
            // Cancelling returns at once, so the reductions, thorns and dodge rolls below do not
            // run for blocked arrows.
            if (event.getSource().getDirectEntity()
                    instanceof AbstractArrow) {
                event.setCanceled(true);
                return;
            }
        }

        // class guardian fortress
        if (ActiveEffectsState.active(player,
                "class_guardian_fortress")) {
            // Reductions compound: fortress and sanctuary together leave 0.4 × 0.6 = 24% of the
            // hit.
            damage *= 0.4f;
        }

        // class divine paladin aegis — heal when hit
        if (ActiveEffectsState.active(player,
                "class_divine_paladin_aegis")) {
            // The heal comes before the later cancel checks, so it applies even when the hit is
            // then negated or dodged.
            player.heal(2f);
        }

        // class demonic paladin darkpact — damage reduction
        if (ActiveEffectsState.active(player,
                "class_demonic_paladin_darkpact")) {
            damage *= 0.6f;
        }

        // class divine guardian sanctuary
        if (ActiveEffectsState.active(player,
                "class_divine_guardian_sanctuary")) {
            damage *= 0.6f;
        }

        // class demon guardian wrathguard — reflect + slow
        if (ActiveEffectsState.active(player,
                "class_demonic_guardian_wrathguard")) {
            if (event.getSource().getEntity()
                    instanceof LivingEntity attacker
                    && attacker != player) {
                silentHurt(attacker,
                        player.damageSources().thorns(player),
                        8f);
                attacker.addEffect(new
                        MobEffectInstance(
                        MobEffects.MOVEMENT_SLOWDOWN, 40, 0));
            }
        }

        // class riposte — 3x counter on next hit
        if (ActiveEffectsState.active(player,
                "class_duelist_riposte")) {
            // Riposte is cleared by the first hit from a living attacker, and only then does the
            // counter fire.
            if (event.getSource().getEntity()
                    instanceof LivingEntity attacker
                    && attacker != player) {
                ActiveEffectsState.clear(player,
                        "class_duelist_riposte");
                // The counter is three times the damage reduced so far: a 10 hit under bulwark
                // becomes 4 and returns 12.
                silentHurt(attacker,
                        player.damageSources().playerAttack(player),
                        damage * 3.0f);
                player.displayClientMessage(
                        Component.literal("◆ Riposte!")
                                .withStyle(
                                        ChatFormatting.YELLOW),
                        true);
            }
        }

        // class divine phantom soulwalk — negate fall
        if (ActiveEffectsState.active(player,
                "class_divine_phantom_soulwalk")) {
            // Fall-tagged damage is cancelled outright while soulwalk is active, and other damage
            // passes on.
            if (event.getSource().is(
                    DamageTypeTags.IS_FALL)) {
                event.setCanceled(true);
                return;
            }
        }

        // ════════════════════════════════
        // EXISTING ACTIVE EFFECTS
        // ════════════════════════════════

        if (ActiveEffectsState.active(player,
                "fracture_renewal"))
            damage *= 0.7f;

        // The later active effects stack on the class reductions above in the same way.
        if (ActiveEffectsState.active(player,
                "earth_bulwark"))
            damage *= 0.6f;

        if (ActiveEffectsState.active(player,
                "warden_ward")) {
            // Ward blocks arrows completely and halves lightning damage.
            if (event.getSource().getDirectEntity()
                    instanceof AbstractArrow) {
                event.setCanceled(true);
                return;
            }
            if (event.getSource().is(
                    DamageTypeTags.IS_LIGHTNING))
                damage *= 0.5f;
        }

        if (ActiveEffectsState.active(player,
                "wind_tailwind")) {
            // Tailwind dodges a quarter of the hits that get this far.
            if (RNG.nextFloat() < 0.25f) {
                event.setCanceled(true);
                return;
            }
        }

        // ════════════════════════════════
        // INCOMING COMPUTATIONAL EFFECTS
        // ════════════════════════════════

        if (PlayerSkills.hasPurchased(player, "fang_a5")
                && hpPct < 0.25f) damage *= 0.9f;
        // hpPct was taken before any heal in this handler, so the aegis heal does not lift the
        // player out of these low-health ranges.
        if (PlayerSkills.hasPurchased(player, "fracture_b4")
                && hpPct < 0.3f) damage *= 0.85f;
        if (PlayerSkills.hasPurchased(player, "fracture_c2"))
            damage *= 0.95f;
        if (PlayerSkills.hasPurchased(player, "warden_root")
                && event.getSource().is(DamageTypeTags.IS_LIGHTNING))
            damage *= 0.95f;
        // Arrow, lightning and elemental reductions each check the damage source, so one hit can
        // match several of them.
        if (PlayerSkills.hasPurchased(player, "warden_a1")
                && event.getSource().getDirectEntity()
                instanceof AbstractArrow) damage *= 0.9f;
        if (PlayerSkills.hasPurchased(player, "warden_a2")
                && event.getSource().is(DamageTypeTags.IS_LIGHTNING))
            damage *= 0.9f;
        // warden_a3 covers the hits that match neither the arrow nor the lightning reduction.
        if (PlayerSkills.hasPurchased(player, "warden_a3")
                && !(event.getSource().getDirectEntity()
                instanceof AbstractArrow)
                && !event.getSource().is(
                DamageTypeTags.IS_LIGHTNING))
            damage *= 0.9f;
        if (PlayerSkills.hasPurchased(player, "warden_a4")
                && (event.getSource().is(DamageTypeTags.IS_FIRE)
                || event.getSource().is(DamageTypeTags.IS_FREEZING)
                || event.getSource().is(DamageTypeTags.IS_LIGHTNING)))
            damage *= 0.85f;
        if (PlayerSkills.hasPurchased(
                player, "warden_a5")) damage *= 0.95f;
        // Each dodge skill rolls on its own and only when its purchase check passes, so wind_a4
        // rolls only below half health.
        if (PlayerSkills.hasPurchased(
                player, "wind_a3")
                && RNG.nextFloat() < 0.05f) {
            event.setCanceled(true);
            return;
        }
        if (PlayerSkills.hasPurchased(
                player, "wind_a4")
                && hpPct < 0.5f
                && RNG.nextFloat() < 0.10f) {
            event.setCanceled(true);
            return;
        }
        // The first successful roll cancels the hit and ends the handler, so thorns below never
        // run for a dodged hit.
        if (PlayerSkills.hasPurchased(
                player, "wind_c4")
                && RNG.nextFloat() < 0.25f) {
            event.setCanceled(true);
            return;
        }
        if (PlayerSkills.hasPurchased(
                player, "unmade_sun_b3"))
            damage *= 0.95f;

        // Stoneward thorns
        if (ActiveEffectsState.active(player,
                "earth_stoneward")) {
            // Stoneward takes priority over earth_b2: while it is active, the purchased thorns are
            // skipped.
            if (event.getSource().getEntity()
                    instanceof LivingEntity attacker
                    && attacker != player) {
                silentHurt(attacker,
                        player.damageSources().thorns(player),
                        6f);
                attacker.addEffect(new
                        MobEffectInstance(
                        MobEffects.MOVEMENT_SLOWDOWN, 40, 0));
            }
        } else if (PlayerSkills.hasPurchased(
                player, "earth_b2")) {
            if (event.getSource().getEntity()
                    instanceof LivingEntity attacker
                    && attacker != player) {
                // earth_b4 doubles the earth_b2 reflection from 2 to 4.
                float ref = PlayerSkills.hasPurchased(
                        player, "earth_b4") ? 4f : 2f;
                silentHurt(attacker,
                        player.damageSources().thorns(player),
                        ref);
            }
        }

        // The reduced amount is written only when the hit was not cancelled above.
        event.setAmount(damage);
    }

    // ==================== ON-HIT EXTRAS ====================

    private static void applyOnHitEffects(
            ServerPlayer player,
            LivingEntity target,
            float damageDealt) {

        // Edge
        if (PlayerSkills.hasPurchased(player, "edge_a3")) {
            // edge_a4 extends the Wither from 40 to 60 ticks, and every hit reapplies it.
            int dur = PlayerSkills.hasPurchased(
                    player, "edge_a4") ? 60 : 40;
            target.addEffect(new MobEffectInstance(
                    MobEffects.WITHER, dur, 0));
        }

        // Fang
        if (PlayerSkills.hasPurchased(player, "fang_c2"))
            target.addEffect(new MobEffectInstance(
                    MobEffects.WEAKNESS, 60, 0));

        // Serpent
        if (PlayerSkills.hasPurchased(player, "serpent_b1")) {
            // serpent_b2 doubles the poison to 120 ticks and serpent_b3 raises the amplifier to 2,
            // independently of each other.
            int dur = 60, amp = 0;
            if (PlayerSkills.hasPurchased(player, "serpent_b2"))
                dur = 120;
            if (PlayerSkills.hasPurchased(player, "serpent_b3"))
                amp = 2;
            target.addEffect(new MobEffectInstance(
                    MobEffects.POISON, dur, amp));
        }

        // Ice
        if (PlayerSkills.hasPurchased(player, "ice_root")) {
            int dur = PlayerSkills.hasPurchased(
                    player, "ice_a1") ? 60 : 40;
            // ice_a5 raises the slowness amplifier from 0 to 1.
            int amp = PlayerSkills.hasPurchased(
                    player, "ice_a5") ? 1 : 0;
            target.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SLOWDOWN, dur, amp));
        }

        // Fire
        if (PlayerSkills.hasPurchased(player, "fire_root")) {
            int dur = PlayerSkills.hasPurchased(
                    player, "fire_a2") ? 60 : 40;
            // The fire time is set, not added, so each hit resets the burn to 40 or 60 ticks.
            target.setRemainingFireTicks(dur);
        }

        // Active skill bonus hits
        if (ActiveEffectsState.active(
                player, "serpent_thousandcuts")) {
            // Thousand cuts adds two bonus hits of 40% of the raw hit each.
            silentHurt(target,
                    player.damageSources().playerAttack(player),
                    damageDealt * 0.4f);
            // Clearing the hurt cooldown lets the second bonus hit land instead of being absorbed
            // by the one the first hit just started.
            target.invulnerableTime = 0;
            silentHurt(target,
                    player.damageSources().playerAttack(player),
                    damageDealt * 0.4f);
        }
        if (ActiveEffectsState.active(
                player, "serpent_bladedance")) {
            silentHurt(target,
                    player.damageSources().playerAttack(player),
                    damageDealt * 0.5f);
        }
        if (ActiveEffectsState.active(
                player, "fang_ravage")) {
            silentHurt(target,
                    player.damageSources().playerAttack(player),
                    damageDealt * 0.5f);
        }

        // ════════════════════════════════
        // CLASS ON-HIT EFFECTS
        // ════════════════════════════════

        // class demon monk palm — bonus hit + wither, uses a charge
        int demonMonkCharges = ActiveEffectsState.remaining(
                player, "class_demon_monk_charges");
        // Hellfire Palm needs both the active flag and a positive charge count, and each use
        // spends one charge.
        if (ActiveEffectsState.active(player,
                "class_demon_monk_palm")
                && demonMonkCharges > 0) {
            silentHurt(target,
                    player.damageSources().playerAttack(player),
                    damageDealt * 0.8f);
            target.addEffect(new MobEffectInstance(
                    MobEffects.WITHER, 100, 2));
            int remaining = demonMonkCharges - 1;
            // Example: with 1 charge left, remaining is 0, so both keys are cleared and the
            // message reads "(0 left)". With 3, the count is stored as 2.
            if (remaining <= 0) {
                ActiveEffectsState.clear(player,
                        "class_demon_monk_palm");
                ActiveEffectsState.clear(player,
                        "class_demon_monk_charges");
            } else {
                ActiveEffectsState.set(player,
                        "class_demon_monk_charges",
                        remaining);
            }
            player.displayClientMessage(
                    Component.literal(
                                    "◆ Hellfire Palm! ("
                                            + remaining + " left)")
                            .withStyle(ChatFormatting.DARK_RED),
                    true);
        }

        // class divine monk fist — bonus hit + heal, uses a charge
        int divineMonkCharges = ActiveEffectsState.remaining(
                player, "class_divine_monk_charges");
        if (ActiveEffectsState.active(player,
                "class_divine_monk_fist")
                && divineMonkCharges > 0) {
            // Holy Fist mirrors the palm logic but heals the player 4 instead of applying Wither.
            silentHurt(target,
                    player.damageSources().playerAttack(player),
                    damageDealt * 0.8f);
            player.heal(4f);
            int remaining = divineMonkCharges - 1;
            if (remaining <= 0) {
                ActiveEffectsState.clear(player,
                        "class_divine_monk_fist");
                ActiveEffectsState.clear(player,
                        "class_divine_monk_charges");
            } else {
                ActiveEffectsState.set(player,
                        "class_divine_monk_charges",
                        remaining);
            }
            player.displayClientMessage(
                    Component.literal(
                                    "◆ Holy Fist! ("
                                            + remaining + " left)")
                            .withStyle(ChatFormatting.WHITE),
                    true);
        }

        // class demon duelist bloodletter
        if (ActiveEffectsState.active(player,
                "class_demonic_duelist_bloodletter")) {
            // Bloodletter applies Wither II for 60 ticks on every hit while active.
            target.addEffect(new MobEffectInstance(
                    MobEffects.WITHER, 60, 1));
        }

        // class phantom vanish — assassinate from vanish
        if (ActiveEffectsState.active(player,
                "class_phantom_vanish")) {
            // Instant 200% bonus
            silentHurt(target,
                    player.damageSources().playerAttack(player),
                    damageDealt * 2.0f);
            // Vanish ends on the first hit after the 200% bonus hit, so it triggers once per
            // activation.
            ActiveEffectsState.clear(player,
                    "class_phantom_vanish");
            player.displayClientMessage(
                    Component.literal("◆ Assassinate!")
                            .withStyle(ChatFormatting.DARK_GRAY),
                    true);
        }

        // HALCYON on-hit lifesteal
        float heal = 0f;
        // Lifesteal sources add up before a single heal: bloodthirster plus brokenvow on an 8 hit
        // give 2 + 2 = 4, and halcyon_root makes 4.5.
        if (ActiveEffectsState.active(
                player, "halcyon_bloodthirster"))
            heal += 2f;
        if (ActiveEffectsState.active(
                player, "halcyon_brokenvow"))
            heal += damageDealt * 0.25f;
        if (PlayerSkills.hasPurchased(
                player, "halcyon_root"))
            heal += 0.5f;
        if (PlayerSkills.hasPurchased(
                player, "halcyon_a1"))
            heal += 0.5f;
        // This heal needs both a mark on the target and the halcyon_b6 purchase, unlike the
        // outgoing mark bonus.
        if (SkillTrackers.isMarked(
                player, target.getId())
                && PlayerSkills.hasPurchased(
                player, "halcyon_b6"))
            heal += 1f;
        // No heal call is made when the sum stays at zero.
        if (heal > 0) player.heal(heal);

        // Recorded last, so the streak checks earlier in this hit do not include it.
        SkillTrackers.recordHit(
                player, target.getId());
    }

    // ==================== KILL EFFECTS ====================

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        // Kill rewards run only on the server, and deaths of players never count.
        if (event.getEntity().level()
                .isClientSide()) return;
        if (event.getEntity() instanceof Player) return;
        // Kill credit goes to whoever the dying entity credits, which allows kills where the last
        // hit was not made directly by the player.
        Entity killer = event.getEntity()
                .getKillCredit();
        if (!(killer instanceof ServerPlayer player))
            return;

        // Kill counts feed the fang_c5 kill-streak multiplier in onDealDamage.
        SkillTrackers.addKill(player);

        // A mark is dropped once its target dies.
        if (SkillTrackers.isMarked(
                player, event.getEntity().getId()))
            SkillTrackers.clearMark(player);

        // class rage — heal on kill
        PlayerClass cls = ClassManager.getClass(player);
        // The rage heal also needs one of the two rage or frenzy effects to be active.
        if (cls == PlayerClass.BARBARIAN
                || cls == PlayerClass.BLOODREAVER) {
            if (ActiveEffectsState.active(player,
                    "class_barbarian_rage")
                    || ActiveEffectsState.active(player,
                    "class_demonic_barbarian_frenzy")) {
                player.heal(3f);
            }
        }

        if (PlayerSkills.hasPurchased(player, "fang_c6")) {
            player.heal(2f);
            // Mana is raised by one through a read-then-write, and no cap is applied here.
            ManaEvents.setMana(player,
                    ManaEvents.getMana(player) + 1);
        }
        if (PlayerSkills.hasPurchased(
                player, "fracture_b2"))
            player.heal(2f);
        if (PlayerSkills.hasPurchased(
                player, "halcyon_a3"))
            player.heal(3f);
        if (PlayerSkills.hasPurchased(
                player, "halcyon_b5"))
            player.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SPEED, 100, 0));
        if (PlayerSkills.hasPurchased(
                player, "halcyon_a5"))
            player.heal(2f);
        if (PlayerSkills.hasPurchased(
                player, "ice_b4")) {
            // The victim must still be slowed at death for the heal.
            LivingEntity victim = event.getEntity();
            if (victim.hasEffect(
                    MobEffects.MOVEMENT_SLOWDOWN))
                player.heal(1f);
        }
        if (PlayerSkills.hasPurchased(
                player, "fire_b4")) {
            LivingEntity victim = event.getEntity();
            // A burning victim leaves a fire block at its position, with the state chosen by
            // BaseFireBlock.getState for that spot, replacing the block there.
            if (victim.isOnFire())
                victim.level().setBlockAndUpdate(
                        victim.blockPosition(),
                        BaseFireBlock.getState(
                                victim.level(),
                                victim.blockPosition()));
        }
    }

    // ==================== HELPERS ====================

    /**
     * Deals bonus damage while the outgoing-damage hook skips this target.
     */
    private static void silentHurt(
            LivingEntity target,
            DamageSource source,
            float amount) {
        // Zero or negative amounts do nothing, so scaled bonuses from a zero hit make no damage
        // call.
        if (amount <= 0) return;
        if (target.level().isClientSide()) return;
        // Entries live only while hurt runs, and the set is weak-keyed and synchronized around the
        // map.
        BONUS_DAMAGE_TARGETS.add(target);
        try {
            target.hurt(source, amount);
        } finally {
            // Removal happens in finally, so a failing hurt call does not leave the target exempt
            // from outgoing bonuses.
            BONUS_DAMAGE_TARGETS.remove(target);
        }
    }

    private static void cleaveAoe(
            ServerPlayer player,
            double radius,
            float baseDamage) {
        // Searches the player's box grown by the radius, 5 blocks for cleave.
        ServerLevel level = player.serverLevel();
        AABB area = player.getBoundingBox()
                .inflate(radius);
        Vec3 lookDir = player.getLookAngle();

        for (LivingEntity e : level.getEntitiesOfClass(
                LivingEntity.class, area)) {
            // Only the player is excluded, and every other living entity in the box is a
            // candidate.
            if (e == player) continue;
            Vec3 toEntity = e.position()
                    .subtract(player.position()).normalize();
            // A negative dot means the entity lies behind the plane the player faces, so only
            // entities in front are hit.
            if (toEntity.dot(lookDir) < 0.0) continue;
            silentHurt(e,
                    player.damageSources().playerAttack(player),
                    baseDamage * 0.8f);
        }
        // Twelve sweep particles are spread around a point one block above the player's feet,
        // whether or not anything was hit.
        level.sendParticles(
                ParticleTypes.SWEEP_ATTACK,
                player.getX(),
                player.getY() + 1.0,
                player.getZ(),
                12, 2.0, 0.5, 2.0, 0);
    }
}
