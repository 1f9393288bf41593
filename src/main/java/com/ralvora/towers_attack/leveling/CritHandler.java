package com.ralvora.towers_attack.leveling;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.classes.ClassManager;
import com.ralvora.towers_attack.classes.ClassQuestTracker;
import com.ralvora.towers_attack.classes.PlayerClass;
import com.ralvora.towers_attack.race.Race;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class CritHandler {

    public static final double CRIT_MULTIPLIER = 1.5;

    /**
     * Returns the total crit chance (%) for a player: race bonus, crit points (death penalty and
     * prestige applied) and the held weapon's forged crit effects.
     */
    public static int getCritChance(ServerPlayer player) {
        Race race = player.getData(ModAttachments.RACE.get());
        int bonus = PlayerStats.getEffectiveStat(player, StatType.CRIT);
        // Stored each tick by ItemAttributeModifierHandler, already in percent; 0 when absent.
        double forged = player.getPersistentData().getDouble("gimr_effect_crit");
        // The sum is truncated toward zero, so a race bonus of 2.7 plus 3 effective points gives
        // 5.
        return (int) (race.getBonusCrit() + bonus + forged);
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getEntity() instanceof LivingEntity)) return;

        // Class quests: hits landed and damage dealt (before any crit)
        PlayerClass cls = ClassManager.getClass(player);
        if (cls == PlayerClass.MONK) ClassQuestTracker.addProgress(player, "monk_hits", 1);
        if (cls == PlayerClass.HEXBLADE) ClassQuestTracker.addProgress(player, "hex_dmg", (int) event.getAmount());
        if (cls == PlayerClass.BOMBER) ClassQuestTracker.addProgress(player, "bomb_dmg", (int) event.getAmount());

        int crit = getCritChance(player);
        if (crit <= 0) return;

        // nextInt(100) yields 0 to 99, so crit works as a percent and any value of 100 or more
        // always crits.
        if (player.getRandom().nextInt(100) < crit) {
            // Scales the hit by 1.5, so 8 damage becomes 12.
            event.setAmount((float)(event.getAmount() * CRIT_MULTIPLIER));
            if (cls == PlayerClass.ASSASSIN) ClassQuestTracker.addProgress(player, "assassin_crits", 1);
            if (cls == PlayerClass.DUELIST) ClassQuestTracker.addProgress(player, "duel_crits", 1);
            player.serverLevel().sendParticles(
                ParticleTypes.CRIT,
                event.getEntity().getX(),
                event.getEntity().getY() + 1.0,
                event.getEntity().getZ(),
                5, 0.3, 0.3, 0.3, 0.1
            );
        }
    }
}
