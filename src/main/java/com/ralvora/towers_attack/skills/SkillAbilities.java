package com.ralvora.towers_attack.skills;

import com.ralvora.towers_attack.network.ActivateSkillAbilityPacket;
import com.ralvora.towers_attack.skills.actives.ActiveEffects;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server-side dispatch of skill active abilities requested via
 * {@link com.ralvora.towers_attack.network.ActivateSkillAbilityPacket}.
 *
 * <p>Flow:
 * <ol>
 *   <li>Find the player's current tree, and the node bound to the requested slot.</li>
 *   <li>Check the node is purchased and not on cooldown.</li>
 *   <li>Run the ability logic keyed on {@code node.effectId()}.</li>
 *   <li>Set the node's cooldown on the server.</li>
 * </ol>
 */
public final class SkillAbilities {

    private SkillAbilities() {}

    public static void activate(ServerPlayer player, ActivateSkillAbilityPacket.Slot slot) {
        SkillTree tree = PlayerSkills.getTree(player);
        if (tree == null) {
            player.displayClientMessage(Component.literal("You have no skill tree."), true);
            return;
        }

        // There is no default branch. A new Slot constant will not compile here until it is
        // mapped.
        SkillNode.NodeType wanted = switch (slot) {
            case Z -> SkillNode.NodeType.ACTIVE_Z;
            case X -> SkillNode.NodeType.ACTIVE_X;
            case C -> SkillNode.NodeType.ACTIVE_C;
        };
        SkillNode node = tree.getActive(wanted);
        if (node == null) {
            player.displayClientMessage(
                    Component.literal("No ability bound to " + slot + "."), true);
            return;
        }
        if (!PlayerSkills.hasPurchased(player, node.id())) {
            player.displayClientMessage(
                    Component.literal("You haven't learned that ability yet."), true);
            return;
        }
        // Cooldown is checked before dispatch, so no effect runs while time remains.
        int remaining = SkillCooldowns.remaining(player, node.id());
        if (remaining > 0) {
            player.displayClientMessage(
                    Component.literal("On cooldown: " + (remaining / 20) + "s"), true);
            return;
        }

        // Dispatch through the centralized effect registry. A negative result means
        // the effect did not go off, so skip the cooldown bind.
        int cooldownTicks = ActiveEffects.activate(player, node.effectId());
        if (cooldownTicks < 0) return;
        // The cooldown is keyed by node id, not slot, and its length comes from the effect. A
        // value of 0 reads as ready immediately.
        SkillCooldowns.set(player, node.id(), cooldownTicks);
    }
}
