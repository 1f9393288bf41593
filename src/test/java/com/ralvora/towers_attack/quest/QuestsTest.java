/*
 * Tests the quest system end to end: login rolls one quest per tier, timed refreshes reroll only
 * the slots that are due, game actions add to the matching slot's progress, and a claim pays a
 * finished quest once. Slots, progress and claims live in player attachments, and progress and
 * claims are keyed by lower-case tier name. Each test sets that state directly, then drives
 * actions, ticks, commands or the client screen and reads the attachments back.
 */
package com.ralvora.towers_attack.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.money.MoneyData;
import com.ralvora.towers_attack.network.QuestClaimPacket;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Quest slots roll and refresh, actions advance them, the quest screen claims them. */
class QuestsTest {

    /**
     * Arguments become the slots in order, serialized through QuestManager. Progress and claims
     * are cleared in the same step, so counts from login or an earlier scenario cannot leak into
     * the next assertions.
     */
    private static void setQuests(ServerPlayer player, Quest... quests) {
        player.setData(ModAttachments.ACTIVE_QUESTS, java.util.Arrays.stream(quests).map(QuestManager::serialize).toList());
        player.setData(ModAttachments.QUEST_PROGRESS, Map.of());
        player.setData(ModAttachments.CLAIMED_QUESTS, List.of());
    }

    private static Map<String, Integer> progress(ServerPlayer player) {
        return player.getData(ModAttachments.QUEST_PROGRESS);
    }

    private static void killZombie(ServerPlayer player) {
        Zombie zombie = EntityType.ZOMBIE.create(player.level());
        zombie.setPos(player.getX() + 1, player.getY(), player.getZ());
        player.level().addFreshEntity(zombie);
        // With half a heart left, the single attack below kills, so each call adds exactly one
        // kill. The assert makes a missed hit fail here rather than show up later as a wrong
        // progress count.
        zombie.setHealth(0.5F);
        StandInHost.attack(player, zombie);
        assertTrue(zombie.isDeadOrDying());
    }

    @Test
    void loginFillsTheSlotsAndEachRerollsAfterItsTime() {
        ServerPlayer player = TestServer.login("QuFresh", 0);
        List<String> rolled = player.getData(ModAttachments.ACTIVE_QUESTS);
        // Login fills the slots in tier order DAILY, ERRAND, EPIC, so index 1 below is the errand.
        assertEquals(List.of(QuestTier.DAILY, QuestTier.ERRAND, QuestTier.EPIC),
                rolled.stream().map(s -> QuestManager.deserialize(s).tier()).toList());

        // The daily is just over an hour old, the errand just under three hours, the epic just over six.
        long now = System.currentTimeMillis();
        // In milliseconds, 3_601_000 is one hour and one second, 10_790_000 is ten seconds short
        // of three hours, and 21_601_000 is six hours and one second.
        player.setData(ModAttachments.QUEST_REFRESH_TIMES, Map.of("daily", now - 3_601_000L, "errand", now - 10_790_000L, "epic", now - 21_601_000L));
        player.setData(ModAttachments.QUEST_PROGRESS, Map.of("daily", 7, "errand", 4, "epic", 2));
        player.setData(ModAttachments.CLAIMED_QUESTS, List.of("daily"));
        // 1200 ticks is one minute at the normal 20 ticks per second, which gives the server time
        // to run its refresh.
        TestServer.tick(1200);
        assertTrue(TestServer.messages(player).contains("§6[Quest] §fA new Daily quest is available for §aQuFresh§f."));
        assertTrue(TestServer.messages(player).contains("§6[Quest] §fA new Epic quest is available for §aQuFresh§f."));
        // Rerolled slots restart at 0 while the errand keeps its 4, and the daily's claim is
        // dropped along with its quest.
        assertEquals(Map.of("daily", 0, "errand", 4, "epic", 0), progress(player));
        assertEquals(List.of(), player.getData(ModAttachments.CLAIMED_QUESTS));
        assertEquals(rolled.get(1), player.getData(ModAttachments.ACTIVE_QUESTS).get(1));

        // Now only the errand is overdue, at three hours and one second, so its 4 drops to 0.
        player.setData(ModAttachments.QUEST_REFRESH_TIMES, Map.of("daily", now, "errand", now - 10_801_000L, "epic", now));
        TestServer.tick(1200);
        assertEquals(0, progress(player).get("errand"));
    }

    @Test
    void killsMiningCraftingEatingGpAndChipsAdvanceMatchingQuests() {
        ServerPlayer admin = TestServer.login("QuBanker", 4);
        ServerPlayer player = TestServer.login("QuWorker", 0);
        // Quest arguments are tier, objective, target id, required amount, chip reward and GP
        // reward.
        setQuests(player, new Quest(QuestTier.DAILY, QuestObjective.KILL_TYPE, "minecraft:zombie", 15, 80, 80),
                new Quest(QuestTier.ERRAND, QuestObjective.MINE_BLOCK, "minecraft:stone", 200, 250, 350),
                new Quest(QuestTier.EPIC, QuestObjective.CRAFT_ITEM, "minecraft:torch", 30, 60, 60));
        // Dirt and bread match no quest; a craft counts the items it makes.
        killZombie(player);
        // The same block three below the player is set to dirt, then stone, and broken each time;
        // only the stone matches the errand.
        BlockPos pos = player.blockPosition().below(3);
        player.level().setBlockAndUpdate(pos, Blocks.DIRT.defaultBlockState());
        StandInHost.breakBlock(player, pos);
        player.level().setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        StandInHost.breakBlock(player, pos);
        StandInHost.craft(player, new ItemStack(Items.TORCH, 4));
        StandInHost.craft(player, new ItemStack(Items.BREAD));
        // The zombie gives the daily 1, the stone gives the errand 1, and one craft of four
        // torches gives the epic 4.
        assertEquals(Map.of("daily", 1, "errand", 1, "epic", 4), progress(player));

        setQuests(player, new Quest(QuestTier.DAILY, QuestObjective.EAT_FOOD, null, 10, 70, 70),
                new Quest(QuestTier.ERRAND, QuestObjective.EARN_XP, null, 500, 400, 0),
                new Quest(QuestTier.EPIC, QuestObjective.EARN_CHIPS, null, 1000, 1500, 1800));
        // A food level of 10 leaves the player hungry, so the bread can be eaten.
        player.getFoodData().setFoodLevel(10);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BREAD, 2));
        StandInHost.useItem(player, InteractionHand.MAIN_HAND);
        StandInHost.finishUsingItem(player);
        // A kill earns GP (and chips); an admin adds chips.
        int gp = PlayerLeveling.getGP(player);
        long chips = MoneyData.get(player);
        killZombie(player);
        TestServer.command(admin, "/gimr money add 25 QuWorker");
        assertEquals(Map.of("daily", 1, "errand", PlayerLeveling.getGP(player) - gp, "epic", (int) (MoneyData.get(player) - chips)), progress(player));
        // Checks that the kill earned GP, so the equality above cannot pass with a gain of zero.
        assertTrue(progress(player).get("errand") > 0);
        assertTrue(progress(player).get("epic") >= 25);
    }

    @Test
    void questScreenClaimPaysAFinishedQuestOnce() {
        ServerPlayer player = TestServer.loginClient("QuClaimer", 0);
        Minecraft.getInstance().setScreen(null); // the first login's race screen is not this job
        // Two kills finish the daily at 2 of 2, paying 75 chips and 60 GP; the errand stays at 2
        // of 40.
        setQuests(player, new Quest(QuestTier.DAILY, QuestObjective.KILL_ANY, null, 2, 75, 60),
                new Quest(QuestTier.ERRAND, QuestObjective.KILL_ANY, null, 40, 300, 400),
                new Quest(QuestTier.EPIC, QuestObjective.EARN_CHIPS, null, 1000, 1500, 1800));
        killZombie(player);
        killZombie(player);
        long chips = MoneyData.get(player);
        int gp = PlayerLeveling.getGP(player);
        // The epic earn-chips slot already counts the chips paid by the two kills; the claim
        // should add exactly 75 more.
        int earned = progress(player).get("epic");

        StandInClient.pressKey(GLFW.GLFW_KEY_B);
        // One tick lets the screen opened by B appear before its Quests button is clicked.
        TestServer.tick(1);
        TestServer.clickButton("Quests");
        assertTrue(TestServer.drawnText().contains("Ready!"));
        // The progress counter ends left of the reward panel, which is drawn over it; the panel's heading is 6 px in.
        List<GuiGraphics.DrawnString> drawn = StandInClient.render().getDrawnStrings();
        GuiGraphics.DrawnString counter = drawn.stream().filter(d -> d.text().equals("2 / 2")).findFirst().orElseThrow();
        GuiGraphics.DrawnString rewards = drawn.stream().filter(d -> d.text().equals("Rewards:")).findFirst().orElseThrow();
        // "2 / 2" is five characters, so its right edge is taken as x plus five character widths.
        // That edge must not pass the heading's x minus its 6 px inset, which is the panel's left
        // edge.
        assertTrue(counter.x() + 5 * Font.CHAR_WIDTH <= rewards.x() - 6, counter + " under " + rewards);
        TestServer.clickButton("Claim");
        assertTrue(TestServer.messages(player).contains("§6[Quest] §fQuest complete! §a+75 Chips §7· §b+60 XP"));
        assertEquals(chips + 75, MoneyData.get(player));
        assertEquals(gp + 60, PlayerLeveling.getGP(player));
        // The claim is recorded under the tier name, not the slot index.
        assertEquals(List.of("daily"), player.getData(ModAttachments.CLAIMED_QUESTS));
        // The chips paid count for the epic "earn chips" quest.
        assertEquals(earned + 75, progress(player).get("epic"));

        // Claimed once only; an unfinished quest pays nothing.
        TestServer.clickButton("Claim");
        // Slot 1 is the errand at 2 of 40, sent as a packet without the screen; neither it nor the
        // repeated daily claim pays anything.
        PacketDistributor.sendToServer(new QuestClaimPacket(1));
        assertEquals(chips + 75, MoneyData.get(player));
        assertTrue(TestServer.drawnText().contains("Claimed"));
    }

    /** A claim needs a readable quest, enough progress and no earlier claim of that slot. */
    @Test
    void claimIsRefusedWithoutAFinishedUnclaimedQuest() {
        ServerPlayer player = TestServer.login("QuRules", 0);
        // The serialized form is tier|objective|target|amount|chips|GP, with an empty target here.
        // Slot 1 names an unknown objective and slot 2 has no such form, so neither can be read.
        player.setData(ModAttachments.ACTIVE_QUESTS, List.of("DAILY|KILL_ANY||3|5|7", "ERRAND|NOPE||1|5|5", "broken"));
        player.setData(ModAttachments.QUEST_PROGRESS, Map.of("daily", 2, "errand", 9, "epic", 9));
        long chips = MoneyData.get(player);
        int gp = PlayerLeveling.getGP(player);
        // Slot 0 has 2 of the 3 needed, and slots 1 and 2 have 9 but no readable quest, so all
        // three refuse and nothing is recorded.
        assertFalse(QuestManager.tryClaim(player, 0));
        assertFalse(QuestManager.tryClaim(player, 1));
        assertFalse(QuestManager.tryClaim(player, 2));
        assertEquals(List.of(), player.getData(ModAttachments.CLAIMED_QUESTS));

        // 4 meets the 3 needed, so the first claim pays the serialized 5 chips and 7 GP; the
        // second finds the daily already claimed.
        player.setData(ModAttachments.QUEST_PROGRESS, Map.of("daily", 4));
        assertTrue(QuestManager.tryClaim(player, 0));
        assertFalse(QuestManager.tryClaim(player, 0));
        assertEquals(chips + 5, MoneyData.get(player));
        assertEquals(gp + 7, PlayerLeveling.getGP(player));
    }
}
