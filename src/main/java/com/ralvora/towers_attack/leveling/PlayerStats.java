/*
 * Reads and changes the player's five stat attachments, mapping each stat to its attachment. After
 * a change it pushes the new value into StatAttributes and, on the server, syncs the player data
 * to the client. Effective values combine the raw stat with the death penalty and a prestige
 * multiplier. Reset points gate paid resets, and a claw-back trims stat totals to three points per
 * level.
 */
package com.ralvora.towers_attack.leveling;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.death.DeathPenalty;
import com.ralvora.towers_attack.network.PlayerDataSync;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;

public class PlayerStats {
    /**
     * The switch is exhaustive, so adding a StatType fails to compile until it is mapped here.
     */
    private static DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> attachmentFor(StatType type) {
        return switch (type) {
            case STRENGTH -> ModAttachments.STRENGTH;
            case VITALITY -> ModAttachments.VITALITY;
            case STAMINA -> ModAttachments.STAMINA;
            case MANA -> ModAttachments.MANA_STAT;
            case CRIT -> ModAttachments.CRIT;
        };
    }

    public static int getStat(Player player, StatType type) {
        return player.getData(attachmentFor(type).get());
    }

    /**
     * Returns the stat's contribution to damage/effect calculations:
     * base stat value, adjusted by the death penalty
     * and prestige level bonuses.
     */
    public static int getEffectiveStat(Player player, StatType type) {
        // The death penalty applies first, then the prestige factor, and the cast truncates: raw 7
        // left unchanged by the penalty with prestige 1 gives 7 * 1.1 = 7.7, so 7.
        int raw = getStat(player, type);
        int prestige = player.getData(ModAttachments.PRESTIGE_LEVEL.get());
        double prestigeBonus = 1.0 + (prestige * 0.10); // 10% more effective per prestige
        int afterPenalty = DeathPenalty.applyPenalty(player, raw);
        return (int)(afterPenalty * prestigeBonus);
    }

    public static boolean allocatePoint(Player player, StatType type) {
        // With fewer than 1 SP it returns false and changes nothing.
        if (PlayerLeveling.getSP(player) < 1) return false;
        int current = getStat(player, type);
        player.setData(attachmentFor(type).get(), current + 1);
        StatAttributes.apply(player, type, getEffectiveStat(player, type));
        PlayerDataSync.syncIfServer(player);
        return true;
    }

    public static boolean resetStats(Player player) {
        if (getResetPoints(player) <= 0) return false;

        // One reset point is spent before the stats are zeroed, and setResetPoints keeps the count
        // from going below 0.
        setResetPoints(player, getResetPoints(player) - 1);

        for (StatType type : StatType.values()) {
            player.setData(attachmentFor(type).get(), 0);
            StatAttributes.apply(player, type, 0);
        }

        PlayerDataSync.syncIfServer(player);
        return true;
    }

    public static int getResetPoints(Player player) {
        return player.getData(ModAttachments.RESET_POINTS.get());
    }

    /** Refunds all stat points with no reset point cost. */
    public static void forceResetStats(Player player) {
        for (StatType type : StatType.values()) {
            player.setData(attachmentFor(type).get(), 0);
            StatAttributes.apply(player, type, 0);
        }
        PlayerDataSync.syncIfServer(player);
    }

    public static void setResetPoints(Player player, int amount) {
        // Negative amounts clamp to 0, so addResetPoints with a large negative amount leaves 0.
        player.setData(ModAttachments.RESET_POINTS.get(), Math.max(0, amount));
    }

    public static void addResetPoints(Player player, int amount) {
        setResetPoints(player, getResetPoints(player) + amount);
        PlayerDataSync.syncIfServer(player);
    }

    /**
     * Takes back stat points above the cap of 3 per level, shaving
     * 1 from each stat in a fair round-robin until total <= cap.
     */
    public static void clawBackExcess(Player player, int level) {
        // Level 2 gives a cap of 6, so stats that sum to 9 leave an excess of 3.
        int cap = 3 * level;
        int total = 0;
        for (StatType type : StatType.values()) total += getStat(player, type);

        int excess = total - cap;
        if (excess <= 0) return;

        boolean changed = true;
        // Each pass takes 1 from every nonzero stat in enum order until the excess is gone. With
        // the first two stats at 4 and 1, the rest at 0 and an excess of 3, the first pass leaves
        // 3 and 0 and the second leaves 2. If a pass finds every stat at 0, changed stays false
        // and the loop stops.
        while (excess > 0 && changed) {
            changed = false;
            for (StatType type : StatType.values()) {
                if (excess <= 0) break;
                int val = getStat(player, type);
                if (val > 0) {
                    player.setData(attachmentFor(type).get(), val - 1);
                    StatAttributes.apply(player, type, getEffectiveStat(player, type));
                    excess--;
                    changed = true;
                }
            }
        }
    }
}
