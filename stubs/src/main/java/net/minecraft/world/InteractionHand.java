// Stand-in for Minecraft's net.minecraft.world.InteractionHand: main or off hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
