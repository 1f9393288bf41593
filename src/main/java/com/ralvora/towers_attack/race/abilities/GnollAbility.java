/*
 * Gives the activating player 50% more attack speed through a transient attribute modifier with
 * the id gnoll_frenzy. It records a 120-tick entry under the same name in ActiveEffectsState.
 * Angry particles, a growl and an action-bar message follow. The class itself holds no per-player
 * state.
 */
package com.ralvora.towers_attack.race.abilities;

import com.ralvora.towers_attack.skills.actives.ActiveEffectsState;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Frenzy.
 * Instantly enters a +50% attack speed frenzy for 6 seconds.
 */
public class GnollAbility extends AbilityBase {

    public GnollAbility() {
        super(900, 20);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        // Frenzy: +50% attack speed via transient modifier
        AttributeInstance attackSpeed = player.getAttribute(Attributes.ATTACK_SPEED);
        // With no attack speed attribute, neither the modifier nor the tracking entry is applied,
        // but the effects below still play and true is returned.
        if (attackSpeed != null) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "gnoll_frenzy");
            // Removing by id first lets a repeat activation replace the existing boost instead of
            // adding a second modifier under the same id.
            attackSpeed.removeModifier(id); // Remove existing before re-adding
            // ADD_MULTIPLIED_BASE adds 0.5 times the base value, so a base of 4.0 gains 2.0.
            attackSpeed.addTransientModifier(new AttributeModifier(id, 0.5,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
            // Track the frenzy for 6 seconds
            ActiveEffectsState.set(player, "gnoll_frenzy", 6 * 20);
        }

        ServerLevel level = player.serverLevel();
        for (int i = 0; i < 20; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 1.5;
            level.sendParticles(ParticleTypes.ANGRY_VILLAGER,
                player.getX() + Math.cos(a) * r, player.getY() + level.random.nextDouble() * 2,
                player.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.WOLF_GROWL,
            SoundSource.PLAYERS, 1.2f, 1.0f);
        player.displayClientMessage(Component.literal("Frenzy!").withStyle(ChatFormatting.RED), true);
        return true;
    }
}
