/*
 * Pushes a player's server-side progress to that player's client as a series of separate packets:
 * stats and mana, awakening, quests, money, death penalty, class, titles, race and skills.
 * syncIfServer lets shared code call it with any Player and does nothing for a non-server player.
 * Each packet is built from the attachment values at the moment of the call.
 */
package com.ralvora.towers_attack.network;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.classes.ClassQuestTracker;
import com.ralvora.towers_attack.death.DeathPenalty;
import com.ralvora.towers_attack.leveling.ManaEvents;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.money.MoneyData;
import com.ralvora.towers_attack.skills.SkillCooldowns;
import com.ralvora.towers_attack.titles.TitleManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Utility to sync all player attachment data to the client.
 */
public class PlayerDataSync {

    /** Syncs all data to the player if they're a ServerPlayer. */
    public static void syncIfServer(Player player) {
        if (player instanceof ServerPlayer sp) {
            sendToClient(sp);
        }
    }

    /** Sends all attachment data to the client. */
    public static void sendToClient(ServerPlayer player) {
        // This packet is built first but sent after the class packet, so its stat and mana values
        // are read before the other packets go out.
        SyncPlayerDataPacket pkt = new SyncPlayerDataPacket(
            player.getData(ModAttachments.GRAND_POINTS),
            PlayerLeveling.getSP(player),
            player.getData(ModAttachments.RESET_POINTS),
            player.getData(ModAttachments.STRENGTH),
            player.getData(ModAttachments.VITALITY),
            player.getData(ModAttachments.STAMINA),
            player.getData(ModAttachments.MANA_STAT),
            player.getData(ModAttachments.CRIT),
            ManaEvents.getMana(player),
            ManaEvents.getMaxMana(player)
        );
        PacketDistributor.sendToPlayer(player, new SyncAwakeningProgressPacket(player.getData(ModAttachments.AWAKENING_PROGRESS)));
        PacketDistributor.sendToPlayer(player, new QuestSyncPacket(player.getData(ModAttachments.ACTIVE_QUESTS), player.getData(ModAttachments.QUEST_PROGRESS), player.getData(ModAttachments.CLAIMED_QUESTS)));
        // Money is clamped before the int cast: a balance of 3,000,000,000 is sent as
        // 2,147,483,647 instead of wrapping to a negative number.
        PacketDistributor.sendToPlayer(player, new SyncMoneyPacket((int) Math.min(Integer.MAX_VALUE, MoneyData.get(player))));
        // The client receives the time left on the death penalty in milliseconds.
        long penaltyRemaining = DeathPenalty.remainingMs(player);
        PacketDistributor.sendToPlayer(player, new SyncDeathPenaltyPacket(penaltyRemaining));
        // Besides the stored class data, this packet carries a quest-complete flag computed at
        // this moment by ClassQuestTracker.
        PacketDistributor.sendToPlayer(player, new ClassSyncPacket(player.getData(ModAttachments.PLAYER_CLASS), player.getData(ModAttachments.CLASS_TRIAL_COMPLETE),
            player.getData(ModAttachments.CLASS_TRIAL_PROGRESS), player.getData(ModAttachments.CLASS_QUEST_PROGRESS), ClassQuestTracker.isCurrentQuestComplete(player)));
        PacketDistributor.sendToPlayer(player, pkt);
        TitleManager.sync(player);
        // Race is sent by its id rather than as the attachment object.
        PacketDistributor.sendToPlayer(player, new SyncRacePacket(player.getData(ModAttachments.RACE).getId()));
        PacketDistributor.sendToPlayer(player, new SyncSkillDataPacket(player.getData(ModAttachments.CURRENT_SKILL_TREE), player.getData(ModAttachments.SKILL_POINTS), player.getData(ModAttachments.PURCHASED_SKILL_NODES), SkillCooldowns.snapshot(player)));
    }
}
