/*
 * Turns an active-skill id into an in-world effect for a server player. activate looks up the
 * spec, charges mana, dispatches on the spec's type to one of eight mechanics, and returns a
 * cooldown in ticks. The mechanics that hit other entities share the targetsAround, isTarget, hurt
 * and addEffects helpers, so they all filter and damage targets the same way. Effect keys and
 * particle keys from the spec are translated through the EFFECTS table and the particle switch.
 */
package com.ralvora.towers_attack.skills.generic;

import com.ralvora.towers_attack.leveling.ManaEvents;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Activates a player's active effects by id, reading the activation data from
 * the registered ActiveSpec. Returns the effect's cooldown in ticks, or -1 if
 * it could not be activated (unknown id, or not enough mana). Emits
 * particles and sounds so the player can see what fired.
 */
public final class GenericActives {

    private GenericActives() {}

    /**
     * Maps the string keys used in ActiveSpec.Eff entries to vanilla effects. Map.ofEntries builds
     * an immutable map and throws at class load on a duplicate key. A key missing here is silently
     * skipped by addEffects.
     */
    private static final Map<String, Holder<MobEffect>> EFFECTS = Map.ofEntries(
            Map.entry("speed", MobEffects.MOVEMENT_SPEED),
            Map.entry("slow", MobEffects.MOVEMENT_SLOWDOWN),
            Map.entry("strength", MobEffects.DAMAGE_BOOST),
            Map.entry("resist", MobEffects.DAMAGE_RESISTANCE),
            Map.entry("regen", MobEffects.REGENERATION),
            Map.entry("absorb", MobEffects.ABSORPTION),
            Map.entry("jump", MobEffects.JUMP),
            Map.entry("weak", MobEffects.WEAKNESS),
            Map.entry("poison", MobEffects.POISON),
            Map.entry("wither", MobEffects.WITHER),
            Map.entry("blind", MobEffects.BLINDNESS),
            Map.entry("haste", MobEffects.DIG_SPEED),
            Map.entry("fireres", MobEffects.FIRE_RESISTANCE),
            Map.entry("slowfall", MobEffects.SLOW_FALLING),
            Map.entry("glow", MobEffects.GLOWING),
            Map.entry("invis", MobEffects.INVISIBILITY),
            Map.entry("luck", MobEffects.LUCK));

    public static int activate(ServerPlayer player, String effectId) {
        ActiveSpec s = GenericSkillRegistry.getActive(effectId);
        if (s == null) return -1;
        // Mana is taken before any mechanic runs, so a cast that hits nothing still costs mana and
        // still returns a cooldown. On failure nothing fires, and the message goes to the action
        // bar because the overlay flag is true.
        if (!ManaEvents.tryConsume(player, s.mana())) {
            player.displayClientMessage(Component.literal("Not enough mana.").withStyle(ChatFormatting.RED), true);
            return -1;
        }

        ServerLevel level = player.serverLevel();
        ParticleOptions particle = particle(s.particle());

        // This is a switch statement, not an expression, so a type with no case here does nothing
        // but still spends mana and returns a cooldown.
        switch (s.type()) {
            case NOVA -> nova(player, level, s, particle);
            case RAY -> ray(player, level, s, particle);
            case DASH -> dash(player, level, s, particle);
            case HEAL -> heal(player, level, s, particle);
            case BUFF -> buff(player, level, s, particle);
            case DEBUFF -> debuff(player, level, s, particle);
            case DRAIN -> drain(player, level, s, particle);
            case PULL -> pull(player, level, s, particle);
        }

        player.displayClientMessage(Component.literal(s.name() + "!").withStyle(ChatFormatting.AQUA), true);

        // Apply the cooldown-reduction stat to the spec's cooldown
        double cdr = GenericSkillRegistry.total(player, GenericStat.COOLDOWN_REDUCTION_PCT) / 100.0;
        // The value is seconds times 20 ticks, reduced by the percentage stat and floored at 40
        // ticks. For example, 10 s at 25% reduction gives 10*20*0.75 = 150 ticks, while 2 s at 25%
        // gives 30, which is raised to 40. A reduction of 100% or more also lands on 40.
        return Math.max(40, (int) Math.round(s.cooldownSec() * 20.0 * (1.0 - cdr)));
    }

    // ---- Mechanics ----

    /** AoE burst around the player: damage + knockback + effects + nova particles. */
    private static void nova(ServerPlayer player, ServerLevel level, ActiveSpec s, ParticleOptions particle) {
        double r = s.radius();
        // targetsAround has already dropped the caster, players, dead entities and the caster's
        // pets, so every entity here takes damage and effects.
        for (LivingEntity e : targetsAround(player, level, r)) {
            hurt(player, e, s.damage());
            if (s.power() > 0) {
                // The vector passed points from the target to the caster, and vanilla knockback
                // pushes opposite to it, so targets fly away from the player. The strength is
                // power*0.5, so a power of 2 gives 1.0.
                e.knockback(s.power() * 0.5, player.getX() - e.getX(), player.getZ() - e.getZ());
            }
            addEffects(e, s);
        }
        ring(level, particle, player.position(), r);
        level.playSound(null, player.blockPosition(), SoundEvents.BREEZE_WIND_CHARGE_BURST.value(),
                SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /** Line from eyes in the look direction: hits the nearest (or pierce all) target(s), draws a particle beam. */
    private static void ray(ServerPlayer player, ServerLevel level, ActiveSpec s, ParticleOptions particle) {
        Vec3 eye = player.getEyePosition();
        Vec3 dir = player.getLookAngle();
        double range = s.radius();

        // This box is only a coarse candidate search: it sweeps the player's hitbox along the look
        // vector for the full range and pads it by 1.5. The precise beam test follows below.
        AABB box = player.getBoundingBox().expandTowards(dir.scale(range)).inflate(1.5);
        List<LivingEntity> hits = new ArrayList<>();
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box)) {
            if (!isTarget(player, e)) continue;
            // The target's center is projected onto the look line. along is the distance down the
            // beam, and perp is the sideways miss distance.
            Vec3 to = e.getBoundingBox().getCenter().subtract(eye);
            double along = to.dot(dir);
            if (along < 0 || along > range) continue;
            double perp = to.subtract(dir.scale(along)).length();
            // The tolerance grows with target width: a mob 0.6 wide is hit when within 0.8 + 0.36
            // = 1.16 blocks of the line. Line of sight keeps the beam from passing through walls.
            if (perp <= 0.8 + e.getBbWidth() * 0.6 && player.hasLineOfSight(e)) hits.add(e);
        }
        // Sorting nearest-first is what makes the non-piercing case hit the closest target.
        hits.sort(Comparator.comparingDouble(e -> e.distanceToSqr(player)));

        // Without pierce, at most one entity is hit; with an empty list the count is 0 and nothing
        // is hurt.
        int count = s.pierce() ? hits.size() : Math.min(1, hits.size());
        for (int i = 0; i < count; i++) {
            LivingEntity e = hits.get(i);
            hurt(player, e, s.damage());
            addEffects(e, s);
        }

        // A non-piercing beam stops drawing at the first target it struck; otherwise it is drawn
        // to full range.
        double beam = (!hits.isEmpty() && !s.pierce()) ? hits.get(0).distanceTo(player) : range;
        // Particles are placed every 0.8 blocks starting 0.8 ahead of the eye and drawn 0.2 below
        // the line.
        for (double d = 0.8; d < beam; d += 0.8) {
            Vec3 p = eye.add(dir.scale(d));
            level.sendParticles(particle, p.x, p.y - 0.2, p.z, 1, 0.03, 0.03, 0.03, 0.0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /** Horizontal-ish dash that stops at collision, hitting everything in the path. */
    private static void dash(ServerPlayer player, ServerLevel level, ActiveSpec s, ParticleOptions particle) {
        Vec3 start = player.position();
        Vec3 look = player.getLookAngle();
        // The vertical part of the look vector is clamped to [-0.2, 0.35] before renormalizing, so
        // steep looks become mostly horizontal. For example, look (0.6, 0.8, 0) becomes (0.6,
        // 0.35, 0), which normalizes to about (0.864, 0.504, 0).
        Vec3 dir = new Vec3(look.x, Math.max(-0.2, Math.min(0.35, look.y)), look.z).normalize();

        // Cast forward in steps until blocked or the distance cap is reached
        double travelled = 0;
        // The hitbox is stepped forward 0.5 blocks at a time up to power blocks. travelled keeps
        // the last step that did not collide, and the loop stops at the first one that does. A
        // power below 0.5 means no movement at all.
        for (double d = 0.5; d <= s.power(); d += 0.5) {
            if (level.noCollision(player, player.getBoundingBox().move(dir.scale(d)))) travelled = d;
            else break;
        }
        Vec3 end = start.add(dir.scale(travelled));

        // Damage/effect everything along the path
        if (s.damage() > 0 || !s.effects().isEmpty()) {
            Set<LivingEntity> hit = new HashSet<>();
            // The path is sampled every block with a 3.2-wide, 2.7-tall box. The +0.01 keeps a
            // whole-number travelled distance from losing its last sample to rounding. hit.add
            // returning false skips entities already struck by an overlapping box.
            for (double d = 0; d <= travelled + 0.01; d += 1.0) {
                Vec3 p = start.add(dir.scale(d));
                AABB box = new AABB(p.x - 1.6, p.y - 0.5, p.z - 1.6, p.x + 1.6, p.y + 2.2, p.z + 1.6);
                for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box)) {
                    if (isTarget(player, e) && hit.add(e)) {
                        hurt(player, e, s.damage());
                        addEffects(e, s);
                    }
                }
            }
        }

        // Trail
        for (double d = 0; d <= travelled; d += 0.7) {
            Vec3 p = start.add(dir.scale(d));
            level.sendParticles(particle, p.x, p.y + 0.8, p.z, 3, 0.2, 0.3, 0.2, 0.02);
        }
        // The teleport happens after the path hits, which were measured from the start position.
        // Resetting fallDistance cancels fall damage built up before the dash, and hurtMarked
        // makes the server resend the player's motion to the client.
        player.teleportTo(end.x, end.y, end.z);
        player.fallDistance = 0;
        player.hurtMarked = true;
        level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.4F);
    }

    /** Instant heal for power HP, plus the skill's effects on the caster. */
    private static void heal(ServerPlayer player, ServerLevel level, ActiveSpec s, ParticleOptions particle) {
        player.heal((float) s.power());
        addEffects(player, s);
        level.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 1.5, player.getZ(), 6, 0.4, 0.4, 0.4, 0.0);
        level.sendParticles(particle, player.getX(), player.getY() + 1.0, player.getZ(), 15, 0.5, 0.8, 0.5, 0.03);
        level.playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.0F, 1.3F);
    }

    /** Self buffs (the skill's effects on the caster). */
    private static void buff(ServerPlayer player, ServerLevel level, ActiveSpec s, ParticleOptions particle) {
        addEffects(player, s);
        level.sendParticles(particle, player.getX(), player.getY() + 1.0, player.getZ(), 25, 0.5, 0.9, 0.5, 0.05);
        level.playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /** AoE debuff: optional damage + the skill's effects on nearby enemies. */
    private static void debuff(ServerPlayer player, ServerLevel level, ActiveSpec s, ParticleOptions particle) {
        for (LivingEntity e : targetsAround(player, level, s.radius())) {
            hurt(player, e, s.damage());
            addEffects(e, s);
        }
        ring(level, particle, player.position(), s.radius());
        level.playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.0F, 0.7F);
    }

    /** Life-drain: damage nearby enemies and heal a share back. */
    private static void drain(ServerPlayer player, ServerLevel level, ActiveSpec s, ParticleOptions particle) {
        int count = 0;
        for (LivingEntity e : targetsAround(player, level, s.radius())) {
            hurt(player, e, s.damage());
            addEffects(e, s);
            count++;
        }
        // The heal uses the nominal damage, not what armor let through, and is capped at 20 HP.
        // For example, 4 damage on 3 targets with healPct 0.25 gives 3 HP.
        float heal = (float) (s.damage() * count * s.healPct());
        if (heal > 0) {
            player.heal(Math.min(heal, 20f));
            level.sendParticles(ParticleTypes.HEART, player.getX(), player.getY() + 1.5, player.getZ(), 5, 0.4, 0.4, 0.4, 0.0);
        }
        ring(level, particle, player.position(), s.radius());
        level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 0.6F);
    }

    /** Gravity well: pull nearby enemies toward the caster (horizontally) + damage + effects. */
    private static void pull(ServerPlayer player, ServerLevel level, ActiveSpec s, ParticleOptions particle) {
        for (LivingEntity e : targetsAround(player, level, s.radius())) {
            Vec3 toward = player.position().subtract(e.position());
            // Entities within 0.5 blocks are not pulled, which avoids normalizing a near-zero
            // vector. Others get a horizontal push of power*0.6 plus a fixed 0.15 lift, and
            // hurtMarked sends the new velocity to clients.
            if (toward.length() > 0.5) {
                Vec3 dir = toward.normalize().scale(s.power() * 0.6);
                e.setDeltaMovement(e.getDeltaMovement().add(dir.x, 0.15, dir.z));
                e.hurtMarked = true;
            }
            hurt(player, e, s.damage());
            addEffects(e, s);
        }
        ring(level, particle, player.position(), s.radius());
        level.playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.0F, 0.5F);
    }

    // ---- Shared helpers ----

    private static List<LivingEntity> targetsAround(ServerPlayer player, ServerLevel level, double radius) {
        List<LivingEntity> out = new ArrayList<>();
        // The box gives cheap candidates. The distanceTo check then trims its corners to a sphere
        // of radius around the player's position.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(radius))) {
            if (isTarget(player, e) && e.distanceTo(player) <= radius) out.add(e);
        }
        return out;
    }

    private static boolean isTarget(ServerPlayer player, LivingEntity e) {
        // Other players are never targets, nor is anything dead or the caster itself.
        if (e == player || !e.isAlive() || e instanceof Player) return false;
        // The caster's own tamed animals are spared; pets owned by others remain targets.
        if (e instanceof TamableAnimal pet && pet.isOwnedBy(player)) return false;
        return true;
    }

    private static void hurt(ServerPlayer player, LivingEntity target, double damage) {
        // Zero or negative damage skips the hurt call, so effect-only skills apply no hit. The
        // damage source is a player attack credited to the caster.
        if (damage > 0) target.hurt(player.damageSources().playerAttack(player), (float) damage);
    }

    private static void addEffects(LivingEntity target, ActiveSpec s) {
        for (ActiveSpec.Eff e : s.effects()) {
            Holder<MobEffect> eff = EFFECTS.get(e.key());
            if (eff != null) {
                // Seconds are converted to ticks; an amplifier of 0 is level I.
                target.addEffect(new MobEffectInstance(eff, e.seconds() * 20, e.amplifier()));
            }
        }
    }

    private static void ring(ServerLevel level, ParticleOptions p, Vec3 c, double r) {
        // The 32 points at steps of π/16 cover a full circle of radius r, 0.3 above the center.
        // The final call adds a 12-particle burst one block up.
        for (int i = 0; i < 32; i++) {
            double ang = i * (Math.PI / 16);
            level.sendParticles(p, c.x + Math.cos(ang) * r, c.y + 0.3, c.z + Math.sin(ang) * r, 1, 0, 0.1, 0, 0.02);
        }
        level.sendParticles(p, c.x, c.y + 1.0, c.z, 12, 0.6, 0.5, 0.6, 0.05);
    }

    /** Maps the spec's particle key to a vanilla particle. */
    private static ParticleOptions particle(String key) {
        return switch (key) {
            case "ELECTRIC_SPARK" -> ParticleTypes.ELECTRIC_SPARK;
            case "DAMAGE_INDICATOR" -> ParticleTypes.DAMAGE_INDICATOR;
            case "SMOKE" -> ParticleTypes.SMOKE;
            case "END_ROD" -> ParticleTypes.END_ROD;
            case "HAPPY_VILLAGER" -> ParticleTypes.HAPPY_VILLAGER;
            case "ITEM_SLIME" -> ParticleTypes.ITEM_SLIME;
            case "ENCHANT" -> ParticleTypes.ENCHANT;
            case "SOUL_FIRE_FLAME" -> ParticleTypes.SOUL_FIRE_FLAME;
            case "ASH" -> ParticleTypes.ASH;
            case "CLOUD" -> ParticleTypes.CLOUD;
            default -> ParticleTypes.CRIT; // unknown key -> safe default
        };
    }
}
