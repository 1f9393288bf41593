package com.ralvora.towers_attack.money;

import com.ralvora.towers_attack.event.MobClassifier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Computes a Gold value for killing a mob. The reward is a function of:
 *
 *   base = mobMaxHealth × 0.25 + mobAttackDamage × 0.5
 *   tier = passive 0.5 / normal 1.0 / elite 2.0 / boss 5.0–8.0
 *
 * Baby mobs are discounted to 75%. The reward is always at least 1.
 */
public final class MoneyKillValue {
    private MoneyKillValue() {}

    public static long value(LivingEntity mob, boolean firstBossOfTier) {
        // A missing attribute falls back to 10 health and 3 attack; a negative attack counts as 0.
        double hp = mob.getAttribute(Attributes.MAX_HEALTH) != null
            ? mob.getAttributeValue(Attributes.MAX_HEALTH)
            : 10.0;
        double atk = mob.getAttribute(Attributes.ATTACK_DAMAGE) != null
            ? Math.max(0.0, mob.getAttributeValue(Attributes.ATTACK_DAMAGE))
            : 3.0;

        // A 20-health, 3-attack mob gives base 6.5. A normal adult pays round(6.5) = 7, and a baby
        // pays round(4.875) = 5.
        double base = hp * 0.25 + atk * 0.5;

        MobClassifier.MobClass cls = MobClassifier.classify(mob);
        double tier = switch (cls) {
            case PASSIVE -> 0.5;
            case NORMAL  -> 1.0;
            case ELITE   -> 2.0;
            case BOSS    -> firstBossOfTier ? 8.0 : 5.0;
        };

        if (mob.isBaby()) tier *= 0.75;

        long reward = Math.round(base * tier);
        // The floor of 1 covers tiny passive mobs. For example, 1 health and 0 attack gives 0.125,
        // which rounds to 0 and is raised to 1.
        return Math.max(1L, reward);
    }
}
