/*
 * Strikes a point eight blocks along the player's gaze: each non-player living entity in a box
 * around it takes magic damage and an upward shove. Flames, a block-safe explosion, a sound and an
 * action-bar message follow, and onActivate returns true.
 */
package com.ralvora.towers_attack.race.abilities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GoblinBombardierAbility extends AbilityBase {
    public GoblinBombardierAbility() { super(1000, 25); }
    @Override protected boolean onActivate(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // Eye position plus the unit look vector times 8. Looking along +X from an eye at (0, 65,
        // 0) gives (8, 65, 0), and the box below reaches 4 blocks each way from there.
        Vec3 center = player.getEyePosition().add(player.getLookAngle().scale(8));
        // Cluster bomb 8 blocks ahead: AoE 8 damage + knockback + small explosion.
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, new AABB(center.subtract(4,4,4), center.add(4,4,4)))) {
            if (e == player || e instanceof ServerPlayer) continue;
            e.hurt(player.damageSources().magic(), 8f);
            e.push(0, 0.6, 0);
            // Marking the entity makes the server send its new velocity to clients, so the 0.6
            // upward shove shows at once.
            e.hurtMarked = true;
        }
        for (int i = 0; i < 30; i++) {
            double a = level.random.nextDouble() * Math.PI * 2, r = level.random.nextDouble() * 4;
            level.sendParticles(ParticleTypes.FLAME, center.x + Math.cos(a)*r, center.y + level.random.nextDouble()*2, center.z + Math.sin(a)*r, 1, 0,0.05,0,0.02);
        }
        // ExplosionInteraction.NONE keeps this power-2 blast from breaking blocks.
        level.explode(player, center.x, center.y, center.z, 2.0f, Level.ExplosionInteraction.NONE);
        level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 1.5f, 0.9f);
        player.displayClientMessage(Component.literal("Cluster Bomb!").withStyle(ChatFormatting.RED), true);
        return true;
    }
}
