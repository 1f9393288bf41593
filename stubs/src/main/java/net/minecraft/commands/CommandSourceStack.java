// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack: who runs a command, with what permission, and where replies go.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return player != null ? player.serverLevel() : server.overworld(); }
    public Entity getEntity() { return player; }
    public ServerPlayer getPlayer() { return player; }
    public boolean isPlayer() { return player != null; }
    public Vec3 getPosition() { return player != null ? player.position() : Vec3.ZERO; }
    public String getTextName() { return player != null ? player.getGameProfile().getName() : "Server"; }
    public Component getDisplayName() { return Component.literal(getTextName()); }
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * broadcastToAdmins is ignored in this stub, and the message goes only to this source; in
     * Minecraft, true also reports the feedback to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { send(message.get()); }

    public void sendFailure(Component message) { send(Component.empty().append(message).withStyle(ChatFormatting.RED)); }

    public void sendSystemMessage(Component message) { send(message); }

    private void send(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else System.out.println("[Server] " + message.getString());
    }
}
