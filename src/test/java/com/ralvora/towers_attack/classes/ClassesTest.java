/*
 * Drives the class system end to end on a shared test server, one player per test at the least.
 * Each test logs in through join, which spaces players 200 blocks apart along x. It then acts
 * through the class tree screen, key presses, raw ability packets, commands or simulated host
 * actions. It checks the class, the quest counters, the trial state and the chat the server sends
 * back. The counter spot is static and never reset, so a player's position depends on how many
 * joins ran before it, not on which test calls join. Ticks are advanced by hand wherever a result
 * waits on server or client processing.
 */
package com.ralvora.towers_attack.classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.client.ClientAbilityData;
import com.ralvora.towers_attack.network.ActivateClassAbilityPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The class tree, advancing, the class ability, the Class Trial and /gimr class. */
class ClassesTest {
    /**
     * Count of join calls so far; it moves each newly joined player 200 blocks further along x
     * than the last, keeping every test's area effects apart.
     */
    private static int spot;

    /** Logs in an op player away from everyone else, so area effects reach only this test's entities. */
    private static ServerPlayer join(String name, boolean client) {
        // The client flag picks a login with a client attached, which tests need for key presses
        // and screens; the server-only tests pass false.
        ServerPlayer p = client ? TestServer.loginClient(name, 2) : TestServer.login(name, 2);
        // Post-increment: the value read before the bump sets x, so the first join lands at x 5000
        // and the second at 5200.
        p.teleportTo(5000 + 200 * spot++, 64, 5000);
        if (client) Minecraft.getInstance().setScreen(null); // the race screen a first login opens
        return p;
    }

    /**
     * Creates the mob two blocks along x from the player at the same height and adds it to the
     * player's level; callers use the returned mob as a target or as a damage source.
     */
    private static Mob spawn(ServerPlayer p, EntityType<? extends Mob> type) {
        Mob mob = type.create(p.serverLevel());
        mob.setPos(p.getX() + 2, p.getY(), p.getZ());
        p.serverLevel().addFreshEntity(mob);
        return mob;
    }

    /**
     * The damage is a player attack from p, so the death is credited to p as a melee kill, which
     * the quest and trial counters depend on.
     */
    private static void kill(ServerPlayer p, EntityType<? extends Mob> type) {
        spawn(p, type).hurt(p.damageSources().playerAttack(p), 10000f);
    }

    /** Clicks where the open screen drew the text. */
    private static void clickText(String text) {
        // Takes the first drawn string whose text matches exactly and clicks one pixel inside its
        // top-left corner; orElseThrow fails the test when the text is not on screen, for example
        // when the wrong screen is open.
        var s = StandInClient.render().getDrawnStrings().stream().filter(d -> d.text().equals(text)).findFirst().orElseThrow();
        StandInClient.click(s.x() + 1, s.y() + 1);
    }

    /**
     * Reads only the class vitality modifier on max health, not the total, so the checks see the
     * class's own share: 8.0 for Knight and Paladin, 10.0 for NONE.
     */
    private static double classHealth(ServerPlayer p) {
        return p.getAttribute(Attributes.MAX_HEALTH)
                .getModifier(ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "class_vitality_hp")).amount();
    }

    /**
     * Drops each section sign together with the one character after it before matching, so
     * coloured chat still matches the plain text.
     */
    private static boolean told(ServerPlayer p, String text) {
        return TestServer.messages(p).stream().anyMatch(m -> m.replaceAll("§.", "").contains(text));
    }

    /**
     * B opens the status screen, its Class button opens the tree, and clicks on class names ask
     * the server to pick; the server refuses while the level is too low and refuses a second base
     * class.
     */
    @Test
    void classButtonOpensTheTreeAndAClickPicksABaseClass() {
        ServerPlayer p = join("ClPicker", true);
        // This raises the mod's leveling level, yet the first Knight click below is still refused;
        // the pick only succeeds after giveExperienceLevels.
        TestServer.command(p, "/gimr leveling level set 10");
        StandInClient.pressKey(GLFW.GLFW_KEY_B);
        // One tick lets the queued B press be handled, so the status screen is open before its
        // Class button is clicked.
        TestServer.tick(1);
        TestServer.clickButton("Class");
        assertInstanceOf(ClassTreeScreen.class, Minecraft.getInstance().screen);
        assertTrue(TestServer.drawnText().containsAll(List.of("Knight", "Champion", "Paladin", "No class selected")));

        clickText("Knight"); // the pick needs experience level 10
        assertTrue(told(p, "Requires level 10"));
        assertEquals(PlayerClass.NONE, ClassManager.getClass(p));

        p.giveExperienceLevels(10);
        clickText("Knight");
        assertEquals(PlayerClass.KNIGHT, ClassManager.getClass(p));
        assertEquals(8.0, classHealth(p)); // Knight vitality
        assertTrue(TestServer.drawnText().contains("Current: Knight (Tier 1)"));

        clickText("B"); // the Barbarian tab, then its root: a second base class is refused
        clickText("Barbarian");
        assertTrue(told(p, "You already have a class."));
        assertEquals(PlayerClass.KNIGHT, ClassManager.getClass(p));
        // Closes the tree so the shared client starts the next test with no screen open.
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * Knight's quest counter starts one short, and a single zombie kill fills it. After that, a
     * class that is not a child is refused, and Champion is granted with a private and a broadcast
     * message. The quest counter then returns to 0.
     */
    @Test
    void aClickOnAChildClassAdvancesOnceTheQuestIsDone() {
        ServerPlayer p = join("ClAdvancer", true);
        // The command sets the class directly, without the level requirement that the tree click
        // enforces.
        TestServer.command(p, "/gimr class set ClAdvancer knight");
        // The tree is opened without B or the button, and no tick is needed because clickText
        // renders the screen itself.
        Minecraft.getInstance().setScreen(new ClassTreeScreen());
        clickText("Champion");
        assertTrue(told(p, "You haven't completed your advancement quest."));

        ClassQuestTracker.setProgress(p, "knight_kills", 99);
        kill(p, EntityType.ZOMBIE);
        assertEquals(100, ClassQuestTracker.getProgress(p, "knight_kills"));
        clickText("Crusader"); // not a child of Knight
        assertTrue(told(p, "Invalid advancement."));
        clickText("Champion");
        assertEquals(PlayerClass.CHAMPION, ClassManager.getClass(p));
        assertTrue(told(p, "You have advanced to Champion!"));
        assertTrue(told(p, "ClAdvancer has advanced to Champion!"));
        assertEquals(0, ClassQuestTracker.getProgress(p, "knight_kills"));
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * The Z key casts Thief's ability. Then 479 ticks after the cast tick, a direct packet is
     * still refused; one tick later a Z press works again, which pins the tier 2 cooldown at 480
     * ticks.
     */
    @Test
    void classAbilityKeyTakesEffectThenWaitsOutTheTierCooldown() {
        ServerPlayer p = join("ClCaster", true);
        TestServer.command(p, "/gimr class set ClCaster thief");
        TestServer.tick(1); // the class loadout is rebuilt
        // Index 0 has to be the class loadout for Z to reach Thief's ability, as the invisibility
        // check confirms.
        ClientAbilityData.activeIndex = 0;
        StandInClient.pressKey(GLFW.GLFW_KEY_Z);
        TestServer.tick(1);
        assertTrue(p.hasEffect(MobEffects.INVISIBILITY)); // Pickpocket

        // Removing the effect lets the next check see only a new cast, not the first one still
        // running.
        p.removeEffect(MobEffects.INVISIBILITY);
        TestServer.tick(479); // tier 2: 480 ticks
        // Sent as a raw packet so the client's own cooldown cannot block it, leaving only the
        // server's check under test; the assertion right after expects it handled without a tick.
        PacketDistributor.sendToServer(ActivateClassAbilityPacket.INSTANCE);
        assertFalse(p.hasEffect(MobEffects.INVISIBILITY));
        StandInClient.pressKey(GLFW.GLFW_KEY_Z);
        TestServer.tick(1);
        assertTrue(p.hasEffect(MobEffects.INVISIBILITY));
    }

    @Test
    void classQuestsAreFedByTheEventsTheyName() {
        ServerPlayer p = join("ClQuester", true);
        // One zombie serves as the damage source for the Barbarian check and as the Monk's hit
        // target.
        Mob zombie = spawn(p, EntityType.ZOMBIE);

        ClassManager.setClass(p, PlayerClass.ROGUE);
        PacketDistributor.sendToServer(ActivateClassAbilityPacket.INSTANCE);
        PacketDistributor.sendToServer(ActivateClassAbilityPacket.INSTANCE); // on cooldown
        // Only the first of the two activations counts, so progress is 1, not 2.
        assertEquals(1, ClassQuestTracker.getProgress(p, "rogue_ability"));

        ClassManager.setClass(p, PlayerClass.BARBARIAN);
        p.hurt(p.damageSources().mobAttack(zombie), 5f);
        assertEquals(5, ClassQuestTracker.getProgress(p, "barb_dmg"));

        ClassManager.setClass(p, PlayerClass.MONK);
        StandInHost.attack(p, zombie);
        assertEquals(1, ClassQuestTracker.getProgress(p, "monk_hits"));

        ClassManager.setClass(p, PlayerClass.MAGE);
        kill(p, EntityType.ZOMBIE); // a sword kill is not magic
        // INDIRECT_MAGIC with no direct entity and p as cause counts as a magic kill; the sword
        // kill before it does not, so the total is 1.
        spawn(p, EntityType.ZOMBIE).hurt(p.damageSources().source(DamageTypes.INDIRECT_MAGIC, null, p), 10000f);
        assertEquals(1, ClassQuestTracker.getProgress(p, "mage_kills"));

        ClassManager.setClass(p, PlayerClass.RANGER);
        var arrow = EntityType.ARROW.create(p.serverLevel());
        // An arrow as the direct source with p as cause makes this skeleton a ranged kill.
        spawn(p, EntityType.SKELETON).hurt(p.damageSources().source(DamageTypes.ARROW, arrow, p), 10000f);
        assertEquals(1, ClassQuestTracker.getProgress(p, "ranger_kills"));

        ClassManager.setClass(p, PlayerClass.PALADIN); // a warden kill counts whatever the class
        kill(p, EntityType.WARDEN);
        assertEquals(1, ClassQuestTracker.getProgress(p, "pally_warden"));

        ClassManager.setClass(p, PlayerClass.CLERIC);
        // 600 ticks let the earlier casts' cooldown lapse so the Cleric cast is not refused.
        TestServer.tick(600);
        // 15 missing health against a 12 HP heal means the whole heal fits under max health, so
        // all 12 points are counted.
        p.setHealth(p.getMaxHealth() - 15);
        PacketDistributor.sendToServer(ActivateClassAbilityPacket.INSTANCE); // Heal: 12 HP
        assertEquals(12, ClassQuestTracker.getProgress(p, "cleric_heal"));

        ClassManager.setClass(p, PlayerClass.NECROMANCER);
        // Another 600 ticks clear the Cleric cast's cooldown before Raise Dead.
        TestServer.tick(600);
        PacketDistributor.sendToServer(ActivateClassAbilityPacket.INSTANCE); // Raise Dead: 3 zombies
        assertEquals(3, ClassQuestTracker.getProgress(p, "necro_summons"));

        ClassManager.setClass(p, PlayerClass.KNIGHT); // the knight quest counts hostile kills only
        kill(p, EntityType.WOLF);
        assertEquals(0, ClassQuestTracker.getProgress(p, "knight_kills"));
        assertFalse(ClassQuestTracker.isCurrentQuestComplete(p));
    }

    @Test
    void trialPartsAdvanceFromKillsMiningAndCraftingWithMessages() {
        ServerPlayer p = join("ClTrialist", false);
        TestServer.tick(100); // the first check notes Part I silently
        StandInHost.craft(p, new ItemStack(Items.NETHERITE_INGOT)); // Part III: not counted yet
        kill(p, EntityType.BLAZE);                                   // Part II: not counted yet
        assertEquals(0, ClassTrial.getProgress(p, "p3_craft_netherite") + ClassTrial.getProgress(p, "p2_kill_blaze"));

        ClassTrial.setProgress(p, "p1_kill_skeleton", 24);
        kill(p, EntityType.SKELETON);
        assertEquals(2, ClassTrial.activePart(p));
        TestServer.tick(100);
        assertTrue(told(p, "Part II — The Deep Descent"));

        // From 19, breaking one obsidian is enough to end Part II, as the Part III message shows.
        ClassTrial.setProgress(p, "p2_mine_obsidian", 19);
        BlockPos pos = p.blockPosition().below();
        // Places obsidian directly under the player so breakBlock has a block within reach.
        p.serverLevel().setBlockAndUpdate(pos, Blocks.OBSIDIAN.defaultBlockState());
        StandInHost.breakBlock(p, pos);
        TestServer.tick(100);
        assertTrue(told(p, "Part III — The Final Gauntlet"));

        StandInHost.craft(p, new ItemStack(Items.NETHERITE_INGOT));
        assertEquals(1, ClassTrial.getProgress(p, "p3_craft_netherite"));
        TestServer.tick(100);
        assertTrue(told(p, "Your Class Trial is complete!"));
        assertTrue(told(p, "Open the Class tab to choose your class."));
        assertTrue(p.getData(ModAttachments.CLASS_TRIAL_COMPLETE));

        // A second player shows the trial records the leveling level reached, not an event, and
        // only when the periodic check runs.
        ServerPlayer leveler = join("ClLeveler", false); // level 25 is noted on the next check
        TestServer.command(leveler, "/gimr leveling level set 25");
        TestServer.tick(100);
        assertEquals(25, ClassTrial.getProgress(leveler, "p3_reach_level"));
    }

    /**
     * ClAdmin comes from join with an op login, while ClTarget logs in at level 0, so the target's
     * own attempt to run the command fails.
     */
    @Test
    void classCommandsSetResetAndDriveTheTrial() {
        ServerPlayer admin = join("ClAdmin", false);
        ServerPlayer target = TestServer.login("ClTarget", 0);
        // The id paladin_b sets PALADIN_B, yet the reply uses the display name Paladin.
        assertEquals(List.of("Set ClTarget's class to Paladin."), TestServer.command(admin, "/gimr class set ClTarget paladin_b"));
        assertEquals(PlayerClass.PALADIN_B, ClassManager.getClass(target));
        assertEquals(8.0, classHealth(target));
        target.hurt(target.damageSources().magic(), 1000f);
        // respawn returns a new ServerPlayer, so target is reassigned before the modifier is read
        // again.
        target = TestServer.get().respawn(target); // the class's modifiers come back with the player
        assertEquals(8.0, classHealth(target));
        assertEquals(List.of("Cleared ClTarget's class."), TestServer.command(admin, "/gimr class reset ClTarget"));
        assertEquals(PlayerClass.NONE, ClassManager.getClass(target));
        assertEquals(10.0, classHealth(target)); // NONE's default vitality

        assertEquals(List.of("Completed trial for ClTarget."), TestServer.command(admin, "/gimr class trial complete ClTarget"));
        assertTrue(ClassTrial.isComplete(target));
        assertEquals(List.of("Reset trial for ClTarget."), TestServer.command(admin, "/gimr class trial reset ClTarget"));
        // Trial reset puts the player back on Part 1 and clears the completion flag as well.
        assertEquals(1, ClassTrial.activePart(target));
        assertFalse(target.getData(ModAttachments.CLASS_TRIAL_COMPLETE));

        // Without the admin's level, the subcommand fails parsing with Incorrect argument, and the
        // class stays NONE.
        assertTrue(TestServer.command(target, "/gimr class set ClTarget knight").get(0).startsWith("Incorrect argument"));
        assertEquals(PlayerClass.NONE, ClassManager.getClass(target));
    }
}
