package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class MinotaurWarlordAbility extends AbilityBase {
    public MinotaurWarlordAbility() { super(900, 25); }
    @Override protected boolean onActivate(ServerPlayer player) {
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 160, 1));
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 160, 0));
        // A null player argument sends the roar to all nearby players, the caster included.
        player.level().playSound(null, player.blockPosition(), SoundEvents.RAVAGER_ROAR, SoundSource.PLAYERS, 1.2f, 0.9f);
        player.displayClientMessage(Component.literal("Earthshaker!").withStyle(ChatFormatting.RED), true);
        return true;
    }
}
