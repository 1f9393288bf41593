package com.ralvora.towers_attack.event;

import com.ralvora.towers_attack.skills.PlayerSkills;
import com.ralvora.towers_attack.world.WorldSkillSlots;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Divine Skill cleanup enforcement.
 *
 * If a player's active skill tree is a divine one, this checks
 * slot ownership on login and every ~5 seconds. If they do not hold
 * the slot, their skill tree is cleared on the spot.
 */
@EventBusSubscriber(modid = "gimrstowerattack")
public final class DivineSkillHooks {

    private DivineSkillHooks() {}

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) check(player);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Uses the server's own tick count, so this check is independent of the counter in
        // ClassEventHandler.
        if (event.getServer().getTickCount() % 100 != 0) return; // ~5s
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            check(player);
        }
    }

    /**
     * A null slot means the current tree is not divine. If nobody holds the slot, the null holder
     * never equals the player's UUID, so the tree is cleared.
     */
    private static void check(ServerPlayer player) {
        String slot = WorldSkillSlots.slotForTree(PlayerSkills.getTreeId(player));
        if (slot == null) return;
        if (player.getServer() == null) return;
        WorldSkillSlots slots = WorldSkillSlots.get(player.getServer());
        if (player.getUUID().equals(slots.getHolder(slot))) return;
        PlayerSkills.clearTree(player);
        player.displayClientMessage(Component.literal("The divine power leaves you. It does not belong to you.")
                .withStyle(ChatFormatting.RED), false);
    }
}
