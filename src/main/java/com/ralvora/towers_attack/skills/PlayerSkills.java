package com.ralvora.towers_attack.skills;

import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.network.PlayerDataSync;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.player.Player;

/**
 * Helpers for reading/writing a player's skill-tree state stored on the
 * NeoForge entity attachment registry (see {@link com.ralvora.towers_attack.attachment.ModAttachments}).
 *
 * <p>Every mutating method ends with {@link PlayerDataSync#syncIfServer} so the
 * client always observes the new state — no manual packet calls needed.
 */
public final class PlayerSkills {

    private PlayerSkills() {}

    // ---- Tree assignment ----

    /** The tree the player is currently on, or null if none. */
    public static SkillTree getTree(Player player) {
        String id = player.getData(ModAttachments.CURRENT_SKILL_TREE.get());
        // An empty string is the "no tree" marker written by clearTree, so both null and empty map
        // to null.
        if (id == null || id.isEmpty()) return null;
        return SkillTree.byId(id);
    }

    /** Same as {@link #getTree} but returns the raw id (useful for display). */
    public static String getTreeId(Player player) {
        // Unlike getTree, the value is returned as stored, so it may be empty.
        return player.getData(ModAttachments.CURRENT_SKILL_TREE.get());
    }

    /** Assign a tree and reset purchased nodes (spent points are refunded). */
    public static void setTree(Player player, SkillTree tree) {
        // The refund looks up costs on the current tree, so it must run before the tree id is
        // replaced.
        refundAllPoints(player);
        player.setData(ModAttachments.CURRENT_SKILL_TREE.get(), tree.id);
        player.setData(ModAttachments.PURCHASED_SKILL_NODES.get(), List.of());
        PlayerDataSync.syncIfServer(player);
    }

    // ---- Points ----

    public static int getPoints(Player player) {
        return player.getData(ModAttachments.SKILL_POINTS.get());
    }

    public static void addPoints(Player player, int amount) {
        int current = getPoints(player);
        // The result is clamped at zero, so a negative amount can remove points but never drive
        // the total below 0.
        player.setData(ModAttachments.SKILL_POINTS.get(), Math.max(0, current + amount));
        PlayerDataSync.syncIfServer(player);
    }

    public static void setPoints(Player player, int amount) {
        player.setData(ModAttachments.SKILL_POINTS.get(), Math.max(0, amount));
        PlayerDataSync.syncIfServer(player);
    }

    // ---- Purchases ----

    public static Set<String> getPurchased(Player player) {
        // This returns a fresh mutable copy. Changing it does nothing until it is written back
        // with setData.
        return new HashSet<>(player.getData(ModAttachments.PURCHASED_SKILL_NODES.get()));
    }

    public static boolean hasPurchased(Player player, String nodeId) {
        return getPurchased(player).contains(nodeId);
    }

    /** Can this exact node be bought? Checks tree membership, prereqs, and points. */
    public static boolean canPurchase(Player player, SkillNode node) {
        if (node == null) return false;
        SkillTree tree = getTree(player);
        if (tree == null || !tree.nodes.contains(node)) return false;
        // Already-owned nodes are rejected, so a node can never be bought twice.
        if (hasPurchased(player, node.id())) return false;
        Set<String> owned = getPurchased(player);
        // Every prerequisite must already be owned. A node with an empty list passes.
        for (String prereq : node.prerequisites()) {
            if (!owned.contains(prereq)) return false;
        }
        return getPoints(player) >= node.cost();
    }

    /** Buy the node if possible. Returns true on success. */
    public static boolean purchase(Player player, SkillNode node) {
        if (!canPurchase(player, node)) return false;
        Set<String> owned = getPurchased(player);
        owned.add(node.id());
        // The list is rebuilt from a set, so duplicates are dropped and the order is not kept.
        player.setData(ModAttachments.PURCHASED_SKILL_NODES.get(), new ArrayList<>(owned));
        // canPurchase has already checked the cost, so this subtraction does not go negative.
        setPoints(player, getPoints(player) - node.cost());
        PlayerDataSync.syncIfServer(player);
        return true;
    }

    // ---- Reset ----

    /** Keep the tree assignment but refund all spent points and clear purchases. */
    public static void resetTreeKeepAssignment(Player player) {
        refundAllPoints(player);
        player.setData(ModAttachments.PURCHASED_SKILL_NODES.get(), List.of());
        PlayerDataSync.syncIfServer(player);
    }

    /** Full reset — clear the tree assignment too. */
    public static void clearTree(Player player) {
        refundAllPoints(player);
        player.setData(ModAttachments.CURRENT_SKILL_TREE.get(), "");
        player.setData(ModAttachments.PURCHASED_SKILL_NODES.get(), List.of());
        PlayerDataSync.syncIfServer(player);
    }

    private static void refundAllPoints(Player player) {
        SkillTree tree = getTree(player);
        if (tree == null) return;
        int refund = 0;
        // Purchased ids that are not found in the current tree add nothing to the refund.
        for (String nodeId : getPurchased(player)) {
            SkillNode n = tree.getNode(nodeId);
            if (n != null) refund += n.cost();
        }
        // addPoints syncs, so a zero refund skips an extra sync.
        if (refund > 0) addPoints(player, refund);
    }
}
