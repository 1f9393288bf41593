/*
 * Sends chat from players who have the nation-chat flag set only to their nation's online members.
 * It cancels the public broadcast and adds the sender's name and rank to the message.
 */
package com.ralvora.towers_attack.nation;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ServerChatEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class NationChatHandler {

    // Runs before TitleChatFormatter, so nation chat is cancelled before it can be broadcast with
    // a title.
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onServerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        if (!player.getPersistentData().getBoolean("gimr_nation_chat")) return;

        NationManager manager = NationManager.get(player.server);
        Nation nation = manager.getNationByPlayer(player.getUUID());

        if (nation == null) {
            // A player who is flagged but has no nation has the flag removed, and their message
            // goes through normal chat.
            player.getPersistentData().remove("gimr_nation_chat");
            return;
        }

        // Prevent standard broadcast
        event.setCanceled(true);

        // The rank shown is the constant name from getRank, such as KNIGHT.
        String rankName = nation.getRank(player.getUUID()).name();
        String message = "§6[Nation] §e" + player.getGameProfile().getName() + " §7(" + rankName + ")§e: §f" + event.getRawText();

        // Send to all online members
        Component formatted = Component.literal(message);
        // The sender is one of the members, so they see their own message. Offline members receive
        // nothing, and no copy is kept for them.
        for (UUID memberId : nation.getMembers().keySet()) {
            ServerPlayer online = player.server.getPlayerList().getPlayer(memberId);
            if (online != null) {
                online.sendSystemMessage(formatted);
            }
        }
    }
}
