/*
 * Sorts living mobs into four reward tiers using a fixed boss list, their spawn category and their
 * maximum health. GPEventHandler uses the tier for its GP multiplier and uses isBoss for the
 * first-kill check.
 */
package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.entity.ModEntities;

import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;

public class MobClassifier {

    public enum MobClass { PASSIVE, NORMAL, ELITE, BOSS }

    // HP thresholds for boss/elite classification
    private static final float ELITE_HP_THRESHOLD = 60F;
    private static final float BOSS_HP_THRESHOLD  = 150F;

    // Explicit boss whitelist — these override HP checks
    private static final Set<EntityType<?>> BOSS_TYPES = Set.of(
        EntityType.WITHER,
        EntityType.ENDER_DRAGON,
        ModEntities.VALERIUS.get(),
        EntityType.WARDEN
    );

    public static MobClass classify(LivingEntity entity) {
        // Listed types count as bosses before the category test, so they never fall to PASSIVE.
        if (BOSS_TYPES.contains(entity.getType())) return MobClass.BOSS;
        // Any non-MONSTER type is PASSIVE whatever its health, whereas isBoss below skips this
        // test.
        if (entity.getType().getCategory() != MobCategory.MONSTER) return MobClass.PASSIVE;
        float hp = entity.getMaxHealth();
        // Example: max health 59 is NORMAL, 60 to 149 is ELITE, and 150 or more is BOSS.
        if (hp >= BOSS_HP_THRESHOLD) return MobClass.BOSS;
        if (hp >= ELITE_HP_THRESHOLD) return MobClass.ELITE;
        return MobClass.NORMAL;
    }

    public static boolean isBoss(LivingEntity entity) {
        return BOSS_TYPES.contains(entity.getType()) || entity.getMaxHealth() >= BOSS_HP_THRESHOLD;
    }
}
