package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Voodoo Regen: curses the mobs around the shaman and feeds their life to the shaman's
 * regeneration. Always succeeds, so the cooldown always starts.
 */
public class TrollShamanAbility extends AbilityBase {

    private static final double RADIUS = 8.0;

    public TrollShamanAbility() {
        super(1500, 30);
    }

    @Override
    protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();

        // The shaman's own regeneration: Regeneration III for 200 ticks (10 s).
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 2));

        int cursed = 0;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class,
                player.getBoundingBox().inflate(RADIUS))) {
            if (e == player) continue;
            if (e instanceof ServerPlayer ally) {
                // Other players in range share a weaker charm: Regeneration II for 10 s.
                ally.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 200, 1));
                continue;
            }
            // The curse: Wither I and Weakness I for 120 ticks (6 s).
            e.addEffect(new MobEffectInstance(MobEffects.WITHER, 120, 0));
            e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 0));
            level.sendParticles(ParticleTypes.WITCH, e.getX(), e.getY() + 1, e.getZ(),
                    10, 0.4, 0.6, 0.4, 0.05);
            cursed++;
        }
        // Each cursed mob gives the shaman 2 health at once, capped at 12 (six mobs).
        if (cursed > 0) {
            player.heal(Math.min(cursed * 2f, 12f));
        }

        // Hearts rising around the shaman.
        for (int i = 0; i < 30; i++) {
            double a = level.random.nextDouble() * Math.PI * 2;
            double r = level.random.nextDouble() * 1.5;
            level.sendParticles(ParticleTypes.HEART,
                    player.getX() + Math.cos(a) * r,
                    player.getY() + level.random.nextDouble() * 2,
                    player.getZ() + Math.sin(a) * r,
                    1, 0, 0.05, 0, 0);
        }

        level.playSound(null, player.blockPosition(),
                SoundEvents.EVOKER_CAST_SPELL, SoundSource.PLAYERS, 1.2f, 0.8f);

        player.displayClientMessage(Component.literal("Voodoo Regen!")
                .withStyle(ChatFormatting.DARK_GREEN), true);
        return true;
    }
}
