// Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelector: a parsed player name, @s or @p.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Comparator;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public record EntitySelector(String playerName, char selector) {
    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer found = switch (selector) {
            case 's' -> source.getPlayer();
            case 'p' -> source.getServer().getPlayerList().getPlayers().stream()
                    .filter(p -> p.level() == source.getLevel())
                    .min(Comparator.comparingDouble(p -> p.distanceToSqr(source.getPosition())))
                    .orElse(null);
            default -> source.getServer().getPlayerList().getPlayerByName(playerName);
        };
        if (found == null) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
