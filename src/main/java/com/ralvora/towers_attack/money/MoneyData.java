package com.ralvora.towers_attack.money;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.network.PlayerDataSync;
import com.ralvora.towers_attack.quest.QuestManager;
import com.ralvora.towers_attack.quest.QuestObjective;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Static helper for reading and mutating the player's Gold. It keeps clamping,
 * client sync, and the spend-if-enough check in one place.
 *
 * The attachment stores an int; the API works in long and clamps into the
 * int range when storing.
 */
public final class MoneyData {
    private MoneyData() {}

    public static long get(Player player) {
        // A missing value reads as 0 Gold.
        Integer cur = player.getData(ModAttachments.CHIPS.get());
        return cur == null ? 0L : cur;
    }

    /**
     * The cap matches the int attachment, so the cast in set cannot wrap.
     */
    private static final int CAP = Integer.MAX_VALUE; // ≈2.1B Gold

    public static void set(Player player, long amount) {
        // A negative result stores 0; 3,000,000,000 stores 2,147,483,647.
        long clamped = Math.max(0L, Math.min(CAP, amount));
        player.setData(ModAttachments.CHIPS.get(), (int) clamped);
        if (player instanceof ServerPlayer sp) {
            PlayerDataSync.sendToClient(sp);
        }
    }

    public static void add(Player player, long delta) {
        // Zero or negative deltas are ignored, so Gold is only lowered through trySpend or set.
        if (delta <= 0) return;
        set(player, get(player) + delta);
        // Chips earned count for "earn chips" quests.
        if (player instanceof ServerPlayer sp) QuestManager.recordProgress(sp, QuestObjective.EARN_CHIPS, null, (int) Math.min(Integer.MAX_VALUE, delta));
    }

    /** Spends {@code amount} if the player can afford it. Returns true on success. */
    public static boolean trySpend(Player player, long amount) {
        // A zero or negative amount fails and leaves the balance unchanged.
        if (amount <= 0) return false;
        long cur = get(player);
        if (cur < amount) return false;
        set(player, cur - amount);
        return true;
    }

    /** Format a Gold value with grouping separators: "1,234". */
    public static String format(long amount) {
        return String.format("%,d", amount);
    }
}
