/*
 * Each handler turns a server-side action into an objective type, a registry id string such as
 * "minecraft:zombie" and an amount for QuestManager.recordProgress. Quest refresh runs on login
 * and, through a tick counter, over all online players.
 */
package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.quest.QuestManager;
import com.ralvora.towers_attack.quest.QuestObjective;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Watches game events (kills, block breaks, crafts, eating) and records
 * matching quest progress for the acting player via
 * {@link QuestManager#recordProgress}.
 *
 * Also refreshes quests periodically on server tick and on login.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public class QuestEventHandler {

    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        tickCounter++;
        // At the normal 20 ticks per second, 1200 ticks is 60 seconds. This counter is separate
        // from the one in the death-penalty sweep.
        if (tickCounter < 1200) return; // ~once a minute
        tickCounter = 0;
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            QuestManager.ensureFreshQuests(player);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            QuestManager.ensureFreshQuests(sp);
        }
    }

    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        LivingEntity killed = event.getEntity();
        // Killing a player never counts toward kill quests.
        if (killed instanceof Player) return;

        // Kill credit goes to the last attacker recorded on the victim, so kills credited to a
        // non-player or to nobody are ignored.
        LivingEntity credit = killed.getKillCredit();
        if (!(credit instanceof ServerPlayer player)) return;

        String id = BuiltInRegistries.ENTITY_TYPE.getKey(killed.getType()).toString();
        boolean hostile = killed.getType().getCategory() == MobCategory.MONSTER;

        // Every non-player kill counts toward KILL_TYPE for its own type, while KILL_ANY takes
        // only MONSTER-category kills and has no target id. A zombie adds 1 to both, but a cow
        // adds only to KILL_TYPE.
        QuestManager.recordProgress(player, QuestObjective.KILL_TYPE, id, 1);
        if (hostile) {
            QuestManager.recordProgress(player, QuestObjective.KILL_ANY, null, 1);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            String id = BuiltInRegistries.BLOCK.getKey(event.getState().getBlock()).toString();
            // The broken block's registry id is the target, and each block adds one.
            QuestManager.recordProgress(player, QuestObjective.MINE_BLOCK, id, 1);
        }
    }

    @SubscribeEvent
    public static void onCraft(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ItemStack stack = event.getCrafting();
        if (stack.isEmpty()) return;
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        // Progress is the crafted stack size, so a recipe that yields four planks adds 4, not 1.
        QuestManager.recordProgress(player, QuestObjective.CRAFT_ITEM, id, stack.getCount());
    }

    // Eating: LivingEntityUseItemEvent.Finish fires when any item finishes
    // being used (eating, drinking potions, etc.) — filter to foods only.
    @SubscribeEvent
    public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ItemStack stack = event.getItem();
        if (stack.isEmpty()) return;
        // Only items with food properties count, so finishing a potion ends here without progress.
        boolean isFood = stack.getItem().getFoodProperties(stack, player) != null;
        if (!isFood) return;

        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        QuestManager.recordProgress(player, QuestObjective.EAT_FOOD, id, 1);
    }

    // Intentionally empty listener; level-up progress is not recorded here.
    @SubscribeEvent
    public static void onLevelUp(PlayerEvent.PlayerLoggedInEvent event) {
    }
}
