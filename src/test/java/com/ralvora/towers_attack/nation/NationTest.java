/*
 * Checks nations on a running test server, with a connected client for the screen and packet
 * tests. It covers founding costs and requirements, invites, trust, tax, chunk claims, nation
 * chat, rank limits, territory protection and borders, and daily tax collection, plus personal
 * claims, bounties and reputation. Each test uses coordinates of its own, founds its nation
 * through found, and drives players through commands, StandInHost actions, screen clicks or
 * NationActionPacket payloads. Those payloads are sent from whichever player playAs last made the
 * client. Results are read from NationManager, Nation, MoneyData and each player's recorded chat,
 * often only the last line or the lines after a noted count.
 */
package com.ralvora.towers_attack.nation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.client.gui.LevelingScreen;
import com.ralvora.towers_attack.client.gui.NationLeaderboardScreen;
import com.ralvora.towers_attack.client.gui.NationScreen;
import com.ralvora.towers_attack.money.MoneyData;
import com.ralvora.towers_attack.network.NationActionPacket;
import com.ralvora.towers_attack.network.PlayerDataSync;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** Nation commands and chat, the nation screen, territory rules and taxes, claims, bounties and reputation. */
class NationTest {

    private static List<String> since(ServerPlayer player, int from) {
        // Returns the recorded chat from index from onward; callers pass the size they noted
        // before acting.
        List<String> all = TestServer.messages(player);
        return all.subList(from, all.size());
    }

    private static String last(ServerPlayer player) {
        // Returns the newest recorded line; throws if the player has none.
        List<String> all = TestServer.messages(player);
        return all.get(all.size() - 1);
    }

    private static NationManager nations() {
        // Looks the manager up from the running server on every call.
        return NationManager.get(TestServer.get());
    }

    /** An awakened op with 20,000 chips founds a nation, standing at (x, 64, z). */
    private static Nation found(ServerPlayer king, String name, int x, int z) {
        king.setPos(x + 0.5, 64, z + 0.5);
        // Awakening is required to found a nation, and 20,000 is the exact founding price, so the
        // king ends with 0 chips.
        TestServer.command(king, "/gimr awakening awaken " + king.getGameProfile().getName() + " hero");
        TestServer.command(king, "/gimr money set 20000");
        TestServer.command(king, "/gimr nation create " + name);
        // Only founding needs the awakening; resetting it keeps this test out of the hero ranks.
        TestServer.command(king, "/gimr awakening reset " + king.getGameProfile().getName());
        return nations().getNationByName(name);
    }

    /** The client plays as this player, with its data as a login sends it. */
    private static void playAs(ServerPlayer player) {
        // Points the client at this player and sends the data a login would, then closes whatever
        // screen that opened.
        StandInClient.connect(player);
        PlayerDataSync.sendToClient(player);
        Minecraft.getInstance().setScreen(null);
    }

    /** LevelingScreen's Nation button (shown from level 10). */
    private static void openNationScreen() {
        // Opens the leveling screen directly and uses its Nation button; the current player must
        // be level 10, or the button is absent and the assertion fails.
        Minecraft.getInstance().setScreen(new LevelingScreen());
        TestServer.clickButton("Nation");
        assertInstanceOf(NationScreen.class, Minecraft.getInstance().screen);
    }

    /** Clicks x pixels right of the panel's left edge, on the row of the drawn text. */
    private static void clickRow(String text, int x) {
        var screen = Minecraft.getInstance().screen;
        GuiGraphics frame = StandInClient.render();
        var drawn = frame.getDrawnStrings().stream().filter(d -> d.text().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text));
        // The panel is 400 wide and centred, so (width - 400) / 2 is its left edge; y is 4 px
        // below the text's top so the click lands inside the row.
        StandInClient.click((screen.width - 400) / 2 + x, drawn.y() + 4);
    }

    @Test
    void nationCommandsCreateInviteTrustTaxClaimInfoAndChat() {
        ServerPlayer king = TestServer.login("NaKing", 2);
        ServerPlayer subject = TestServer.login("NaSubject", 0);
        ServerPlayer outsider = TestServer.login("NaOutsider", 0);
        king.setPos(61000.5, 64, 61000.5);

        TestServer.command(king, "/gimr money set 20000");
        // Awakening is checked first: the 20,000 chips are already there, yet the create is
        // refused.
        assertEquals(List.of("You must be Awakened to create a Nation!"), TestServer.command(king, "/gimr nation create Narnia"));
        TestServer.command(king, "/gimr awakening awaken NaKing hero");
        TestServer.command(king, "/gimr money set 19999");
        assertEquals(List.of("You need 20,000 Chips to create a Nation!"), TestServer.command(king, "/gimr nation create Narnia"));
        // The refused create takes nothing.
        assertEquals(19999, MoneyData.get(king));
        TestServer.command(king, "/gimr money set 25000");
        assertEquals(List.of("Nation 'Narnia' created successfully!"), TestServer.command(king, "/gimr nation create Narnia"));
        // Founding takes 20,000 of the 25,000.
        assertEquals(5000, MoneyData.get(king));
        Nation nation = nations().getNationByName("Narnia");
        // The awakening is cleared after founding; the nation stays.
        TestServer.command(king, "/gimr awakening reset NaKing");

        // An invite adds the player straight away, with no acceptance step.
        assertEquals(List.of("Invited and added NaSubject to your nation."), TestServer.command(king, "/gimr nation invite NaSubject"));
        assertEquals("§aYou have joined the nation of Narnia", last(subject));
        assertEquals(List.of("Trusted NaOutsider in your territory."), TestServer.command(king, "/gimr nation trust NaOutsider"));
        assertTrue(nation.isTrusted(outsider.getUUID()));
        assertEquals(List.of("Nation tax set to 50 Chips per day."), TestServer.command(king, "/gimr nation tax 50"));

        // A claim needs 5,000 in the treasury, which starts at 0.
        assertEquals(List.of("Your nation needs 5,000 Chips in the treasury to claim this chunk!"), TestServer.command(king, "/gimr nation claim"));
        nation.addTreasury(5000);
        // The claim spends the 5,000, which is why the info below shows a treasury of 0; a second
        // claim of the same chunk is refused.
        assertEquals(List.of("Claimed chunk for Narnia!"), TestServer.command(king, "/gimr nation claim"));
        assertEquals(List.of("This chunk is already claimed!"), TestServer.command(king, "/gimr nation claim"));
        // The chunk is looked up by the packed ChunkPos long of the king's block position.
        assertEquals(nation, nations().getNationByChunk(new ChunkPos(king.blockPosition()).toLong()));
        // Members counts the king and the invited subject; the trusted outsider is not a member.
        assertEquals(List.of("━━━ Nation Info: Narnia ━━━", "King: NaKing", "Members: 2", "Treasury: 0 Chips",
                "Daily Tax: 50 Chips", "Claimed Chunks: 1", "Your Rank: KING"), TestServer.command(king, "/gimr nation info"));

        // Nation chat goes to members only, even from a player whose title reformats chat.
        TestServer.command(king, "/gimr titles grant game_master NaKing");
        TestServer.command(king, "/gimr titles equip game_master NaKing");
        assertEquals(List.of("§aNation chat enabled. You are now speaking in Narnia chat."), TestServer.command(king, "/gimr nation chat"));
        int outsiderBefore = TestServer.messages(outsider).size();
        // With nation chat on, the message reaches members in the nation format and nobody else.
        TestServer.get().chat(king, "to arms");
        assertEquals("§6[Nation] §eNaKing §7(KING)§e: §fto arms", last(subject));
        assertEquals(List.of(), since(outsider, outsiderBefore));
        // /gnc toggles the same setting as /gimr nation chat.
        assertEquals(List.of("§cNation chat disabled. You are now speaking in Global chat."), TestServer.command(king, "/gnc"));
        TestServer.get().chat(king, "hello all");
        // Back in global chat, the outsider sees the title-formatted line.
        assertEquals("<NaKing The Game Master> hello all", last(outsider));
        assertEquals(List.of("§aNation chat enabled. You are now speaking in Narnia chat."), TestServer.command(subject, "/gnc"));
        // A player outside any nation cannot turn nation chat on.
        assertEquals(List.of("You are not in a Nation!"), TestServer.command(outsider, "/gnc"));
    }

    @Test
    void nationScreenActionsAndLeaderboard() {
        ServerPlayer ruler = TestServer.loginClient("NaRuler", 2);
        ServerPlayer vassal = TestServer.login("NaVassal", 0);
        ServerPlayer joiner = TestServer.login("NaJoiner", 0);
        Nation nation = found(ruler, "Narvik", 62000, 62000);
        TestServer.command(ruler, "/gimr nation invite NaVassal");
        // 5700 GP is level 10, needed for the Nation button.
        TestServer.command(ruler, "/gimr leveling xp add 5700");
        TestServer.command(ruler, "/gimr leveling xp add 5700 NaJoiner");
        // found left the ruler at 0, so these 5,000 chips cover the five deposits.
        TestServer.command(ruler, "/gimr money set 5000");
        playAs(ruler);

        openNationScreen();
        assertTrue(TestServer.drawnText().containsAll(List.of("NARVIK", "Rank: KING")), TestServer.drawnText().toString());
        // Each press moves 1,000 chips into the treasury, so five presses empty the ruler's 5,000.
        for (int i = 0; i < 5; i++) TestServer.clickButton("Deposit 1k");
        assertEquals("§aDeposited 1,000 Chips to the Nation Treasury.", last(ruler));
        assertEquals(0, MoneyData.get(ruler));
        // The screen's Claim spends the 5,000 treasury on the ruler's chunk.
        TestServer.clickButton("Claim");
        assertEquals(0, nation.getTreasury());
        assertEquals(nation, nations().getNationByChunk(new ChunkPos(ruler.blockPosition()).toLong()));
        TestServer.clickButton("+");
        // One press raises the daily tax by 10 from the 100 that the territory test collects
        // without ever setting a tax.
        assertTrue(TestServer.drawnText().contains("Tax: 110 Chips/Day"), TestServer.drawnText().toString());
        // Upgrade names no target; level 1 costs 50,000 from the treasury.
        nation.addTreasury(55000);
        // The level-1 upgrade takes 50,000 of the 55,000 and announces the new level to members.
        TestServer.clickButton("Upgrade");
        assertEquals(2, nation.getLevel());
        assertEquals(5000, nation.getTreasury());
        assertEquals("§6§l[!] Narvik has reached Level 2!", last(vassal));

        // Selects the vassal's row; the next two clicks hit buttons at fixed spots near the bottom
        // of the 400 × 260 panel.
        clickRow("NaVassal - COMMONER", 30);
        // The button at x 40 promotes the selected member one step, from COMMONER to KNIGHT.
        StandInClient.click((Minecraft.getInstance().screen.width - 400) / 2 + 40, (Minecraft.getInstance().screen.height - 260) / 2 + 224);
        assertEquals(Nation.NationRank.KNIGHT, nation.getRank(vassal.getUUID()));
        // The button at x 160 kicks the selected member, who is told.
        StandInClient.click((Minecraft.getInstance().screen.width - 400) / 2 + 160, (Minecraft.getInstance().screen.height - 260) / 2 + 224);
        assertFalse(nation.getMembers().containsKey(vassal.getUUID()));
        assertEquals("§cYou have been kicked from Narvik", last(vassal));

        // A player standing in the nation's land asks to join; the king accepts; later they leave.
        joiner.setPos(ruler.getX(), 64, ruler.getZ());
        // The client switches to the joiner, who is level 10 from the GP given earlier and so gets
        // the Nation button.
        playAs(joiner);
        openNationScreen();
        TestServer.clickButton("Request to Join");
        assertEquals("§aRequest sent to join Narvik!", last(joiner));
        playAs(ruler);
        openNationScreen();
        // Clicking x 325 on the joiner's row accepts the request.
        clickRow("NaJoiner", 325);
        assertEquals(Nation.NationRank.COMMONER, nation.getRank(joiner.getUUID()));
        assertEquals("§aYou have been accepted into Narvik!", last(joiner));
        playAs(joiner);
        openNationScreen();
        TestServer.clickButton("Leave");
        assertEquals("§aYou have left Narvik.", last(joiner));
        // Leaving clears the player's nation.
        assertNull(nations().getNationByPlayer(joiner.getUUID()));

        // A request still open once the player has joined another nation is not accepted.
        openNationScreen();
        // A second request, made while the joiner is in no nation.
        TestServer.clickButton("Request to Join");
        ServerPlayer rival = TestServer.login("NaRival", 2);
        Nation other = found(rival, "Norrland", 62200, 62200);
        // The joiner then joins Norrland by invite while the request to Narvik stays open.
        TestServer.command(rival, "/gimr nation invite NaJoiner");
        playAs(ruler);
        openNationScreen();
        clickRow("NaJoiner", 325);
        // Accepting the stale request leaves the joiner outside Narvik and still in Norrland.
        assertEquals(Nation.NationRank.NONE, nation.getRank(joiner.getUUID()));
        assertEquals(other, nations().getNationByPlayer(joiner.getUUID()));

        playAs(ruler);
        openNationScreen();
        TestServer.clickButton("Top Nations");
        assertInstanceOf(NationLeaderboardScreen.class, Minecraft.getInstance().screen);
        // Narvik is listed among the top nations.
        assertTrue(TestServer.drawnText().contains("Narvik"), TestServer.drawnText().toString());
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void territoryShowsBordersProtectsLandAndMembersAndCollectsTaxes() {
        ServerPlayer lord = TestServer.login("NaLord", 2);
        ServerPlayer squire = TestServer.login("NaSquire", 0);
        ServerPlayer stranger = TestServer.login("NaStranger", 0);
        ServerPlayer guest = TestServer.login("NaGuest", 0);
        Nation nation = found(lord, "Nordland", 63000, 63000);
        TestServer.command(lord, "/gimr nation invite NaSquire");
        // The guest is trusted but not a member.
        TestServer.command(lord, "/gimr nation trust NaGuest");
        nation.addTreasury(5000);
        // The 5,000 added pays for the claim, so the treasury is 0 before any tax.
        TestServer.command(lord, "/gimr nation claim");

        // Border notices on the action bar when the owner of the chunk underfoot changes.
        stranger.setPos(63000.5 - 16, 64, 63000.5);
        // The stranger starts one chunk (16 blocks) west, outside the claim; ticking first lets
        // that chunk be recorded before the count is taken.
        TestServer.tick(5);
        int before = TestServer.messages(stranger).size();
        stranger.setPos(63000.5, 64, 63000.5);
        squire.setPos(63001.5, 64, 63000.5);
        TestServer.tick(5);
        // Crossing into the claim sends the outsider a red notice and the member a green one.
        assertEquals(List.of("§cNordland Territory"), since(stranger, before));
        assertTrue(TestServer.messages(squire).contains("§aNordland Territory"));
        stranger.setPos(63000.5 - 16, 64, 63000.5);
        TestServer.tick(5);
        // Leaving shows the wilderness notice; the stranger then steps back in for the protection
        // checks.
        assertEquals("§7Wilderness", last(stranger));
        stranger.setPos(63000.5, 64, 63000.5);

        // Only members and trusted players break or use blocks in the nation's land.
        BlockPos block = BlockPos.containing(63002, 64, 63002);
        lord.serverLevel().setBlock(block, Blocks.STONE.defaultBlockState(), 3);
        // The outsider's break is refused, with the nation's name in the reason.
        assertFalse(StandInHost.breakBlock(stranger, block));
        assertEquals("§cThis land belongs to Nordland!", last(stranger));
        before = TestServer.messages(stranger).size();
        // Using an item on the block fails too, and the refusal is the only new line.
        assertEquals(InteractionResult.FAIL, StandInHost.useItemOn(stranger, block, Direction.UP));
        assertEquals(List.of("§cYou cannot interact with Nordland territory!"), since(stranger, before));
        // The trusted guest may break the block; it is put back so the member can break it as
        // well.
        assertTrue(StandInHost.breakBlock(guest, block));
        lord.serverLevel().setBlock(block, Blocks.STONE.defaultBlockState(), 3);
        assertTrue(StandInHost.breakBlock(squire, block));

        // Members can't hurt each other; others can.
        float health = lord.getHealth();
        // A member hitting the king leaves his health unchanged and gets a warning.
        StandInHost.attack(squire, lord);
        assertEquals(health, lord.getHealth());
        assertEquals("§cYou cannot attack your own Nation members!", last(squire));
        // An outsider's hit goes through.
        StandInHost.attack(stranger, lord);
        assertTrue(lord.getHealth() < health);

        // A day after the last collection, the next 5-minute check charges online members.
        MoneyData.set(lord, 0);
        MoneyData.set(squire, 150);
        // A last collection a full day ago makes the tax due.
        nation.setLastTaxTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        while (TestServer.get().getTickCount() % 6000 != 0) TestServer.get().tickServer();
        // The loop above runs ticks until the tick count is a multiple of 6000, when collection
        // runs; the squire pays 100 of 150.
        assertEquals("§e[Nation Tax] You paid 100 Chips to Nordland", last(squire));
        // The lord has 0 and is only warned; the stranger and the guest are not members and are
        // not charged.
        assertEquals("§c[Nation Tax] You could not afford the daily tax of 100 Chips!", last(lord));
        assertEquals(50, MoneyData.get(squire));
        // Only the squire's 100 reached the treasury.
        assertEquals(100, nation.getTreasury());
    }

    private static void send(NationActionPacket.Action action, ServerPlayer target) {
        // A null target is sent as an empty string, for actions such as LEAVE, DISBAND and DEPOSIT
        // that name nobody.
        PacketDistributor.sendToServer(new NationActionPacket(action, target == null ? "" : target.getUUID().toString()));
    }

    @Test
    void ranksLimitWhoMayActAndTaxesWaitADay() {
        ServerPlayer king = TestServer.loginClient("NaMonarch", 2);
        ServerPlayer duke = TestServer.login("NaDuke", 0);
        ServerPlayer duchess = TestServer.login("NaDuchess", 0);
        ServerPlayer peasant = TestServer.login("NaPeasant", 0);
        TestServer.login("NaRecruit", 0);
        Nation nation = found(king, "Novgorod", 65000, 65000);
        for (String name : List.of("NaDuke", "NaDuchess", "NaPeasant")) TestServer.command(king, "/gimr nation invite " + name);
        peasant.setPos(65000.5, 64, 65000.5);

        // A member, the king included, cannot found a second nation.
        assertEquals(List.of("You are already in a nation!"), TestServer.command(king, "/gimr nation create Other"));
        // NaRecruit is online but in no nation; the peasant, a new member, is refused all four
        // actions.
        assertEquals(List.of("Only Kings and Dukes can invite players!"), TestServer.command(peasant, "/gimr nation invite NaRecruit"));
        assertEquals(List.of("Only Kings and Dukes can trust players!"), TestServer.command(peasant, "/gimr nation trust NaRecruit"));
        assertEquals(List.of("Only Kings and Dukes can claim land!"), TestServer.command(peasant, "/gimr nation claim"));
        assertEquals(List.of("Only the King can change the tax!"), TestServer.command(peasant, "/gimr nation tax 0"));

        // Each promotion is one rank up, up to DUKE.
        playAs(king);
        // Five and four promotions both end at DUKE: each moves one rank and stops there.
        for (int i = 0; i < 5; i++) send(NationActionPacket.Action.PROMOTE, duke);
        for (int i = 0; i < 4; i++) send(NationActionPacket.Action.PROMOTE, duchess);
        assertEquals(Nation.NationRank.DUKE, nation.getRank(duke.getUUID()));
        assertEquals(Nation.NationRank.DUKE, nation.getRank(duchess.getUUID()));
        send(NationActionPacket.Action.LEAVE, null);
        // The king cannot leave by packet.
        assertEquals("§cYou are the King! You must use 'Disband Nation' or abdicate first.", last(king));

        // A duke invites, but can't tax or disband, and acts only on ranks below DUKE.
        assertEquals(List.of("Invited and added NaRecruit to your nation."), TestServer.command(duke, "/gimr nation invite NaRecruit"));
        assertEquals(List.of("Only the King can change the tax!"), TestServer.command(duke, "/gimr nation tax 0"));
        // From here the client acts as the duke.
        playAs(duke);
        // The duke's kicks of the king and of the other duke are ignored; only the peasant, below
        // DUKE, is removed.
        send(NationActionPacket.Action.KICK, king);
        send(NationActionPacket.Action.KICK, duchess);
        send(NationActionPacket.Action.KICK, peasant);
        assertEquals(Nation.NationRank.KING, nation.getRank(king.getUUID()));
        assertEquals(Nation.NationRank.DUKE, nation.getRank(duchess.getUUID()));
        assertEquals(Nation.NationRank.NONE, nation.getRank(peasant.getUUID()));
        send(NationActionPacket.Action.DISBAND, null);
        assertEquals("§cOnly the King can disband the nation!", last(duke));
        // 999 is one short of the fixed 1,000 deposit, so nothing is taken.
        MoneyData.set(duke, 999);
        send(NationActionPacket.Action.DEPOSIT, null);
        assertEquals("§cYou need 1,000 Chips to deposit!", last(duke));
        assertEquals(999, MoneyData.get(duke));

        // Taxes are due 24 hours after the last collection, then not again for another day.
        long day = 24 * 60 * 60 * 1000L;
        // One minute short of a day: nothing is charged.
        nation.setLastTaxTime(System.currentTimeMillis() - day + 60_000);
        nations().tickTaxes(TestServer.get());
        assertEquals(999, MoneyData.get(duke));
        nation.setLastTaxTime(System.currentTimeMillis() - day);
        // Exactly a day: the first call charges, and the second sees the new collection time and
        // charges nothing.
        nations().tickTaxes(TestServer.get());
        nations().tickTaxes(TestServer.get());
        // 999 - 100 = 899.
        assertEquals(899, MoneyData.get(duke));
        // The king was left at 0 by founding, and the remaining members have no chips.
        assertEquals(100, nation.getTreasury(), "only the duke could pay");
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void personalClaimsBountiesAndReputation() {
        ServerPlayer owner = TestServer.login("NaClaimer", 2);
        ServerPlayer other = TestServer.login("NaPrey", 0);
        owner.setPos(64000.5, 64, 64000.5);
        other.setPos(64001.5, 64, 64000.5);

        // The personal limit is two chunks.
        assertEquals(List.of("Chunk claimed! You now have 1/2 chunks."), TestServer.command(owner, "/gimr claim claim"));
        assertEquals(List.of("This chunk is already claimed!"), TestServer.command(other, "/gimr claim claim"));
        assertEquals(List.of("You don't own this chunk!"), TestServer.command(other, "/gimr claim unclaim"));
        BlockPos block = BlockPos.containing(64002, 64, 64002);
        owner.serverLevel().setBlock(block, Blocks.STONE.defaultBlockState(), 3);
        // The other player is refused in the claimed chunk.
        assertFalse(StandInHost.breakBlock(other, block));
        assertEquals("§cThis is a protected personal claim!", last(other));
        // A claim covers its chunk in its own dimension alone; the limit counts every dimension.
        StandInHost.changeDimension(other, Level.NETHER);
        // The same block position in the Nether lies outside the overworld claim and can be
        // broken.
        other.serverLevel().setBlock(block, Blocks.STONE.defaultBlockState(), 3);
        assertTrue(StandInHost.breakBlock(other, block));
        StandInHost.changeDimension(owner, Level.NETHER);
        // The owner's Nether claim counts toward the same limit: 2/2.
        assertEquals(List.of("Chunk claimed! You now have 2/2 chunks."), TestServer.command(owner, "/gimr claim claim"));
        // Unclaimed again, so only the overworld claim remains.
        TestServer.command(owner, "/gimr claim unclaim");
        StandInHost.changeDimension(owner, Level.OVERWORLD);
        StandInHost.changeDimension(other, Level.OVERWORLD);
        assertEquals(List.of("Personal chunk unclaimed."), TestServer.command(owner, "/gimr claim unclaim"));
        // After the unclaim the block is free to break.
        assertTrue(StandInHost.breakBlock(other, block));

        // A bounty costs its placer; killing the target pays it to the killer, once.
        TestServer.command(owner, "/gimr money set 400");
        // 400 is short of the 500 bounty, and nothing is taken.
        assertEquals(List.of("You don't have enough Chips!"), TestServer.command(owner, "/gimr bounty add NaPrey 500"));
        assertEquals(400, MoneyData.get(owner));
        TestServer.command(owner, "/gimr money set 1000");
        List<String> placed = TestServer.command(owner, "/gimr bounty add NaPrey 500");
        assertTrue(placed.containsAll(List.of("§6§l[!] NaClaimer placed a 500 Chip bounty on NaPrey!", "Bounty placed.")), placed.toString());
        // Placing the bounty takes the 500 at once.
        assertEquals(500, MoneyData.get(owner));
        assertEquals(List.of("NaPrey has a bounty of 500 Chips."), TestServer.command(other, "/gimr bounty check NaPrey"));
        while (other.isAlive()) StandInHost.attack(owner, other);
        // Killing the target pays the bounty to the killer and announces it.
        assertEquals("§6§l[!] NaClaimer claimed the 500 Chip bounty on NaPrey!", last(owner));
        // The 500 left plus the 500 bounty gives 1000.
        assertEquals(1000, MoneyData.get(owner));
        // A claimed bounty resets to 0, so it cannot be paid twice.
        assertEquals(List.of("NaPrey has a bounty of 0 Chips."), TestServer.command(owner, "/gimr bounty check NaPrey"));

        assertEquals(List.of("Your reputation is: 0"), TestServer.command(other, "/gimr rep check"));
        // A negative amount is accepted and lowers reputation.
        assertEquals(List.of("Added -5 rep to NaPrey."), TestServer.command(owner, "/gimr rep add NaPrey -5"));
        assertEquals(List.of("NaPrey's reputation is: -5"), TestServer.command(owner, "/gimr rep check NaPrey"));
        TestServer.command(other, "/gimr rep add NaPrey 100");
        // A non-admin's add of 100 to their own reputation is ignored.
        assertEquals(-5, ReputationManager.get(TestServer.get()).getRep(other.getUUID()), "only admins add reputation");
    }
}
