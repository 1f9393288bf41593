/*
 * Checks the leveling system on a running test server, with a connected client where a screen is
 * involved: GP from kills and commands, level thresholds and the level cap, stat and skill points,
 * the stat screen and its packets, mana and crit from race and points, and the death penalty. Each
 * test logs in players with names of its own and drives them through commands, StandInHost actions
 * or client clicks. It then reads attachment data, attributes and the chat lines recorded for each
 * player. Chat checks note how many lines a player already has and compare only the lines after
 * that count. Tests that change game rules set the defaults back in a finally block, so later
 * tests read the usual values.
 */
package com.ralvora.towers_attack.leveling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.client.gui.LevelingScreen;
import com.ralvora.towers_attack.death.DeathPenalty;
import com.ralvora.towers_attack.network.AllocateStatPacket;
import com.ralvora.towers_attack.network.ResetStatsPacket;
import com.ralvora.towers_attack.world.ModGameRules;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameRules;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** GP and levels, the leveling commands, the stat screen, mana and crits, the death penalty. */
class LevelingTest {

    /**
     * Creates the mob one block east of the player and adds it to the player's level, so
     * StandInHost.attack can reach it; the mob is returned for the caller to hit and watch.
     */
    private static <T extends LivingEntity> T spawn(EntityType<T> type, ServerPlayer near) {
        T mob = type.create(near.serverLevel());
        mob.setPos(near.getX() + 1, near.getY(), near.getZ());
        near.serverLevel().addFreshEntity(mob);
        return mob;
    }

    /** The command's last reply (level-ups and titles may come before it). */
    private static String reply(ServerPlayer player, String line) {
        List<String> told = TestServer.command(player, line);
        // Reads the final line, so an empty reply list makes get(-1) throw
        // IndexOutOfBoundsException.
        return told.get(told.size() - 1);
    }

    private static List<String> since(ServerPlayer player, int from) {
        // Returns everything recorded from index from onward; callers pass the list size they
        // noted before acting, so lines from earlier logins and commands drop out.
        List<String> all = TestServer.messages(player);
        return all.subList(from, all.size());
    }

    @Test
    void killingAMobPaysGpAndLevelsUpWithSkillPoints() {
        ServerPlayer player = TestServer.login("LvKiller", 2);
        // Logged in only to receive the server-wide level announcement checked at the end.
        ServerPlayer watcher = TestServer.login("LvWatcher", 0);
        // 5700 GP is level 10; a zombie (20 health, 2 attack) is worth round(sqrt(40)) = 6 GP.
        TestServer.command(player, "/gimr leveling xp add 5695");
        // 5695 is five short of the 5700 threshold, so the player sits at level 9 and the kill
        // must push them over.
        assertEquals(9, PlayerLeveling.getLevel(player));
        assertEquals(1, player.getData(ModAttachments.SKILL_POINTS), "level 5 was crossed");

        int before = TestServer.messages(player).size();
        LivingEntity zombie = spawn(EntityType.ZOMBIE, player);
        while (zombie.isAlive()) StandInHost.attack(player, zombie);

        // 5695 from the command plus the zombie's 6 GP gives 5701, one past the level-10
        // threshold.
        assertEquals(5701, PlayerLeveling.getGP(player));
        assertEquals(10, PlayerLeveling.getLevel(player));
        assertEquals(2, player.getData(ModAttachments.SKILL_POINTS), "level 10 was crossed");
        List<String> told = since(player, before);
        assertTrue(told.contains("+6 XP"), told.toString());
        assertTrue(told.contains("✦ LEVEL UP ✦  10"), told.toString());
        assertTrue(told.contains("  You have ascended to level 10!"), told.toString());
        assertTrue(told.contains("  ⚡ +1 skill point earned."), told.toString());
        assertTrue(told.contains("  ◆ A decade of power."), told.toString());
        assertTrue(TestServer.messages(watcher).contains("LvKiller has reached level 10!"));
    }

    @Test
    void levelingCommandsChangeGpLevelsStatsAndPrestige() {
        ServerPlayer admin = TestServer.login("LvAdmin", 2);
        ServerPlayer other = TestServer.login("LvOther", 0);
        assertEquals("Added 100 XP to LvAdmin.", reply(admin, "/gimr leveling xp add 100"));
        assertEquals("Removed 30 XP from LvAdmin.", reply(admin, "/gimr leveling xp remove 30"));
        // 100 added, then 30 removed, leaves 70.
        assertEquals(70, PlayerLeveling.getGP(admin));
        TestServer.command(admin, "/gimr leveling xp add 40 LvOther");
        assertEquals(40, PlayerLeveling.getGP(other));

        assertEquals("Set LvAdmin to level 10.", reply(admin, "/gimr leveling level set 10"));
        // Setting a level stores the GP total at that level's threshold, here the 5700 of level
        // 10.
        assertEquals(5700, PlayerLeveling.getGP(admin));
        List<String> told = TestServer.command(admin, "/gimr leveling level add 15");
        // Going from 10 to 25 crosses the multiples of five 15, 20 and 25, one skill point each,
        // and 25 is a milestone; the command's own reply comes last, after the level-up lines.
        assertEquals(List.of("  ⚡ +3 skill points earned.", "  ★ MILESTONE: Level 25 reached!", "LvAdmin is now level 25."),
                told.subList(told.size() - 3, told.size()));
        admin.setData(ModAttachments.STRENGTH, 20);
        admin.setData(ModAttachments.CRIT, 10);
        // Going down to level 7 leaves a budget of 21 points; the 30 spent are shaved round-robin.
        assertEquals("LvAdmin is now level 7.", reply(admin, "/gimr leveling level remove 18"));
        // The budget is 7 × 3 = 21 against 20 + 10 = 30 spent, so 9 points go; taken one at a time
        // from each stat in turn, STRENGTH loses 5 (20 to 15) and CRIT loses 4 (10 to 6).
        assertEquals(15, PlayerStats.getStat(admin, StatType.STRENGTH));
        assertEquals(6, PlayerStats.getStat(admin, StatType.CRIT));
        assertEquals("Reset all stats for LvAdmin.", reply(admin, "/gimr leveling reset"));
        assertEquals(0, PlayerStats.getStat(admin, StatType.STRENGTH));
        // After the reset, all 21 points of level 7 (three per level) are free again.
        assertEquals(21, PlayerLeveling.getSP(admin));
        assertEquals("Gave 2 Reset Point(s) to LvOther.", reply(admin, "/gimr leveling resetpoint add 2 LvOther"));
        assertEquals(2, PlayerStats.getResetPoints(other));

        // The admin is at level 7 here, under the 100 needed.
        assertEquals("You must be at least Level 100 to Prestige!", reply(admin, "/gimr leveling prestige"));
        TestServer.command(admin, "/gimr leveling level set 100");
        // Strength is set just before prestiging so the check below shows that prestige clears
        // allocated stats.
        admin.setData(ModAttachments.STRENGTH, 7);
        assertEquals("§6You have prestiged! You are now Prestige 1 and Level 1.", reply(admin, "/gimr leveling prestige"));
        assertEquals(1, admin.getData(ModAttachments.PRESTIGE_LEVEL));
        assertEquals(1, PlayerLeveling.getLevel(admin));
        assertEquals(0, PlayerStats.getStat(admin, StatType.STRENGTH));
        assertTrue(TestServer.messages(other).contains("§6§l[!] LvAdmin has reached Prestige 1!"));

        // The admin-only nodes are refused to a player without permission.
        assertTrue(TestServer.command(other, "/gimr leveling xp add 500").get(0).startsWith("Incorrect argument for command"));
        assertTrue(TestServer.command(other, "/gimr leveling level set 50").get(0).startsWith("Incorrect argument for command"));
        // Still the 40 given earlier: the refused command added nothing.
        assertEquals(40, PlayerLeveling.getGP(other));
    }

    @Test
    void levelingScreenSpendsStatPointsAndResetsWithAResetPoint() {
        ServerPlayer player = TestServer.loginClient("LvScreen", 2);
        Minecraft.getInstance().setScreen(null); // the race screen of a first login
        TestServer.tick(1);
        // Baseline max health before any Vitality point, compared after allocation and again after
        // the reset.
        double health = player.getMaxHealth();
        // B opens the leveling screen; one tick lets the client handle the key.
        StandInClient.pressKey(GLFW.GLFW_KEY_B);
        TestServer.tick(1);
        assertInstanceOf(LevelingScreen.class, Minecraft.getInstance().screen);
        assertTrue(TestServer.drawnText().contains("SP: 3"), "level 1 gives three stat points");

        // Four clicks with three points: the fourth is refused, so the stat stops at 3 and SP at
        // 0.
        for (int i = 0; i < 4; i++) clickStat("Vitality");
        assertEquals(3, PlayerStats.getStat(player, StatType.VITALITY));
        assertEquals(0, PlayerLeveling.getSP(player));
        // Each Vitality point adds one to max health.
        assertEquals(health + 3, player.getMaxHealth(), 0.001);
        List<String> shown = TestServer.drawnText();
        assertTrue(shown.contains("Vitality 3") && shown.contains("SP: 0"), shown.toString());

        // Without a reset point the button is greyed out; a client that still sends the
        // payloads is refused by the server.
        TestServer.clickButton("Reset");
        int before = TestServer.messages(player).size();
        // Three payloads sent straight from the client: allocating with 0 SP, resetting without a
        // reset point, and a stat name that doesn't exist each come back as one refusal line, in
        // send order.
        PacketDistributor.sendToServer(new AllocateStatPacket("VITALITY"));
        PacketDistributor.sendToServer(ResetStatsPacket.INSTANCE);
        PacketDistributor.sendToServer(new AllocateStatPacket("LUCK"));
        assertEquals(List.of("You have no stat points to spend.", "You need a Reset Point to do that.", "Unknown stat: LUCK"),
                since(player, before));
        assertEquals(3, PlayerStats.getStat(player, StatType.VITALITY));

        TestServer.command(player, "/gimr leveling resetpoint add 1");
        // One tick lets the client see the new reset point before the button is clicked.
        TestServer.tick(1);
        TestServer.clickButton("Reset");
        assertEquals(0, PlayerStats.getStat(player, StatType.VITALITY));
        assertEquals(0, PlayerStats.getResetPoints(player));
        assertEquals(3, PlayerLeveling.getSP(player));
        // The reset returns the three points and removes the Vitality health bonus, giving the
        // baseline again.
        assertEquals(health, player.getMaxHealth(), 0.001);
        Minecraft.getInstance().setScreen(null);
    }

    private static void clickStat(String name) {
        // Renders one frame to learn where the labels were drawn; the first label that starts with
        // the stat name and a space, such as "Vitality 0", is used.
        GuiGraphics frame = StandInClient.render();
        GuiGraphics.DrawnString label = frame.getDrawnStrings().stream()
                .filter(s -> s.text().startsWith(name + " ")).findFirst().orElseThrow();
        // The stat's icon is the 28 px square left of its label.
        StandInClient.click(label.x() - 20, label.y());
    }

    @Test
    void maxManaFollowsRuleRaceAndManaPointsAndRegenerates() {
        MinecraftServer server = TestServer.get();
        GameRules rules = server.getGameRules();
        ServerPlayer player = TestServer.login("LvMana", 2);
        TestServer.command(player, "/gimr race set LvMana elf");
        // Allocated straight through PlayerStats; a fresh player at level 1 has three points,
        // enough for these three.
        for (int i = 0; i < 3; i++) PlayerStats.allocatePoint(player, StatType.MANA);
        // Base rule 20, elf race 10, and three MANA points at 5 each: 45.
        assertEquals(20 + 10 + 3 * 5, ManaEvents.getMaxMana(player));
        try {
            rules.getRule(ModGameRules.MANA_BASE_MAX).set(30, server);
            assertEquals(30 + 10 + 15, ManaEvents.getMaxMana(player));

            ManaEvents.setMana(player, 0);
            TestServer.tick(40);
            // With mana set to 0, 40 ticks at the default interval give one regeneration step.
            assertEquals(1, ManaEvents.getMana(player), "1 mana every 40 ticks by default");
            rules.getRule(ModGameRules.MANA_REGEN_INTERVAL).set(10, server);
            rules.getRule(ModGameRules.MANA_REGEN_AMOUNT).set(30, server);
            TestServer.tick(10);
            // With interval 10 and amount 30, ten ticks add 30 to the 1 already stored.
            assertEquals(31, ManaEvents.getMana(player));
            TestServer.tick(10);
            // 31 + 30 = 61 exceeds the max of 30 + 10 + 15 = 55 and is cut to 55.
            assertEquals(55, ManaEvents.getMana(player), "regeneration stops at the max");
            rules.getRule(ModGameRules.MANA_REGEN_INTERVAL).set(0, server);
            ManaEvents.setMana(player, 3);
            TestServer.tick(20);
            assertEquals(3, ManaEvents.getMana(player), "an interval of 0 turns regeneration off");

            // Lowering the base max clamps the stored mana on the next tick.
            ManaEvents.setMana(player, 55);
            rules.getRule(ModGameRules.MANA_BASE_MAX).set(5, server);
            TestServer.tick(1);
            // A base of 5 makes the max 5 + 10 + 15 = 30, so the stored 55 drops to 30 after one
            // tick.
            assertEquals(30, ManaEvents.getMana(player));
        } finally {
            // Restores the defaults (20, 40, 1) even when an assertion fails.
            rules.getRule(ModGameRules.MANA_BASE_MAX).set(20, server);
            rules.getRule(ModGameRules.MANA_REGEN_INTERVAL).set(40, server);
            rules.getRule(ModGameRules.MANA_REGEN_AMOUNT).set(1, server);
        }
    }

    @Test
    void critChanceFromRaceAndCritPointsMultipliesDamage() {
        ServerPlayer critter = TestServer.login("LvCritter", 2);
        ServerPlayer plain = TestServer.login("LvPlainHitter", 0);
        // Jester's 15 plus 85 CRIT points is a 100% chance.
        TestServer.command(critter, "/gimr race set LvCritter jester");
        critter.setData(ModAttachments.CRIT, 85);
        // The chance is in percent; exactly 100 means every hit by the critter crits.
        assertEquals(100, CritHandler.getCritChance(critter));
        TestServer.tick(1);

        // The same skeleton check runs for both players: the critter's hit is expected to deal 1.5
        // times its attack damage, the plain player's hit its damage unchanged.
        for (ServerPlayer hitter : List.of(critter, plain)) {
            LivingEntity skeleton = spawn(EntityType.SKELETON, hitter);
            // Attack damage is read from the attribute before the hit and compared with the health
            // a fresh 20-health skeleton loses.
            float damage = (float) hitter.getAttributeValue(Attributes.ATTACK_DAMAGE);
            StandInHost.attack(hitter, skeleton);
            float expected = hitter == critter ? damage * 1.5f : damage;
            assertEquals(20 - expected, skeleton.getHealth(), 0.001, hitter.getGameProfile().getName());
        }
    }

    @Test
    void dyingSetsTheTenMinutePenaltyUntilExpiryOrLevelUp() {
        ServerPlayer player = TestServer.loginClient("LvDeath", 2);
        Minecraft.getInstance().setScreen(null);
        // Level 4 gives 12 stat points; seven go to Vitality, worth 7 max health through the
        // modifier.
        TestServer.command(player, "/gimr leveling level set 4");
        for (int i = 0; i < 7; i++) PlayerStats.allocatePoint(player, StatType.VITALITY);
        assertEquals(7, vitalityHealth(player));

        int before = TestServer.messages(player).size();
        // 1000 magic damage kills the player outright, which applies the penalty and sends the two
        // lines checked below.
        player.hurt(player.damageSources().magic(), 1000f);
        assertEquals(List.of("Death penalty applied: stats cut in half for 10 minutes.", "Gain a level to remove it instantly."),
                since(player, before));
        // Respawning yields a new player object, so the variable is replaced and later checks read
        // the respawned player.
        player = TestServer.get().respawn(player);
        assertTrue(DeathPenalty.isActive(player), "respawn keeps the penalty");
        // Less than a minute has passed, so more than DURATION_MS minus 60,000 remains.
        assertTrue(DeathPenalty.remainingMs(player) > DeathPenalty.DURATION_MS - 60_000);
        assertEquals(4, PlayerStats.getEffectiveStat(player, StatType.VITALITY), "7 halved, rounded up");
        assertEquals(4, vitalityHealth(player));
        player.setData(ModAttachments.MANA_STAT, 2);
        player.setData(ModAttachments.CRIT, 92);
        // 2 points halve to 1, worth 5 over the base of 20; no race bonus is counted for this
        // player.
        assertEquals(20 + 5, ManaEvents.getMaxMana(player), "2 Mana points halved to 1");
        assertEquals(46, CritHandler.getCritChance(player), "92 Crit points halved");
        player.setData(ModAttachments.MANA_STAT, 0);
        // Both are put back to 0 so they don't affect the drawn text or later checks.
        player.setData(ModAttachments.CRIT, 0);
        TestServer.tick(1);
        // The remaining time is under ten minutes, so the countdown shown begins with 9:.
        assertTrue(TestServer.drawnText().stream().anyMatch(s -> s.startsWith("☠ Death Penalty — 9:")), TestServer.drawnText().toString());

        // Ten minutes later (the end time is wall-clock), the next check lifts it.
        player.setData(ModAttachments.DEATH_PENALTY_END, System.currentTimeMillis() - 1);
        before = TestServer.messages(player).size();
        // Twenty ticks give the server's periodic check a chance to run and lift the penalty.
        TestServer.tick(20);
        assertTrue(since(player, before).contains("The death penalty has lifted. Your stats are restored."));
        assertFalse(DeathPenalty.isActive(player));
        // Lifting resets the stored end time to 0 and restores the full 7-point health bonus.
        assertEquals(0L, player.getData(ModAttachments.DEATH_PENALTY_END));
        assertEquals(7, vitalityHealth(player));

        // A level-up clears it early.
        player.hurt(player.damageSources().magic(), 1000f);
        // The second death applies the penalty again, halving the bonus to 4.
        player = TestServer.get().respawn(player);
        assertEquals(4, vitalityHealth(player));
        before = TestServer.messages(player).size();
        // Going from level 4 to 5 is a level-up, which clears the penalty at once.
        TestServer.command(player, "/gimr leveling level add 1");
        assertTrue(since(player, before).contains("Level up! The death penalty has been cleansed."));
        assertFalse(DeathPenalty.isActive(player));
        assertEquals(7, vitalityHealth(player));
    }

    private static double vitalityHealth(ServerPlayer player) {
        // Looks up the Vitality bonus by its resource id on MAX_HEALTH; a player without that
        // modifier counts as 0.
        var modifier = player.getAttribute(Attributes.MAX_HEALTH).getModifier(
                net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "vitality_hp_stat_bonus"));
        return modifier == null ? 0 : modifier.amount();
    }

    @Test
    void levelThresholdsCapAndPointArithmetic() {
        // The table's steps, then 250 more per step scaled by 1% per step.
        assertEquals(1, PlayerLeveling.levelForGp(49));
        // 50 GP is the first threshold, so 49 is still level 1.
        assertEquals(2, PlayerLeveling.levelForGp(50));
        assertEquals(10, PlayerLeveling.levelForGp(5700));
        // One GP short of 5700 stays at level 9.
        assertEquals(9, PlayerLeveling.levelForGp(5699));
        assertEquals(2000, PlayerLeveling.getGpRequiredForCurrentLevel(10));
        // 2272 agrees with 2000 plus 250, raised by 1%: 2250 × 1.01 = 2272.5, with the fraction
        // dropped.
        assertEquals(2272, PlayerLeveling.getGpRequiredForCurrentLevel(11));
        // Reaching level 11 takes the 5700 total for level 10 plus the 2000 that level 10 itself
        // requires.
        assertEquals(5700 + 2000, PlayerLeveling.totalGpRequiredForLevel(11));

        MinecraftServer server = TestServer.get();
        ServerPlayer player = TestServer.login("LvCapped", 2);
        try {
            // With a cap of 5, GP past the cap is still stored, but the level read back is
            // limited.
            server.getGameRules().getRule(ModGameRules.MAX_PLAYER_LEVEL).set(5, server);
            TestServer.command(player, "/gimr leveling xp add 6000");
            assertEquals(5, PlayerLeveling.getLevel(player), "the cap applies when the level is read");
            assertEquals(6000, PlayerLeveling.getGP(player), "GP keeps building past the cap");
            assertEquals(0, PlayerLeveling.getGpNeededForNextLevel(player));
            // Only crossing level 5 gave a skill point; the uncapped level 10 did not.
            assertEquals(1, player.getData(ModAttachments.SKILL_POINTS), "only level 5 counts");
            // 5 levels × 3 points = 15 free stat points.
            assertEquals(15, PlayerLeveling.getSP(player));
            TestServer.command(player, "/gimr leveling level set 50");
            assertEquals(5, PlayerLeveling.getLevel(player));
            // Level 50 is clamped to 5, and GP is set to level 5's threshold of 700.
            assertEquals(700, PlayerLeveling.getGP(player), "set clamps to the cap");
            // Adding 100 to Integer.MAX_VALUE - 10 would overflow; the stored GP saturates at the
            // maximum instead.
            PlayerLeveling.setGP(player, Integer.MAX_VALUE - 10);
            TestServer.command(player, "/gimr leveling xp add 100");
            assertEquals(Integer.MAX_VALUE, PlayerLeveling.getGP(player), "GP stops at the int limit instead of wrapping");
        } finally {
            // Puts the cap back to 9999.
            server.getGameRules().getRule(ModGameRules.MAX_PLAYER_LEVEL).set(9999, server);
        }

        // GP is an int, so a higher level stops at 1329; the reply and the stat trim use that level.
        ServerPlayer high = TestServer.login("LvHigh", 2);
        // 5000 Strength is far over any budget, so the level change has to trim it.
        high.setData(ModAttachments.STRENGTH, 5000);
        // Asking for 5000 gives 1329, the highest level whose GP total fits in an int.
        assertEquals("Set LvHigh to level 1329.", reply(high, "/gimr leveling level set 5000"));
        assertEquals(1329, PlayerLeveling.getLevel(high));
        // Trimmed to the full budget of 3 points per level: 3 × 1329 = 3987.
        assertEquals(3 * 1329, PlayerStats.getStat(high, StatType.STRENGTH));

        // Stat points never go below zero; each prestige makes stats 10% more effective.
        ServerPlayer spender = TestServer.login("LvSpender", 0);
        // 3 + 10 = 13 points spent against a level-1 budget of 3, so SP reports 0 rather than -10.
        spender.setData(ModAttachments.STRENGTH, 3);
        spender.setData(ModAttachments.STAMINA, 10);
        assertEquals(0, PlayerLeveling.getSP(spender));
        spender.setData(ModAttachments.PRESTIGE_LEVEL, 2);
        // Prestige 2 multiplies by 1.2: 3 × 1.2 = 3.6, truncated to 3.
        assertEquals(3, PlayerStats.getEffectiveStat(spender, StatType.STRENGTH), "3 x 1.2 truncated");
        // 10 × 1.2 = 12.
        assertEquals(12, PlayerStats.getEffectiveStat(spender, StatType.STAMINA));
    }
}
