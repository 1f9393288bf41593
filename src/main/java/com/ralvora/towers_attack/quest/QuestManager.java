/*
 * Keeps three quest slots per player in server-side data attachments: a list of serialized quests
 * ordered by slot, plus refresh times, progress counters and a claimed list keyed by the slot
 * names in SLOT_IDS. ensureFreshQuests fills empty slots and rerolls expired ones, recordProgress
 * adds to the counters of matching unclaimed slots, and tryClaim compares a slot's counter with
 * its quest amount before marking it claimed and paying chips and GP. Changes are made on mutable
 * copies, written back as immutable copies and then sent with PlayerDataSync.syncIfServer.
 * recordProgress ignores actions until ensureFreshQuests has filled all three slots.
 */
package com.ralvora.towers_attack.quest;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.money.MoneyData;
import com.ralvora.towers_attack.network.PlayerDataSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server-side quest lifecycle:
 *  - Generates the 3 slot quests when they are missing.
 *  - Refreshes slots whose tier interval has elapsed.
 *  - Accumulates progress via recordProgress.
 *  - Pays rewards on claim.
 */
public final class QuestManager {

    /**
     * Only static members; no instances.
     */
    private QuestManager() {}

    /**
     * Position i in the active-quest list belongs to SLOT_IDS[i], and these names are the keys of
     * the refresh-time, progress and claimed attachments; the fill loop also relies on QuestTier
     * declaring DAILY, ERRAND, EPIC in this same order.
     */
    public static final String[] SLOT_IDS = {"daily", "errand", "epic"};

    /**
     * Any name outside the three slots yields null, which the refresh loop skips.
     */
    public static QuestTier tierForSlot(String slotId) {
        return switch (slotId) {
            case "daily"  -> QuestTier.DAILY;
            case "errand" -> QuestTier.ERRAND;
            case "epic"   -> QuestTier.EPIC;
            default       -> null;
        };
    }

    // ------------------------------------------------------------------
    // Quest serialization (stored in attachment as "|"-delimited strings)
    // ------------------------------------------------------------------

    /** Format: "TIER|OBJECTIVE|targetId|amount|chips|xp" */
    public static String serialize(Quest q) {
        // A null targetId becomes an empty field so there are always six fields, e.g. a kill-any
        // daily for 15 kills paying 75 and 75 becomes "DAILY|KILL_ANY||15|75|75".
        return q.tier().name() + "|" + q.objective().name() + "|"
                + (q.targetId() == null ? "" : q.targetId()) + "|"
                + q.amount() + "|" + q.rewardChips() + "|" + q.rewardXp();
    }

    @Nullable
    public static Quest deserialize(String s) {
        // The -1 limit keeps empty fields, so the empty targetId in "DAILY|KILL_ANY||15|75|75"
        // still counts and the split gives six parts.
        String[] p = s.split("\\|", -1);
        // Any other field count means the stored string cannot be read, so the slot is treated as
        // having no quest.
        if (p.length != 6) return null;
        try {
            return new Quest(
                    QuestTier.valueOf(p[0]),
                    QuestObjective.valueOf(p[1]),
                    p[2].isEmpty() ? null : p[2],
                    Integer.parseInt(p[3]),
                    Integer.parseInt(p[4]),
                    Integer.parseInt(p[5])
            );
        } catch (Exception e) {
            // An unknown enum name makes valueOf throw and a non-numeric count makes parseInt
            // throw; both end here as null, which recordProgress skips and tryClaim refuses.
            return null;
        }
    }

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    /** Generates any missing slots and refreshes expired ones. */
    public static void ensureFreshQuests(ServerPlayer player) {
        // Stored values are replaced with List.copyOf and Map.copyOf results, so each is copied
        // into a mutable collection before editing.
        List<String> active = new ArrayList<>(player.getData(ModAttachments.ACTIVE_QUESTS.get()));
        Map<String, Long> refreshTimes = new HashMap<>(player.getData(ModAttachments.QUEST_REFRESH_TIMES.get()));
        Map<String, Integer> progress = new HashMap<>(player.getData(ModAttachments.QUEST_PROGRESS.get()));
        List<String> claimed = new ArrayList<>(player.getData(ModAttachments.CLAIMED_QUESTS.get()));
        // Wall-clock time, so tier intervals keep running while the player is offline or the
        // server is stopped.
        long now = System.currentTimeMillis();
        boolean changed = false;

        // Fill missing slots
        while (active.size() < 3) {
            // The tier follows the list size: an empty list gets DAILY at index 0, then ERRAND at
            // 1 and EPIC at 2, each starting with the current time and zero progress.
            QuestTier tier = QuestTier.values()[active.size()];
            Quest q = QuestRegistry.roll(tier);
            active.add(serialize(q));
            refreshTimes.put(SLOT_IDS[active.size() - 1], now);
            progress.put(SLOT_IDS[active.size() - 1], 0);
            changed = true;
        }

        // Refresh expired slots
        for (int i = 0; i < 3; i++) {
            String slotId = SLOT_IDS[i];
            // A slot with no stored time counts from 0, so its elapsed time is huge and it rerolls
            // at once.
            long lastRefresh = refreshTimes.getOrDefault(slotId, 0L);
            long elapsed = now - lastRefresh;
            QuestTier tier = tierForSlot(slotId);
            if (tier == null) continue;
            // For DAILY the interval is 3,600,000 ms, so a slot last refreshed that long ago or
            // longer gets a new quest; its progress restarts at 0 and it leaves the claimed list,
            // which is the only way a claimed slot becomes claimable again.
            if (elapsed >= tier.getRefreshMillis()) {
                Quest q = QuestRegistry.roll(tier);
                active.set(i, serialize(q));
                refreshTimes.put(slotId, now);
                progress.put(slotId, 0);
                claimed.remove(slotId);
                changed = true;

                // Broadcast refresh
                Component msg = Component.literal("§6[Quest] §fA new " + tier.getDisplayName()
                        + " quest is available for §a" + player.getGameProfile().getName() + "§f.");
                // Sent to every player on the server, not only the owner.
                player.server.getPlayerList().broadcastSystemMessage(msg, false);
            }
        }

        // Attachments are written and synced only when a slot was added or rerolled, so a call
        // with nothing due sends nothing.
        if (changed) {
            player.setData(ModAttachments.ACTIVE_QUESTS.get(), List.copyOf(active));
            player.setData(ModAttachments.QUEST_REFRESH_TIMES.get(), Map.copyOf(refreshTimes));
            player.setData(ModAttachments.QUEST_PROGRESS.get(), Map.copyOf(progress));
            player.setData(ModAttachments.CLAIMED_QUESTS.get(), List.copyOf(claimed));
            PlayerDataSync.syncIfServer(player);
        }
    }

    @Nullable
    public static Quest getQuestAt(ServerPlayer player, int slotIndex) {
        List<String> active = player.getData(ModAttachments.ACTIVE_QUESTS.get());
        // Returns null before the slots are filled, for an index outside the list, or when the
        // stored string does not parse.
        if (slotIndex < 0 || slotIndex >= active.size()) return null;
        return deserialize(active.get(slotIndex));
    }

    public static int getProgress(ServerPlayer player, int slotIndex) {
        // slotIndex must be 0 to 2 or the array access throws; a slot with no stored counter reads
        // as 0.
        String slotId = SLOT_IDS[slotIndex];
        return player.getData(ModAttachments.QUEST_PROGRESS.get()).getOrDefault(slotId, 0);
    }

    public static boolean isClaimed(ServerPlayer player, int slotIndex) {
        // Same 0 to 2 index range as getProgress.
        return player.getData(ModAttachments.CLAIMED_QUESTS.get()).contains(SLOT_IDS[slotIndex]);
    }

    // ------------------------------------------------------------------
    // Progress tracking
    // ------------------------------------------------------------------

    /**
     * Called when the player performs an action that might advance a quest.
     *
     * @param objective  What type of action happened
     * @param targetId   The registry ID of the affected entity / block / item
     * @param amount     How much progress to add
     */
    public static void recordProgress(ServerPlayer player, QuestObjective objective,
                                      @Nullable String targetId, int amount) {
        List<String> active = new ArrayList<>(player.getData(ModAttachments.ACTIVE_QUESTS.get()));
        // Actions reported before ensureFreshQuests has filled the three slots are dropped.
        if (active.size() < 3) return; // Not initialised yet

        Map<String, Integer> progress = new HashMap<>(player.getData(ModAttachments.QUEST_PROGRESS.get()));
        boolean changed = false;

        for (int i = 0; i < 3; i++) {
            // A claimed slot stops counting until its next reroll.
            if (isClaimed(player, i)) continue;
            Quest q = deserialize(active.get(i));
            if (q == null || q.objective() != objective) continue;
            // targetId filter: quest targetId null means "any"; if set, must match
            if (q.targetId() != null && !q.targetId().equals(targetId)) continue;

            String slotId = SLOT_IDS[i];
            int current = progress.getOrDefault(slotId, 0);
            // Progress is not capped at the quest amount and keeps growing past it.
            int updated = current + amount;
            progress.put(slotId, updated);
            changed = true;
        }

        if (changed) {
            player.setData(ModAttachments.QUEST_PROGRESS.get(), Map.copyOf(progress));
            PlayerDataSync.syncIfServer(player);
        }
    }

    // ------------------------------------------------------------------
    // Claim
    // ------------------------------------------------------------------

    /**
     * Attempts to claim the reward for the quest at slotIndex.
     * @return true if the claim succeeded.
     */
    public static boolean tryClaim(ServerPlayer player, int slotIndex) {
        // Checks run in order: not yet claimed, quest readable, progress reached; only then is
        // anything written.
        if (isClaimed(player, slotIndex)) return false;
        Quest q = getQuestAt(player, slotIndex);
        if (q == null) return false;

        int progress = getProgress(player, slotIndex);
        // With amount 15, progress 14 refuses the claim and 15 or more allows it.
        if (progress < q.amount()) return false;

        // Mark claimed
        List<String> claimed = new ArrayList<>(player.getData(ModAttachments.CLAIMED_QUESTS.get()));
        claimed.add(SLOT_IDS[slotIndex]);
        // The slot is recorded as claimed before rewards are paid, so a repeated call returns
        // false at the first check.
        player.setData(ModAttachments.CLAIMED_QUESTS.get(), List.copyOf(claimed));

        // Pay rewards
        if (q.rewardChips() > 0) MoneyData.add(player, q.rewardChips());
        // Zero rewards are skipped, so the EARN_XP quests, whose rewardXp is 0, pay chips only.
        if (q.rewardXp()    > 0) PlayerLeveling.addGP(player, q.rewardXp());

        // Private confirmation to the claiming player; the next call announces it to everyone.
        player.displayClientMessage(
                Component.literal("§6[Quest] §fQuest complete! §a+" + q.rewardChips() + " Chips §7· §b+" +
                        q.rewardXp() + " XP").withStyle(ChatFormatting.GOLD), false);
        player.server.getPlayerList().broadcastSystemMessage(
                Component.literal("§6[Quest] §a" + player.getGameProfile().getName() + " §fcompleted a §6" + q.tier().getDisplayName() + " §fquest!"), false);

        // Sends the claimed list and any changed balances to the client after payment.
        PlayerDataSync.syncIfServer(player);
        return true;
    }
}
