/*
 * Replaces a player's chat line with one carrying their equipped title when that title resolves to
 * a definition; otherwise vanilla chat runs unchanged.
 */
package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.titles.TitleDefinition;
import com.ralvora.towers_attack.titles.TitleManager;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ServerChatEvent;

@EventBusSubscriber(modid = "gimrstowerattack")
public class TitleChatFormatter {

    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        String equippedId = TitleManager.getEquipped(player);
        // A missing or empty id, or an id with no definition, leaves the chat event untouched.
        if (equippedId == null || equippedId.isEmpty()) return;
        TitleDefinition title = TitleManager.get(equippedId);
        if (title == null) return;

        // Cancel the vanilla chat event and broadcast our own formatted message
        event.setCanceled(true);

        Component theTitlePart = Component.literal(" The " + title.name())
                .withStyle(s -> s.withColor(TextColor.fromRgb(title.rarity().color())));

        // For a title named Bold, "hello" appears as "<name The Bold> hello", with only " The
        // Bold" coloured by the rarity's RGB value.
        Component formatted = Component.literal("<" + player.getGameProfile().getName())
                .append(theTitlePart)
                .append(Component.literal("> " + event.getRawText()));

        // Sends the line to every online player as a system chat message rather than an action-bar
        // overlay.
        if (player.getServer() != null)
            player.getServer().getPlayerList().broadcastSystemMessage(formatted, false);
    }
}
