/*
 * Tests how players take up skill trees and buy nodes: by using a skill book, by clicking nodes on
 * the tree screen, by sending purchase packets straight to the server, and by the /gimr skill and
 * divine-skill override commands. The static helpers here are shared with SkillAbilitiesTest.
 * clientPlayer logs in the client's player and gets past the race screen, and own sets a tree,
 * grants points and buys nodes in order. Assertions mostly read the last chat line, the purchased
 * set, the point balance and the tree id. A node is bought only when its prerequisite is owned,
 * the player has enough points and the node belongs to the player's current tree.
 */
package com.ralvora.towers_attack.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.client.gui.SkillTreeScreen;
import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.network.PurchaseSkillNodePacket;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Skill books, the skill tree screen and the skill commands. */
class SkillTreesTest {

    /** Clicks the first text drawn with this label. */
    static boolean clickLabel(String label) {
        // The first drawn string whose text matches exactly is used, and an AssertionError naming
        // the label is thrown when none is drawn.
        GuiGraphics.DrawnString at = StandInClient.render().getDrawnStrings().stream()
                .filter(d -> d.text().equals(label)).findFirst().orElseThrow(() -> new AssertionError("not drawn: " + label));
        // Clicks one pixel inside the string's top-left corner, and returns whatever the click
        // reports.
        return StandInClient.click(at.x() + 1, at.y() + 1);
    }

    /** Clicks the skill tree node whose tooltip names it, found by pointing at each node's letter. */
    static boolean clickNode(String name) {
        // The drawn strings are read from one render taken before any hovering, so later redraws
        // don't change what is visited.
        for (GuiGraphics.DrawnString letter : StandInClient.render().getDrawnStrings()) {
            // Node letters are the only one-character strings looked at, so longer labels are
            // skipped.
            if (letter.text().length() != 1) continue;
            StandInClient.moveMouse(letter.x() + 1, letter.y() + 1);
            // Hovering draws the node's tooltip, so finding the name in the drawn text means this
            // letter is the node; a false result from the click means the screen sent nothing.
            if (TestServer.drawnText().contains(name)) return StandInClient.click(letter.x() + 1, letter.y() + 1);
        }
        // No hovered letter showed the name, so the node isn't on screen.
        throw new AssertionError("no node " + name);
    }

    /**
     * Logs in the client's player (operator level 2) away from everyone else, and picks Human on
     * the race screen a first login opens.
     */
    static ServerPlayer clientPlayer(String name, int x) {
        ServerPlayer player = TestServer.loginClient(name, 2);
        // Adding 0.5 puts the player in the centre of the block column at x.
        player.teleportTo(x + 0.5, 64, 0.5);
        clickLabel("Human");
        TestServer.clickButton("Confirm");
        // One tick lets the race choice take effect before the caller goes on.
        TestServer.tick(1);
        return player;
    }

    /** Puts the player on the tree, with enough points, and buys the nodes in order. */
    static void own(ServerPlayer player, String tree, String... nodes) {
        TestServer.command(player, "/gimr skill tree set " + player.getGameProfile().getName() + " " + tree);
        // Two points per node covers any node costing up to 2, so the purchases never run short of
        // points.
        PlayerSkills.addPoints(player, 2 * nodes.length);
        // Nodes are bought in the order given, each after its prerequisite. Passing the node id as
        // the message names the one that was refused.
        for (String node : nodes) assertTrue(PlayerSkills.purchase(player, PlayerSkills.getTree(player).getNode(node)), node);
    }

    /** Selects the hotbar slot holding the item and right-clicks with it. */
    static InteractionResult useFromHotbar(ServerPlayer player, Item item) {
        // Every hotbar slot is checked, so when several hold the item the last of them ends up
        // selected.
        for (int i = 0; i < 9; i++) if (player.getInventory().getItem(i).is(item)) player.getInventory().selected = i;
        // Fails here when no hotbar slot held the item.
        assertTrue(player.getMainHandItem().is(item));
        return StandInHost.useItem(player, InteractionHand.MAIN_HAND);
    }

    static String last(ServerPlayer player) {
        List<String> told = TestServer.messages(player);
        // Throws when the player has had no messages yet.
        return told.get(told.size() - 1);
    }

    @Test
    void skillBookTeachesItsTreeOnce() {
        ServerPlayer player = TestServer.login("SkBook", 2);
        // The command puts the book in the player's inventory, and useFromHotbar then finds it in
        // the hotbar.
        assertEquals(List.of("Given book: Dragon of Fire"), TestServer.command(player, "/gimr skill book fire"));
        useFromHotbar(player, ModItems.BOOK_FIRE.get());
        assertTrue(TestServer.messages(player).contains("You have learned: Dragon of Fire."));
        assertEquals("fire", PlayerSkills.getTreeId(player));
        assertTrue(player.getMainHandItem().isEmpty(), "the book is used up");

        TestServer.command(player, "/gimr skill book fire");
        // Using a book for the tree the player already follows returns FAIL and does not use the
        // book up.
        assertEquals(InteractionResult.FAIL, useFromHotbar(player, ModItems.BOOK_FIRE.get()));
        assertEquals("You already follow Dragon of Fire.", last(player));
        assertTrue(player.getMainHandItem().is(ModItems.BOOK_FIRE.get()), "a refused book is kept");

        assertEquals(List.of("Unknown tree: nope"), TestServer.command(player, "/gimr skill book nope"));
    }

    @Test
    void treeScreenBuysNodesAndResets() {
        ServerPlayer player = clientPlayer("SkScreen", 9100);
        TestServer.command(player, "/gimr skill tree set SkScreen fire");
        TestServer.command(player, "/gimr skill points set 2");
        // B opens a screen that has a Skills button, and that button opens the tree screen.
        StandInClient.pressKey(GLFW.GLFW_KEY_B);
        TestServer.tick(1);
        TestServer.clickButton("Skills");
        assertTrue(Minecraft.getInstance().screen instanceof SkillTreeScreen);
        assertTrue(TestServer.drawnText().containsAll(List.of("DRAGON OF FIRE", "Points: 2")));

        assertTrue(clickNode("Spark"));
        assertEquals("Learned: Spark", last(player));
        assertEquals(Set.of("fire_root"), PlayerSkills.getPurchased(player));
        // Spark is fire_root, and buying it costs 1 of the 2 points.
        assertEquals(1, PlayerSkills.getPoints(player));
        assertTrue(TestServer.drawnText().contains("Points: 1"));

        // Smolder needs Kindling first: the screen sends nothing.
        assertFalse(clickNode("Smolder"));
        assertEquals(Set.of("fire_root"), PlayerSkills.getPurchased(player));

        TestServer.clickButton("Reset");
        // The reset gives back the spent point and empties the purchased set, but keeps the tree.
        assertEquals("Skill tree reset. Points refunded.", last(player));
        assertEquals(Set.of(), PlayerSkills.getPurchased(player));
        assertEquals(2, PlayerSkills.getPoints(player));
        assertEquals("fire", PlayerSkills.getTreeId(player));
        StandInClient.pressKey(GLFW.GLFW_KEY_ESCAPE);
    }

    @Test
    void serverChecksEveryPurchase() {
        ServerPlayer player = clientPlayer("SkRules", 9200);
        // The payloads go out as a client that skipped the screen's checks would send them.
        int told = TestServer.messages(player).size();
        PacketDistributor.sendToServer(new PurchaseSkillNodePacket("fire_root"));
        assertEquals(told, TestServer.messages(player).size(), "no tree: dropped");

        TestServer.command(player, "/gimr skill tree set SkRules fire");
        PacketDistributor.sendToServer(new PurchaseSkillNodePacket("fire_root"));
        // The tree is now set but the player has no points, so the refusal comes back as a message
        // instead of being dropped.
        assertEquals("You can't buy that node yet.", last(player));
        PlayerSkills.setPoints(player, 2);
        PacketDistributor.sendToServer(new PurchaseSkillNodePacket("fire_a2"));
        // fire_a2 is refused with 2 points in hand because fire_a1 isn't owned yet.
        assertEquals("You can't buy that node yet.", last(player));
        PacketDistributor.sendToServer(new PurchaseSkillNodePacket("fire_root"));
        assertEquals("Learned: Spark", last(player));
        PacketDistributor.sendToServer(new PurchaseSkillNodePacket("fire_root"));
        // A node already owned is refused with the same message.
        assertEquals("You can't buy that node yet.", last(player));
        // 1 + 4 = 5 points, and fire_a1 to fire_a4 each cost 1, which leaves 1.
        PlayerSkills.addPoints(player, 4);
        for (String node : List.of("fire_a1", "fire_a2", "fire_a3", "fire_a4")) {
            PacketDistributor.sendToServer(new PurchaseSkillNodePacket(node));
        }
        PacketDistributor.sendToServer(new PurchaseSkillNodePacket("fire_a5"));
        // fire_a5 costs 2 but only 1 point is left.
        assertEquals("You can't buy that node yet.", last(player), "costs 2 with 1 point");
        told = TestServer.messages(player).size();
        PacketDistributor.sendToServer(new PurchaseSkillNodePacket("storm_root"));
        // A node from a tree the player doesn't follow is dropped without a reply, as when no tree
        // is set.
        assertEquals(told, TestServer.messages(player).size(), "another tree's node: dropped");
        assertEquals(Set.of("fire_root", "fire_a1", "fire_a2", "fire_a3", "fire_a4"), PlayerSkills.getPurchased(player));

        // Switching trees with a book refunds the 5 points spent.
        assertEquals(1, PlayerSkills.getPoints(player));
        TestServer.command(player, "/gimr skill book ice");
        useFromHotbar(player, ModItems.BOOK_ICE.get());
        assertEquals("ice", PlayerSkills.getTreeId(player));
        assertEquals(Set.of(), PlayerSkills.getPurchased(player));
        // The 1 point left plus the 5 refunded on changing trees makes 6.
        assertEquals(6, PlayerSkills.getPoints(player));
    }

    @Test
    void leavingATreeDropsItsAttributeBonuses() {
        ServerPlayer player = TestServer.login("SkLeaver", 2);
        own(player, "serpent", "serpent_root");
        // The attribute modifier only appears after a server tick.
        TestServer.tick(1);
        var attackSpeed = player.getAttribute(Attributes.ATTACK_SPEED);
        var rootBonus = ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "skill_serpent_root");
        assertTrue(attackSpeed.hasModifier(rootBonus));
        TestServer.command(player, "/gimr skill tree set SkLeaver venom");
        // The modifier is taken off on the tick after the switch to another tree.
        TestServer.tick(1);
        assertFalse(attackSpeed.hasModifier(rootBonus));
    }

    @Test
    void skillCommands() {
        ServerPlayer admin = TestServer.login("SkAdmin", 2);
        // The target has operator level 0, which checks which subcommands a non-operator may run.
        ServerPlayer target = TestServer.login("SkTarget", 0);
        // \b makes fire match only as a whole word in the list of trees.
        assertTrue(TestServer.command(admin, "/gimr skill list").get(0).matches("Trees: .*\\bfire\\b.*"));
        assertEquals(List.of("Set SkTarget's tree to Dragon of Fire."), TestServer.command(admin, "/gimr skill tree set SkTarget fire"));
        assertEquals(List.of("SkTarget's tree: Dragon of Fire"), TestServer.command(admin, "/gimr skill tree get SkTarget"));
        assertEquals(List.of("Gave 3 skill point(s) to SkTarget."), TestServer.command(admin, "/gimr skill points add 3 SkTarget"));
        assertEquals(List.of("Set SkTarget's skill points to 5."), TestServer.command(admin, "/gimr skill points set 5 SkTarget"));
        assertEquals(List.of("SkTarget's skill points: 5"), TestServer.command(admin, "/gimr skill points get SkTarget"));
        assertEquals(List.of("Your skill points: 5"), TestServer.command(target, "/gimr skill points get"));
        // Without operator rights the add subcommand isn't accepted, so parsing fails with
        // "Incorrect argument".
        assertTrue(TestServer.command(target, "/gimr skill points add 3").get(0).startsWith("Incorrect argument"));

        // Spends 1 of the 5 points so that the refund below has something to give back.
        PlayerSkills.purchase(target, PlayerSkills.getTree(target).getNode("fire_root"));
        assertEquals(List.of("Refunded points for SkTarget (tree kept)."), TestServer.command(admin, "/gimr skill refund SkTarget"));
        assertEquals(5, PlayerSkills.getPoints(target));
        assertEquals(Set.of(), PlayerSkills.getPurchased(target));
        assertEquals("fire", PlayerSkills.getTreeId(target));
        PlayerSkills.purchase(target, PlayerSkills.getTree(target).getNode("fire_root"));
        assertEquals(List.of("Cleared skill tree for SkTarget."), TestServer.command(admin, "/gimr skill reset SkTarget"));
        assertNull(PlayerSkills.getTree(target));
        // Reset removes the tree but the player still has 5 points, so the spent point came back.
        assertEquals(5, PlayerSkills.getPoints(target));

        String override = "/gimr WorldData Override skills ";
        // The grant sends two lines: one confirmation and one announcement of the ascension.
        assertEquals(List.of("Granted divine skill ruin to SkTarget.", "SkTarget has ascended as Ascendant of Ruin!"),
                TestServer.command(admin, override + "set ruin SkTarget"));
        assertEquals("divine_ruin", PlayerSkills.getTreeId(target));
        assertTrue(TestServer.messages(target).stream().anyMatch(m -> m.startsWith("You have ascended: ")));
        // Ruin is taken, so only the three remaining divine skills are listed.
        assertEquals(List.of("Available divine skills: aegis, eternity, creation"), TestServer.command(admin, override + "available"));
        // The first line of the taken list is skipped; the entries start on the second line.
        assertEquals("ruin -> SkTarget", TestServer.command(admin, override + "taken").get(1));
        // Each divine skill can be held by only one player at a time.
        assertTrue(TestServer.command(admin, override + "set ruin SkAdmin").get(0).startsWith("Divine skill ruin is already held by SkTarget."));
        assertEquals(List.of("Unknown divine skill: nope"), TestServer.command(admin, override + "set nope SkAdmin"));
        assertEquals(List.of("Revoked divine skill ruin."), TestServer.command(admin, override + "revoke ruin"));
        assertNull(PlayerSkills.getTree(target));
        assertEquals("Your divine skill has been revoked.", last(target));
        assertEquals(List.of("No divine skills are taken."), TestServer.command(admin, override + "taken"));

        // A divine tree held without its slot is taken away within five seconds.
        TestServer.command(admin, "/gimr skill tree set SkTarget divine_aegis");
        // 100 ticks are five seconds, enough for the check to find the tree and take it away.
        TestServer.tick(100);
        assertNull(PlayerSkills.getTree(target));
        assertTrue(TestServer.messages(target).contains("The divine power leaves you. It does not belong to you."));
    }
}
