package com.ralvora.towers_attack.awakening;

/**
 * Picks the cutscene animation for each awakening type.
 * Unknown or missing types fall back to {@code "default"}.
 */
public final class AwakeningAnimations {

    private AwakeningAnimations() {}

    /** Returns the animation id to use for this awakening type. */
    public static String pickAnimationId(AwakeningType type) {
        // Switching on a null enum throws NullPointerException, so null is mapped to "default"
        // first.
        if (type == null) return "default";
        return switch (type) {
            case HERO       -> "hero";
            case SAGE       -> "sage";
            case DEMON_LORD -> "demon";
            default         -> "default";
        };
    }
}
