// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType: a kind of damage (death message id, hunger cost).
package net.minecraft.world.damagesource;

/** {@code msgId} names the death message {@code death.attack.<msgId>}. */
public record DamageType(String msgId, float exhaustion) {
}
