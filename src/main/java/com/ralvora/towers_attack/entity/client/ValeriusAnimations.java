/*
 * Declares sixteen keyframe-less AnimationDefinitions as shared static constants. They are built
 * once when the class loads, and every caller reads the same instances. Four of them loop: PURSUE,
 * CHARGE, BANK and HOVER. The rest play once.
 */
package com.ralvora.towers_attack.entity.client;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * Placeholders for Valerius's animations, one per animation state of ValeriusEntity: each has the
 * length and looping that ValeriusModel blends by, and no keyframes.
 */
public class ValeriusAnimations {
    /**
     * withLength takes seconds. A looping definition starts over when it reaches its length. A
     * one-shot definition ends at its length: PHASE_TRANSITION, for example, lasts 2.75 s, which
     * is 55 ticks at 20 ticks per second.
     */
    public static final AnimationDefinition
            PURSUE = AnimationDefinition.Builder.withLength(2.0F).looping().build(),
            PHASE_TRANSITION = AnimationDefinition.Builder.withLength(2.75F).build(),
            CHARGE = AnimationDefinition.Builder.withLength(1.0F).looping().build(),
            THRUST = AnimationDefinition.Builder.withLength(1.0F).build(),
            SWEEP = AnimationDefinition.Builder.withLength(1.0F).build(),
            HEAVY_CLEAVE = AnimationDefinition.Builder.withLength(1.5F).build(),
            WIDE_CLEAVE = AnimationDefinition.Builder.withLength(1.25F).build(),
            AERIAL_RISE = AnimationDefinition.Builder.withLength(1.5F).build(),
            AERIAL_DESCEND = AnimationDefinition.Builder.withLength(1.25F).build(),
            SHOVE = AnimationDefinition.Builder.withLength(0.75F).build(),
            RECOVER = AnimationDefinition.Builder.withLength(1.5F).build(),
            DIVINE_PURSUIT = AnimationDefinition.Builder.withLength(1.5F).build(),
            BANK = AnimationDefinition.Builder.withLength(2.0F).looping().build(),
            AERIAL_SWEEP = AnimationDefinition.Builder.withLength(1.25F).build(),
            DESCENDING_CUT = AnimationDefinition.Builder.withLength(1.25F).build(),
            HOVER = AnimationDefinition.Builder.withLength(3.0F).looping().build();
}
