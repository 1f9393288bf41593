/*
 * Keeps counts of awakening quest progress for each player, keyed by quest id, and raises them
 * from game events. These events are monster kills, illager-type kills, boss kills, mining lapis
 * ore, right-clicking an enchanting table and crafting three mod items. Every increase goes
 * through addProgress, which acts only for server players and writes back a new map to the
 * attachment. getProgress reads a count, giving 0 for a quest not yet started.
 */
package com.ralvora.towers_attack.awakening;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.item.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class AwakeningQuestManager {

    /**
     * Copies the stored map, merges the amount in and sets the copy, so the attachment is replaced
     * rather than edited in place. For example, a stored 4 plus 1 becomes 5, and a missing id
     * starts at the amount.
     */
    public static void addProgress(Player player, String questId, int amount) {
        if (!(player instanceof ServerPlayer)) return;
        Map<String, Integer> data = new HashMap<>(player.getData(ModAttachments.AWAKENING_PROGRESS.get()));
        data.merge(questId, amount, Integer::sum);
        player.setData(ModAttachments.AWAKENING_PROGRESS.get(), data);
    }

    /**
     * Has no server check, so it reads whatever data is present on either side.
     */
    public static int getProgress(Player player, String questId) {
        return player.getData(ModAttachments.AWAKENING_PROGRESS.get()).getOrDefault(questId, 0);
    }

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        // Credit goes only when the damage source's causing entity is a player.
        if (event.getSource().getEntity() instanceof Player player) {
            // The checks are independent, so one death can raise several counters; a Pillager is
            // also a Monster, so it adds to both kill_total and slay_illagers.
            if (event.getEntity() instanceof Monster) addProgress(player, "kill_total", 1);
            if (event.getEntity() instanceof Pillager || event.getEntity() instanceof Vindicator ||
                    event.getEntity() instanceof Evoker || event.getEntity() instanceof Ravager ||
                    event.getEntity() instanceof Witch || event.getEntity() instanceof Illusioner) {
                addProgress(player, "slay_illagers", 1);
            }
            if (event.getEntity() instanceof WitherBoss) addProgress(player, "kill_wither", 1);
            if (event.getEntity() instanceof EnderDragon) addProgress(player, "kill_dragon", 1);
            if (event.getEntity() instanceof Warden) addProgress(player, "kill_warden", 1);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            // Both the normal and deepslate lapis ore count; only breaks by a server-side player
            // are counted.
            if (event.getState().is(Blocks.LAPIS_ORE) || event.getState().is(Blocks.DEEPSLATE_LAPIS_ORE)) {
                addProgress(player, "mine_lapis", 1);
            }
        }
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.RightClickBlock event) {
        // Any right-click on an enchanting table by a player with at least 3 levels costs 3 levels
        // and counts once, whether or not an enchantment follows. The event is not canceled, so
        // the table still opens. With fewer than 3 levels nothing happens.
        if (event.getLevel().getBlockState(event.getPos()).is(Blocks.ENCHANTING_TABLE)) {
            if (event.getEntity() instanceof ServerPlayer player) {
                if (player.experienceLevel >= 3) {
                    // Deduct levels
                    player.giveExperienceLevels(-3);
                    addProgress(player, "enchant_items", 1);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onCraft(PlayerEvent.ItemCraftedEvent event) {
        // Each matching craft event adds 1 however many items it yields; addProgress ignores
        // players that are not ServerPlayer.
        if (event.getCrafting().is(ModItems.CROWN_OF_THE_ABYSS.get())) addProgress(event.getEntity(), "craft_crown", 1);
        if (event.getCrafting().is(ModItems.BLADE_OF_THE_MARTYR.get())) addProgress(event.getEntity(), "craft_blade", 1);
        if (event.getCrafting().is(ModItems.EYE_OF_ETERNITY.get())) addProgress(event.getEntity(), "craft_eye", 1);
    }
}
