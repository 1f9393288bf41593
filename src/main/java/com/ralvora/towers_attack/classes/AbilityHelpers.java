package com.ralvora.towers_attack.classes;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * Shared effect helpers for the ability menus. Effects are scaled by class tier
 * (damage or heal multiplier) and, for damage, by class role.
 */
public final class AbilityHelpers {

    private AbilityHelpers() {
    }

    /**
     * Damage multiplier from strength (class tier).
     *
     * - Tier 0 (No Class):     x1.0
     * - Tier 1 (Class 1):     x1.0
     * - Tier 2 (Class 2):     x1.6
     * - Tier 3 (Class 3):     x2.5
     */
    public static float damageMultiplier(ServerPlayer player) {
        PlayerClass cls = ClassManager.getClass(player);
        // A null class and NONE both give x1.0.
        if (cls == null || cls == PlayerClass.NONE) return 1f;
        return switch (cls.getTier()) {
            case 1 -> 1.0f;
            case 2 -> 1.6f;
            case 3 -> 2.5f;
            // Any tier outside 1..3 falls back to x1.0.
            default -> 1.0f;
        };
    }

    /**
     * Heal multiplier from intelligence (class tier).
     *
     * - Tier 0 (No Class):     x1.0
     * - Tier 1 (Class 1):     x1.0
     * - Tier 2 (Class 2):     x1.3
     * - Tier 3 (Class 3):     x1.7
     */
    public static float healMultiplier(ServerPlayer player) {
        PlayerClass cls = ClassManager.getClass(player);
        if (cls == null || cls == PlayerClass.NONE) return 1f;
        return switch (cls.getTier()) {
            case 1 -> 1.0f;
            case 2 -> 1.3f;
            case 3 -> 1.7f;
            // Any tier outside 1..3 falls back to x1.0.
            default -> 1.0f;
        };
    }

    /**
     * Damage multiplier based on class role. Glass-cannon classes (Mage, Warlock, Assassin,
     * and their evolutions) hit ~20% harder. Support classes (Cleric, Bard and their
     * evolutions) hit ~15% softer.
     */
    private static float roleMultiplier(ServerPlayer player) {
        PlayerClass cls = ClassManager.getClass(player);
        if (cls == null) return 1f;
        // The chain holds the class plus all its ancestors, so an evolution keeps its root's role.
        java.util.List<PlayerClass> chain = new java.util.ArrayList<>();
        chain.add(cls);
        chain.addAll(cls.getAncestors());
        // The glass-cannon check runs first. A chain containing both a glass-cannon and a support
        // class gets 1.2.
        if (chain.contains(PlayerClass.MAGE) || chain.contains(PlayerClass.WARLOCK) || chain.contains(PlayerClass.ASSASSIN)) {
            return 1.2f;
        }
        if (chain.contains(PlayerClass.CLERIC) || chain.contains(PlayerClass.BARD)) {
            return 0.85f;
        }
        return 1f;
    }

    private static float totalDamageMult(ServerPlayer player) {
        // Tier-3 class in the Mage line: 2.5 * 1.2 = 3.0. Tier-2 class in the Cleric line: 1.6 *
        // 0.85 = 1.36.
        return damageMultiplier(player) * roleMultiplier(player);
    }

    /** Damage (scaled by strength) to every living mob within a radius around the player. */
    public static void damageBurst(ServerPlayer player, double radius, float baseDamage, double knockback) {
        // Base 5 for a tier-2 class with no role bonus: 5 * 1.6 = 8.
        float dmg = baseDamage * totalDamageMult(player);
        AABB box = player.getBoundingBox().inflate(radius);
        // Only Mob instances are hit. Players and the caster are never damaged.
        List<LivingEntity> targets = player.level().getEntitiesOfClass(LivingEntity.class, box,
                e -> e != player && e.isAlive() && e instanceof net.minecraft.world.entity.Mob);
        for (LivingEntity t : targets) {
            t.hurt(player.damageSources().mobAttack(player), dmg);
            if (knockback > 0) {
                // Pushes away from the caster horizontally with a fixed 0.4 upward lift.
                net.minecraft.world.phys.Vec3 push = t.position().subtract(player.position()).normalize().scale(knockback);
                t.push(push.x, 0.4, push.z);
                // Marks the velocity change for sending to clients, so the knockback shows.
                t.hurtMarked = true;
            }
        }
        net.minecraft.server.level.ServerLevel sl = player.serverLevel();
        sl.sendParticles(ParticleTypes.EXPLOSION, player.getX(), player.getY() + 1, player.getZ(),
                (int) (radius * 8), radius * 0.3, 0.3, radius * 0.3, 0.05);
        player.level().playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 1.5f, 1.0f);
    }

    /** Damages one living entity the player looks at within range. Returns false if none found. */
    public static boolean damageTarget(ServerPlayer player, double maxRange, float baseDamage) {
        LivingEntity target = getLookTarget(player, maxRange);
        // Returns false before any damage is dealt, so the caller can tell nothing was hit.
        if (target == null) return false;
        float dmg = baseDamage * totalDamageMult(player);
        target.hurt(player.damageSources().playerAttack(player), dmg);
        return true;
    }

    /** Heals the player by an amount scaled by the heal multiplier. */
    public static void healSelf(ServerPlayer player, float baseAmount) {
        float before = player.getHealth();
        player.heal(baseAmount * healMultiplier(player));
        creditHeal(player, player.getHealth() - before);
    }

    /** Heals and grants regeneration to players in a radius, plus an extra half heal for the caster. */
    public static void healArea(ServerPlayer player, double radius, float baseAmount) {
        float amount = baseAmount * healMultiplier(player);
        AABB box = player.getBoundingBox().inflate(radius);
        // The box also contains the caster. The caster gets the full amount here plus half again
        // below, 1.5x in total. Regeneration lasts 80 ticks at amplifier 1 (level II).
        float healed = 0;
        for (ServerPlayer ally : player.level().getEntitiesOfClass(ServerPlayer.class, box)) {
            float before = ally.getHealth();
            ally.heal(amount);
            healed += ally.getHealth() - before;
            ally.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 80, 1));
        }
        float before = player.getHealth();
        player.heal(amount * 0.5f);
        creditHeal(player, healed + player.getHealth() - before);
    }

    /** Counts the HP a heal restored toward the heal objective of the caster's class quest. */
    private static void creditHeal(ServerPlayer player, float healed) {
        String objective = switch (ClassManager.getClass(player)) {
            case CLERIC -> "cleric_heal";
            case PRIEST -> "priest_heal";
            case LIFEBINDER -> "life_heal";
            default -> null;
        };
        if (objective != null) ClassQuestTracker.addProgress(player, objective, (int) healed);
    }

    /** Grants absorption that scales with the heal multiplier, plus regeneration for the given duration. */
    public static void shieldSelf(ServerPlayer player, float baseAmount, int durationTicks) {
        float amount = baseAmount * healMultiplier(player);
        float current = player.getAbsorptionAmount();
        // The absorption effect raises the cap, 4 per level, that setAbsorptionAmount clamps to.
        buffSelf(player, MobEffects.ABSORPTION, durationTicks, (int) Math.ceil(amount / 4.0f) - 1);
        // Keeps the larger of the current and the new absorption, so repeated casts do not stack.
        player.setAbsorptionAmount(Math.max(current, amount));
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, durationTicks, 1));
    }

    /** Applies a buff to the player. */
    public static void buffSelf(ServerPlayer player, Holder<MobEffect> effect, int duration, int amp) {
        // ambient false, visible true: the effect shows normal, visible particles.
        player.addEffect(new MobEffectInstance(effect, duration, amp, false, true));
    }

    /** Applies a buff to the player and nearby players. */
    public static void buffAllies(ServerPlayer player, double radius, Holder<MobEffect> effect, int duration, int amp) {
        AABB box = player.getBoundingBox().inflate(radius);
        int allies = 0;
        for (ServerPlayer ally : player.level().getEntitiesOfClass(ServerPlayer.class, box)) {
            ally.addEffect(new MobEffectInstance(effect, duration, amp, false, true));
            if (ally != player) allies++;
        }
        player.addEffect(new MobEffectInstance(effect, duration, amp, false, true));
        PlayerClass cls = ClassManager.getClass(player);
        if (cls == PlayerClass.BARD) ClassQuestTracker.addProgress(player, "bard_buffs", allies);
        if (cls == PlayerClass.MINSTREL) ClassQuestTracker.addProgress(player, "minst_buffs", allies);
    }

    /** Applies a debuff to nearby mobs. */
    public static void debuffArea(ServerPlayer player, double radius, Holder<MobEffect> effect, int duration, int amp) {
        AABB box = player.getBoundingBox().inflate(radius);
        for (LivingEntity t : player.level().getEntitiesOfClass(LivingEntity.class, box,
                e -> e != player && e instanceof net.minecraft.world.entity.Mob)) {
            t.addEffect(new MobEffectInstance(effect, duration, amp, false, true));
        }
    }

    /** Spawns mobs in a circle around the player. */
    public static void summonMobs(ServerPlayer player, EntityType<? extends net.minecraft.world.entity.Mob> type, int count) {
        net.minecraft.server.level.ServerLevel sl = player.serverLevel();
        int summoned = 0;
        for (int i = 0; i < count; i++) {
            net.minecraft.world.entity.Mob mob = type.create(sl);
            // Skips a mob whose creation returned null. The remaining mobs keep their planned
            // slots.
            if (mob == null) continue;
            // Spreads the mobs evenly: a count of 4 places them 90 degrees apart. With a count of
            // 0 or less the loop never runs.
            double angle = (Math.PI * 2 * i) / count;
            double radius = 2.5;
            // All mobs spawn at the caster's feet height on a 2.5-block ring.
            mob.setPos(player.getX() + Math.cos(angle) * radius, player.getY(), player.getZ() + Math.sin(angle) * radius);
            if (sl.addFreshEntity(mob)) summoned++;
        }
        PlayerClass cls = ClassManager.getClass(player);
        if (cls == PlayerClass.NECROMANCER) ClassQuestTracker.addProgress(player, "necro_summons", summoned);
        if (cls == PlayerClass.BONE_LORD) ClassQuestTracker.addProgress(player, "bone_summons", summoned);
    }

    /** Shoots a fireball-style projectile (SmallFireball) from the player's look direction. */
    public static void shootFireball(ServerPlayer player) {
        net.minecraft.world.phys.Vec3 look = player.getLookAngle();
        net.minecraft.world.entity.projectile.SmallFireball fb =
                net.minecraft.world.entity.EntityType.SMALL_FIREBALL.create(player.level());
        if (fb == null) return;
        fb.setOwner(player);
        // The spawn point is 2 blocks ahead horizontally and 1.5 blocks above the caster's feet.
        fb.setPos(player.getX() + look.x * 2, player.getY() + 1.5, player.getZ() + look.z * 2);
        // Speed 1.5 with zero inaccuracy, so the shot has no spread.
        fb.shoot(look.x, look.y, look.z, 1.5f, 0f);
        player.level().addFreshEntity(fb);
    }

    /**
     * How far, in quarter-block steps up to max, the player's box moves along dir before a step
     * would collide; 0 if the first one does.
     */
    public static double clearDistance(ServerPlayer player, net.minecraft.world.phys.Vec3 dir, double max) {
        double clear = 0;
        for (double d = 0.25; d <= max; d += 0.25) {
            if (!player.level().noCollision(player, player.getBoundingBox().move(dir.scale(d)))) {
                break;
            }
            clear = d;
        }
        return clear;
    }

    /** Teleports the player forward along the horizontal look direction. */
    public static void dash(ServerPlayer player, double distance) {
        net.minecraft.world.phys.Vec3 look = player.getLookAngle();
        // Uses only the x/z parts of the look vector. Looking steeply up or down shortens the
        // dash, e.g. straight down moves almost nowhere.
        double clear = clearDistance(player, new net.minecraft.world.phys.Vec3(look.x, 0, look.z), distance);
        player.teleportTo(player.getX() + look.x * clear, player.getY() + 0.3, player.getZ() + look.z * clear);
        if (ClassManager.getClass(player) == PlayerClass.WINDWALKER)
            ClassQuestTracker.addProgress(player, "ww_dash", (int) (Math.hypot(look.x, look.z) * clear));
    }

    /** Teleports behind the looked-at mob and turns to face it. */
    public static void blinkBehind(ServerPlayer player, double maxRange) {
        LivingEntity target = getLookTarget(player, maxRange);
        if (target == null) return;
        // The point 1.5 blocks against the target's own look vector. Height always comes from the
        // target.
        net.minecraft.world.phys.Vec3 behind = target.position().subtract(target.getLookAngle().scale(1.5));
        player.teleportTo(behind.x, target.getY(), behind.z);
        // Turn the player to face the target
        double dx = target.getX() - player.getX();
        double dy = target.getY() - player.getY();
        double dz = target.getZ() - player.getZ();
        double horiz = Math.sqrt(dx * dx + dz * dz);
        // Minecraft yaw 0 faces +Z, hence the -90. A target due +Z gives atan2 = 90 degrees, so
        // the yaw is 0.
        player.setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90f);
        // Negated because positive pitch looks down in Minecraft.
        player.setXRot((float) -(Math.atan2(dy, horiz) * 180.0 / Math.PI));
    }

    /** Pulls the looked-at target toward the player and damages it. */
    public static void pullTarget(ServerPlayer player, double maxRange, float baseDamage) {
        LivingEntity target = getLookTarget(player, maxRange);
        if (target == null) return;
        // Pulls toward the caster at strength 1.5 with a 0.4 lift. The damage uses the same role
        // and tier scaling as the other attacks.
        net.minecraft.world.phys.Vec3 dir = player.position().subtract(target.position()).normalize().scale(1.5);
        target.push(dir.x, 0.4, dir.z);
        target.hurtMarked = true;
        target.hurt(player.damageSources().playerAttack(player), baseDamage * totalDamageMult(player));
    }

    /** Drops lightning ahead of the player; visual only unless {@code realDamage} is set. */
    public static void lightningAt(ServerPlayer player, double forwardDistance, boolean realDamage) {
        net.minecraft.world.phys.Vec3 look = player.getLookAngle();
        net.minecraft.world.entity.LightningBolt bolt =
                net.minecraft.world.entity.EntityType.LIGHTNING_BOLT.create(player.level());
        if (bolt == null) return;
        bolt.moveTo(player.getX() + look.x * forwardDistance, player.getY(), player.getZ() + look.z * forwardDistance);
        // A visual-only bolt deals no damage.
        bolt.setVisualOnly(!realDamage);
        player.level().addFreshEntity(bolt);
    }

    /** Small particle VFX around the player. */
    public static void vfx(ServerPlayer player, net.minecraft.core.particles.SimpleParticleType particle, int count) {
        net.minecraft.server.level.ServerLevel sl = player.serverLevel();
        sl.sendParticles(particle, player.getX(), player.getY() + 1, player.getZ(),
                count, 0.4, 0.4, 0.4, 0.02);
    }

    /** Returns the closest living mob in the box along the player's look within range, or null. */
    public static LivingEntity getLookTarget(ServerPlayer player, double range) {
        net.minecraft.world.phys.Vec3 eye = player.getEyePosition();
        net.minecraft.world.phys.Vec3 look = player.getLookAngle();
        net.minecraft.world.phys.Vec3 end = eye.add(look.scale(range));
        // Any mob inside this inflated box qualifies, not only those on the ray. The nearest one
        // to the player wins, even if it sits off to the side.
        AABB box = new AABB(eye, end).inflate(1.0);
        LivingEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (LivingEntity e : player.level().getEntitiesOfClass(LivingEntity.class, box,
                en -> en != player && en.isAlive() && en instanceof net.minecraft.world.entity.Mob)) {
            double d = e.distanceToSqr(player);
            if (d < bestDist) {
                bestDist = d;
                best = e;
            }
        }
        return best;
    }
}
