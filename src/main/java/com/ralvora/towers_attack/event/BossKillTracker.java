package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.attachment.ModAttachments;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;

public class BossKillTracker {

    /**
     * If the player killed the Wither or Ender Dragon for the first time,
     * mark that flag permanently and return true; otherwise return false.
     *
     * Call this before applying any GP/credit rewards so the in-progress
     * death event can read the correct flag state.
     */
    public static boolean isFirstKill(Player player, LivingEntity boss) {
        EntityType<?> type = boss.getType();

        // Only the Wither and the Ender Dragon have persistent flags, and each call for them uses
        // up the first-kill state.
        if (type == net.minecraft.world.entity.EntityType.WITHER) {
            return markIfFirst(player, ModAttachments.KILLED_WITHER.get());

        } else if (type == net.minecraft.world.entity.EntityType.ENDER_DRAGON) {
            return markIfFirst(player, ModAttachments.KILLED_ENDER_DRAGON.get());

        }

        // All other bosses: no first-kill concept — treat as first every time.
        return true;
    }

    /**
     * This has a side effect: the first call sets the flag, so any later call, even for the same
     * death, returns false.
     */
    private static boolean markIfFirst(Player player, AttachmentType<Boolean> attachment) {
        boolean already = player.getData(attachment);
        if (!already) {
            player.setData(attachment, true);
            return true;
        }
        return false;
    }
}
