/*
 * Rewards a player who gets kill credit for a non-player mob. It records the kill for titles,
 * grants GP scaled by the mob's health, attack and tier, adds chips, and rolls a rare skill book
 * drop. MobClassifier supplies the tier, and BossKillTracker decides whether a boss kill is the
 * player's first. That single first-kill result feeds both the GP amount and the chip amount.
 */
package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.item.custom.SkillBookItem;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.money.MoneyData;
import com.ralvora.towers_attack.money.MoneyKillValue;
import com.ralvora.towers_attack.titles.TitleManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * Awards GP on mob kills, records kills for titles and rolls skill book drops.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public class GPEventHandler {

    /** Chance a living mob drops a random skill book upon death. */
    private static final double SKILL_BOOK_DROP_CHANCE = 0.001; // 0.1%

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        LivingEntity mob = event.getEntity();
        if (mob instanceof Player) return;
        // Kills with no player credit, such as deaths from the environment, give nothing.
        if (!(mob.getKillCredit() instanceof Player player)) return;

        TitleManager.recordKill(player, mob);

        boolean isBoss = MobClassifier.isBoss(mob);
        // isFirstKill is only asked for bosses, so non-boss kills leave the tracker untouched.
        boolean bossFirstKill = isBoss && BossKillTracker.isFirstKill(player, mob);

        int gp = calculateGpReward(player, mob, bossFirstKill);
        if (gp > 0) {
            PlayerLeveling.addGP(player, gp);
            // The true flag shows the gain in the action bar; a reward that rounds to 0 shows
            // nothing.
            player.displayClientMessage(Component.literal("+" + gp + " XP"), true);
        }
        // Chips for the kill, with the same first-boss result as the GP (the tracker's flag is
        // used up by the call above).
        MoneyData.add(player, MoneyKillValue.value(mob, bossFirstKill));

        tryDropSkillBook(player, mob);
    }

    private static int calculateGpReward(Player killer, LivingEntity mob, boolean bossFirstKill) {
        // Missing attributes fall back to 10 health and 5 attack; a negative attack is clamped to
        // 0, which makes the base and the reward 0.
        double maxHP = mob.getAttribute(Attributes.MAX_HEALTH) != null
                ? mob.getAttributeValue(Attributes.MAX_HEALTH) : 10.0;
        double atk = mob.getAttribute(Attributes.ATTACK_DAMAGE) != null
                ? Math.max(0, mob.getAttributeValue(Attributes.ATTACK_DAMAGE)) : 5.0;
        // Example: 20 health and 3 attack give sqrt(60) ≈ 7.75, which rounds to 8 at NORMAL; a
        // baby gets 7.75 × 1.25 ≈ 9.68, which rounds to 10.
        double base = Math.sqrt(maxHP) * Math.sqrt(atk);

        double multiplier = switch (MobClassifier.classify(mob)) {
            case PASSIVE -> 1.0;
            case NORMAL  -> 1.0;
            case ELITE   -> 1.5;
            case BOSS    -> bossFirstKill ? 2.0 : 1.5;
        };

        if (mob.isBaby()) multiplier *= 1.25;

        return (int) Math.round(multiplier * base);
    }

    // ── Skill book drops ──────────────────────────────────────────────────────

    private static void tryDropSkillBook(Player killer, LivingEntity mob) {
        if (mob instanceof Player) return;
        // Passes with probability 0.001; any roll of 0.001 or more returns.
        if (killer.getRandom().nextDouble() >= SKILL_BOOK_DROP_CHANCE) return;

        List<DeferredItem<SkillBookItem>> books = ModItems.ALL_SKILL_BOOKS();
        // Picks uniformly among the books in the list; an empty list would make nextInt throw.
        DeferredItem<SkillBookItem> chosen = books.get(killer.getRandom().nextInt(books.size()));
        mob.spawnAtLocation(chosen.toStack(), 0.0F);

        killer.displayClientMessage(
                Component.literal("A skill book drops from the corpse!")
                         .withStyle(ChatFormatting.LIGHT_PURPLE), true);
    }
}
