package com.ralvora.towers_attack.classes;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Enforces the class progression rules:
 *
 * <ul>
 *   <li>Tier 1 classes (tree roots) are pickable from {@link #TIER_1_LEVEL}.</li>
 *   <li>Higher-tier classes require a level threshold AND the matching parent class.</li>
 * </ul>
 */
public final class ClassProgression {

    /** Level required to pick a tier-1 root class. */
    public static final int TIER_1_LEVEL = 10;

    /** Level for a tier-2 evolution (requires the matching Tier-1 parent). */
    public static final int TIER_2_LEVEL = 30;

    /** Level for a tier-3 class (requires the matching Tier-2 parent). */
    public static final int TIER_3_LEVEL = 60;

    private ClassProgression() {
    }

    /** Required level to pick a class of the given tier. */
    public static int requiredLevel(int tier) {
        return switch (tier) {
            case 1 -> TIER_1_LEVEL;
            case 2 -> TIER_2_LEVEL;
            case 3 -> TIER_3_LEVEL;
            // An unknown tier needs Integer.MAX_VALUE, so the level check in practice always
            // rejects it.
            default -> Integer.MAX_VALUE;
        };
    }

    /**
     * Returns {@code null} if the player can pick {@code target}, otherwise an
     * explanatory {@link Component} describing why not.
     */
    public static Component checkCanPick(ServerPlayer player, PlayerClass target) {
        PlayerClass current = ClassManager.getClass(player);
        // Choosing NONE is always allowed, with no level check.
        if (target == PlayerClass.NONE) {
            return null;
        }

        int reqLevel = requiredLevel(target.getTier());
        // The level is checked before the parent, so an underlevelled player sees the level
        // message first.
        if (player.experienceLevel < reqLevel) {
            return Component.literal("Requires level " + reqLevel);
        }

        if (target.getTier() == 1) {
            // A root class can only be taken from NONE. Moving between roots is refused.
            if (current != PlayerClass.NONE) {
                return Component.literal("You already have a class.");
            }
            return null;
        }

        // The parent must equal the current class exactly. A tier-3 player cannot take a tier-2
        // class, and a missing parent shows as "???".
        if (target.getParent() != current) {
            String parentName = target.getParent() != null ? target.getParent().getDisplayName() : "???";
            return Component.literal("You must be a " + parentName + " first.");
        }

        return null;
    }

    public static boolean canPick(ServerPlayer player, PlayerClass target) {
        return checkCanPick(player, target) == null;
    }
}
