package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DwarfRunemasterAbility extends AbilityBase {
    /**
     * Cooldown 1200 ticks (60 s); mana cost 30.
     */
    public DwarfRunemasterAbility() { super(20 * 60, 30); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // The caster's wall of runes: Resistance III and Absorption II for 200 ticks (10 s).
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_RESISTANCE, 200, 2));
        player.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.ABSORPTION, 200, 1));
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(8))) {
            if (e == player) continue;
            if (e instanceof ServerPlayer ally) {
                // Allies behind the bulwark get Resistance II for the same 10 s.
                ally.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.DAMAGE_RESISTANCE, 200, 1));
                continue;
            }
            // Mobs are thrown back from the caster; no damage is dealt.
            Vec3 away = new Vec3(e.getX() - player.getX(), 0, e.getZ() - player.getZ());
            if (away.lengthSqr() < 1.0E-4) continue;
            away = away.normalize();
            e.push(away.x * 1.2, 0.3, away.z * 1.2);
            e.hurtMarked = true;
        }
        // A ring of runes at the caster's feet, plus a few rising through the wall.
        for (int i = 0; i < 48; i++) {
            double a = (i / 48.0) * Math.PI * 2;
            level.sendParticles(ParticleTypes.ENCHANT, player.getX() + Math.cos(a) * 2.5, player.getY() + 0.2, player.getZ() + Math.sin(a) * 2.5, 1, 0, 0.3, 0, 0.05);
        }
        level.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1, player.getZ(), 40, 0.6, 1.0, 0.6, 0.5);
        level.playSound(null, player.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.PLAYERS, 1.0F, 0.6F);
        level.playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.2F, 0.8F);
        player.displayClientMessage(Component.literal("Runic Bulwark!").withStyle(ChatFormatting.GOLD), true);
        return true;
    }
}
