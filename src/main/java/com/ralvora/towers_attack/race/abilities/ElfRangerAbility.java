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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ElfRangerAbility extends AbilityBase {
    private static final double RANGE = 20.0;
    private static final float DAMAGE = 8.0F;

    /**
     * Cooldown 800 ticks (40 s); mana cost 20.
     */
    public ElfRangerAbility() { super(20 * 40, 20); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Vec3 end = eye.add(look.scale(RANGE));
        int hits = 0;
        // The shot pierces: every non-player entity along the 20-block line is hit, not only the
        // first.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, new AABB(eye, end).inflate(1.0))) {
            if (e == player) continue;
            if (e instanceof ServerPlayer) continue;
            Vec3 center = e.position().add(0, e.getBbHeight() / 2, 0);
            // look is a unit vector, so proj is the distance along the shot; entities behind the
            // eye or past 20 blocks are skipped.
            double proj = center.subtract(eye).dot(look);
            if (proj < 0 || proj > RANGE) continue;
            // The distance from the line must be under the entity's width plus 0.5.
            if (center.distanceTo(eye.add(look.scale(proj))) >= e.getBbWidth() + 0.5) continue;
            e.hurt(player.damageSources().playerAttack(player), DAMAGE);
            // Glowing for 5 s marks every target the arrow went through.
            e.addEffect(new MobEffectInstance(net.minecraft.world.effect.MobEffects.GLOWING, 100, 0));
            hits++;
        }
        // Visual line along the full length of the shot.
        for (double d = 0; d < RANGE; d += 0.5) {
            Vec3 p = eye.add(look.scale(d));
            level.sendParticles(ParticleTypes.CRIT, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
        level.playSound(null, player.blockPosition(), SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F, 1.4F);
        player.displayClientMessage(Component.literal("Piercing Shot!").withStyle(ChatFormatting.GREEN), true);
        // Reports failure when nothing was hit, though the sound and message have still played.
        return hits > 0;
    }
}
