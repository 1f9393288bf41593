/*
 * Drives the awakening feature end to end through the running server and the client in the same
 * JVM, using commands, screen clicks, ticks and a packet sent from the client, and checks chat
 * messages, attachments, attribute modifiers, scoreboard team prefixes and drawn text. The tests
 * share one server and keep apart by player name. Tests that change a type limit set it back to 8
 * at the end so later tests see that value, and several log their players out so they do not
 * linger.
 */
package com.ralvora.towers_attack.awakening;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.client.ClientCutsceneData;
import com.ralvora.towers_attack.client.gui.AwakeningScreen;
import com.ralvora.towers_attack.client.gui.LevelingScreen;
import com.ralvora.towers_attack.item.ModItems;
import com.ralvora.towers_attack.network.ChooseAwakeningPacket;
import com.ralvora.towers_attack.world.ModGameRules;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** The ranks screen, ascending with its cutscene, trial counters, the rank tick and /gimr awakening. */
class AwakeningTest {

    /**
     * Strips every section sign with the character after it, so a coloured message matches plain
     * text; any message the player ever received counts, not just the latest.
     */
    private static boolean told(ServerPlayer p, String text) {
        return TestServer.messages(p).stream().anyMatch(m -> m.replaceAll("§.", "").contains(text));
    }

    /**
     * Reads the player's counter for the given trial id from AwakeningQuestManager.
     */
    private static int progress(ServerPlayer p, String quest) {
        return AwakeningQuestManager.getProgress(p, quest);
    }

    @Test
    void ranksCommandAndRanksButtonShowTheTopPlayersPerType() {
        ServerPlayer p = TestServer.loginClient("AwRanker", 2);
        // Clearing the screen first means the check below only passes if the command itself opened
        // the ranks screen.
        Minecraft.getInstance().setScreen(null);
        // Awakening the player first gives the ranks list a named entry, drawn as a line like "1.
        // AwRanker".
        TestServer.command(p, "/gimr awakening awaken AwRanker sage");
        TestServer.command(p, "/gimr awakening ranks");
        assertInstanceOf(AwakeningScreen.class, Minecraft.getInstance().screen);
        List<String> text = TestServer.drawnText();
        // All three type headings and the ascended mark must be drawn; the full text goes into the
        // message on failure.
        assertTrue(text.containsAll(List.of("DEMON LORD", "HERO", "SAGE", "✓ Ascended")), text.toString());
        assertTrue(text.stream().anyMatch(s -> s.matches("\\d\\. AwRanker")), text.toString());

        // Opening the leveling screen and clicking its Ranks button must reach the same ranks
        // screen by the GUI path.
        Minecraft.getInstance().setScreen(new LevelingScreen());
        TestServer.clickButton("Ranks");
        assertInstanceOf(AwakeningScreen.class, Minecraft.getInstance().screen);
        Minecraft.getInstance().setScreen(null);
        TestServer.get().logout(p);
    }

    @Test
    void ascendChecksLevelAndTrialsThenRunsTheCutscene() {
        ServerPlayer p = TestServer.loginClient("AwAscender", 2);
        TestServer.command(p, "/gimr awakening ranks");
        TestServer.clickButton("A S C E N D"); // the first column: Demon Lord
        // Below level 75 the level check fails first, before any trial is looked at.
        assertTrue(told(p, "You must be at least Level 75 to awaken."));

        // Level 75 is exactly the minimum; the loop then fills three trial counters to their
        // targets.
        TestServer.command(p, "/gimr leveling level set 75");
        for (String quest : List.of("kill_total 3000", "kill_wither 1", "kill_warden 1")) {
            TestServer.command(p, "/gimr awakening progress AwAscender " + quest);
        }
        TestServer.clickButton("A S C E N D"); // the crown is still missing
        assertTrue(told(p, "You have not completed the Trials of the Ascended!"));
        // A failed trial check leaves the player unawakened.
        assertEquals(AwakeningType.NONE, p.getData(ModAttachments.AWAKENING_TYPE));

        // With craft_crown at 1 every trial is met, so the next click succeeds.
        TestServer.command(p, "/gimr awakening progress AwAscender craft_crown 1");
        TestServer.clickButton("A S C E N D");
        assertTrue(told(p, "You have awakened as a Demon Lord!"));
        assertEquals(AwakeningType.DEMON_LORD, p.getData(ModAttachments.AWAKENING_TYPE));
        // Ascending starts the cutscene on both sides: blindness and the trial state on the
        // server, the "demon" animation on the client.
        assertTrue(p.hasEffect(MobEffects.BLINDNESS));
        assertTrue(AwakeningCutsceneHandler.isInTrial(p));
        assertEquals("demon", ClientCutsceneData.getAnimationId());
        assertTrue(ClientCutsceneData.isActive());

        // A second choice sent straight from the client, bypassing the screen, is refused on the
        // server.
        PacketDistributor.sendToServer(new ChooseAwakeningPacket(AwakeningType.SAGE));
        assertTrue(told(p, "You have already awakened!"));

        // Ticking exactly TRIAL_DURATION_TICKS ends the trial, and the client then shows the
        // cutscene screen.
        TestServer.tick(AwakeningCutsceneHandler.TRIAL_DURATION_TICKS);
        assertFalse(AwakeningCutsceneHandler.isInTrial(p));
        assertInstanceOf(AwakeningCutsceneScreen.class, Minecraft.getInstance().screen);
        Minecraft.getInstance().setScreen(null);
        TestServer.get().logout(p);
    }

    @Test
    void trialCountersRiseFromKillsLapisEnchantingAndCrafting() {
        ServerPlayer p = TestServer.login("AwCounter", 0);
        p.teleportTo(7000, 64, 7000);
        for (EntityType<? extends Mob> type : List.of(EntityType.ZOMBIE, EntityType.PILLAGER, EntityType.WITHER,
                EntityType.ENDER_DRAGON, EntityType.WARDEN, EntityType.WOLF)) {
            Mob mob = type.create(p.serverLevel());
            mob.setPos(p.getX() + 2, p.getY(), p.getZ());
            p.serverLevel().addFreshEntity(mob);
            // Damage from a player attack source credits the kill to the player; 100000 is far
            // above any of these mobs' health.
            mob.hurt(p.damageSources().playerAttack(p), 100000f);
        }
        // The five counters are read as one list so a failure shows them all: the six kills raise
        // kill_total to 4 and each of the other four counters to 1.
        assertEquals(List.of(4, 1, 1, 1, 1), List.of(progress(p, "kill_total"), progress(p, "slay_illagers"),
                progress(p, "kill_wither"), progress(p, "kill_dragon"), progress(p, "kill_warden")));

        BlockPos below = p.blockPosition().below();
        p.serverLevel().setBlockAndUpdate(below, Blocks.DEEPSLATE_LAPIS_ORE.defaultBlockState());
        // Breaking the ore as the player, not setting air, is what raises mine_lapis.
        StandInHost.breakBlock(p, below);
        assertEquals(1, progress(p, "mine_lapis"));

        p.serverLevel().setBlockAndUpdate(below, Blocks.ENCHANTING_TABLE.defaultBlockState());
        // Trace: 6 levels, the first use leaves 3, the second leaves 0, and the third fails for
        // lack of levels, so the counter ends at 2.
        p.giveExperienceLevels(6);
        StandInHost.useItemOn(p, below, Direction.UP); // one click costs 3 levels, once
        assertEquals(3, p.experienceLevel);
        StandInHost.useItemOn(p, below, Direction.UP);
        StandInHost.useItemOn(p, below, Direction.UP); // no levels left: not counted
        assertEquals(2, progress(p, "enchant_items"));
        assertEquals(0, p.experienceLevel);

        // Each of the three crafted items raises only its own counter, once.
        StandInHost.craft(p, new ItemStack(ModItems.CROWN_OF_THE_ABYSS.get()));
        StandInHost.craft(p, new ItemStack(ModItems.BLADE_OF_THE_MARTYR.get()));
        StandInHost.craft(p, new ItemStack(ModItems.EYE_OF_ETERNITY.get()));
        assertEquals(List.of(1, 1, 1), List.of(progress(p, "craft_crown"), progress(p, "craft_blade"), progress(p, "craft_eye")));
    }

    @Test
    void rankTickRanksByGpWithinTheLimitAppliesBonusesAndPrefixes() {
        ServerPlayer first = TestServer.login("AwFirst", 2);
        ServerPlayer second = TestServer.login("AwSecond", 0);
        ServerPlayer third = TestServer.login("AwThird", 0);
        // Levels 900, 800 and 700 fix the players' order in the hero ranking.
        TestServer.command(first, "/gimr leveling level set 900");
        TestServer.command(first, "/gimr leveling level set 800 AwSecond");
        TestServer.command(first, "/gimr leveling level set 700 AwThird");
        // A hero limit of 2 means only the top two heroes hold a rank.
        TestServer.command(first, "/gimr awakening limit hero 2");
        TestServer.command(first, "/gimr awakening awaken AwSecond hero");
        TestServer.command(first, "/gimr awakening awaken AwThird hero");
        // Before AwFirst awakens, AwSecond at 800 is 1st and AwThird at 700 is 2nd.
        assertTrue(told(third, "Your Awakening Rank is now 2nd Saint!"));

        // AwFirst at 900 takes 1st, which pushes AwSecond to 2nd and AwThird to 3rd, past the
        // limit.
        TestServer.command(first, "/gimr awakening awaken AwFirst hero");
        assertTrue(told(second, "AwFirst has claimed the title of 1st Saint Hero!"));
        assertTrue(told(first, "Your Awakening Rank is now 1st Saint!"));
        assertTrue(told(first, "God-Tier Buffs: +150 HP | +5 Damage | +40 Armor"));
        assertTrue(told(third, "You lost your Awakening Rank buffs.")); // third place is past the limit of 2
        // The 1st-rank buff is a MAX_HEALTH modifier of exactly 150, matching the +150 HP message.
        assertEquals(150.0, first.getAttribute(Attributes.MAX_HEALTH)
                .getModifier(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "awakening_hp")).amount());
        assertEquals("[1st Saint] ", prefix(first));
        assertEquals("[2nd Saint] ", prefix(second));
        assertEquals("", prefix(third));

        // No awaken command follows; only the periodic rank tick within the next 100 ticks can
        // move AwThird, now at 1000, to 1st and push AwSecond past the limit.
        TestServer.command(first, "/gimr leveling level set 1000 AwThird"); // the periodic tick picks it up
        TestServer.tick(100);
        assertTrue(told(first, "AwThird has claimed the title of 1st Saint Hero!"));
        assertEquals("[1st Saint] ", prefix(third));
        assertEquals("", prefix(second));

        // A limit of 0 strips every hero rank, so AwThird loses both its prefix and the HP
        // modifier.
        TestServer.command(first, "/gimr awakening limit hero 0");
        assertEquals("", prefix(third));
        assertNull(third.getAttribute(Attributes.MAX_HEALTH)
                .getModifier(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "awakening_hp")));
        // Restores the limit so later tests see 8.
        TestServer.command(first, "/gimr awakening limit hero 8");
        for (ServerPlayer p : List.of(first, second, third)) TestServer.get().logout(p);
    }

    private static String prefix(ServerPlayer p) {
        // Reads the prefix of the player's display team on the server scoreboard; an unranked
        // player shows an empty prefix, as checked above.
        return TestServer.get().getScoreboard().getPlayerTeam("gimr_display_" + p.getGameProfile().getName()).getPlayerPrefix().getString();
    }

    @Test
    void awakeningCommandsAwakenResetSetProgressAndLimits() {
        ServerPlayer admin = TestServer.login("AwAdmin", 2);
        ServerPlayer target = TestServer.login("AwTarget", 0);
        assertEquals(List.of("Awakened AwTarget as Sage."), TestServer.command(admin, "/gimr awakening awaken AwTarget sage"));
        assertEquals(AwakeningType.SAGE, target.getData(ModAttachments.AWAKENING_TYPE));
        assertTrue(told(target, "You have been awakened as a Sage!"));
        // "none" is not a type an admin can award.
        assertEquals(List.of("Invalid type."), TestServer.command(admin, "/gimr awakening awaken AwTarget none"));

        assertEquals(List.of("Reset awakening for AwTarget."), TestServer.command(admin, "/gimr awakening reset AwTarget"));
        assertEquals(AwakeningType.NONE, target.getData(ModAttachments.AWAKENING_TYPE));
        assertTrue(told(target, "Your awakening has been reset."));

        assertEquals(List.of("Set mine_lapis to 40 for AwTarget."), TestServer.command(admin, "/gimr awakening progress AwTarget mine_lapis 40"));
        assertEquals(40, progress(target, "mine_lapis"));

        // The limit command writes straight into the MAX_SAGES game rule.
        assertEquals(List.of("Set Sage limit to 3."), TestServer.command(admin, "/gimr awakening limit sage 3"));
        assertEquals(3, TestServer.get().getGameRules().getInt(ModGameRules.MAX_SAGES));
        TestServer.command(admin, "/gimr awakening limit sage 8");

        // The target has op level 0, so the admin-only node is hidden and the awaken is refused
        // with no change.
        assertTrue(TestServer.command(target, "/gimr awakening awaken AwTarget hero").get(0).startsWith("Incorrect argument"));
        assertEquals(AwakeningType.NONE, target.getData(ModAttachments.AWAKENING_TYPE));
    }
}
