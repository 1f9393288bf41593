/*
 * Drives skill actives and passives through a test server and client, then checks chat messages,
 * mana, mob health and effects, cooldown ticks and streak counters against hand-worked numbers.
 * Each test logs in its own player at a distinct x coordinate and places an unarmoured zombie
 * beside it, so damage sums stay exact and nearby entity counts stay small. Tests that press keys
 * first pick the skills HUD loadout with Control and scroll, because only then do Z, X and C reach
 * the actives. Set-up comes from SkillTreesTest's clientPlayer and own helpers, which pick a race
 * and buy tree nodes.
 */
package com.ralvora.towers_attack.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.leveling.ManaEvents;
import com.ralvora.towers_attack.skills.actives.EdgeActives;
import com.ralvora.towers_attack.skills.generic.GenericSkillRegistry;
import com.ralvora.towers_attack.skills.generic.GenericStat;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.neoforged.fml.loading.StandInClient;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Skill actives on Z/X/C and skill passives, plus the rules they rest on. */
class SkillAbilitiesTest {

    /** An unarmoured zombie two blocks east of the player. */
    static Zombie zombieBeside(ServerPlayer player) {
        Zombie zombie = EntityType.ZOMBIE.create(player.level());
        // With armour at zero, a hit lands at its full value, which is what the health sums in the
        // tests below rely on.
        zombie.getAttribute(Attributes.ARMOR).setBaseValue(0);
        // Two blocks east is close enough for the direct attacks and the area actives to reach it.
        zombie.setPos(player.getX() + 2, player.getY(), player.getZ());
        player.serverLevel().addFreshEntity(zombie);
        return zombie;
    }

    /** Holds Control and scrolls until the HUD's loadout is the skills one, as a player picks it. */
    static void pickSkillsLoadout() {
        StandInClient.setKeyHeld(GLFW.GLFW_KEY_LEFT_CONTROL, true);
        // At most three scrolls are tried, and the loop stops as soon as a drawn string begins
        // with "Skills: ", so it doesn't scroll past that loadout.
        for (int i = 0; i < 3 && !TestServer.drawnText().stream().anyMatch(s -> s.startsWith("Skills: ")); i++) {
            StandInClient.scroll(1);
        }
        // Control is released before the check so that later presses of Z, X and C arrive
        // unmodified.
        StandInClient.setKeyHeld(GLFW.GLFW_KEY_LEFT_CONTROL, false);
        // Fails when three scrolls never brought the skills loadout up.
        assertTrue(TestServer.drawnText().stream().anyMatch(s -> s.startsWith("Skills: ")));
    }

    @Test
    void activesOnTheKeysSpendManaHitMobsAndStartTheCooldown() {
        ServerPlayer player = SkillTreesTest.clientPlayer("SkActive", 9000);
        player.setData(ModAttachments.MANA_STAT, 2);
        SkillTreesTest.own(player, "fire", "fire_root", "fire_c1", "fire_c2", "fire_c3", "fire_c4", "fire_c5", "fire_c6");
        ManaEvents.setMana(player, 30);
        Zombie zombie = zombieBeside(player);
        // One tick passes before the HUD is read, so the set-up done on the server can take effect
        // first.
        TestServer.tick(1);
        pickSkillsLoadout();

        // Inferno on C, pressed twice at once: the second press meets the cooldown.
        StandInClient.pressKey(GLFW.GLFW_KEY_C);
        StandInClient.pressKey(GLFW.GLFW_KEY_C);
        TestServer.tick(1);
        List<String> told = TestServer.messages(player);
        // Because the first and last index of "INFERNO!" match, the active fired exactly once
        // despite the two presses.
        assertTrue(told.contains("INFERNO!") && told.indexOf("INFERNO!") == told.lastIndexOf("INFERNO!"), told.toString());
        assertTrue(told.indexOf("INFERNO!") < told.indexOf("On cooldown: 90s"), "the second press meets the cooldown");
        // The one cast uses all 30 mana, and the refused second press takes none.
        assertEquals(0, ManaEvents.getMana(player));
        // Twenty ticks, one second, give the fire and its damage time to land.
        TestServer.tick(20);
        assertTrue(zombie.isOnFire());
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());

        // A generated tree's active (storm's Thunderclap on Z) goes through GeneratedSkillEffects.
        Zombie second = zombieBeside(player);
        SkillTreesTest.own(player, "storm", "storm_root", "storm_a1", "storm_a2", "storm_a3", "storm_a4", "storm_a5", "storm_a6");
        ManaEvents.setMana(player, 30);
        TestServer.tick(1);
        StandInClient.pressKey(GLFW.GLFW_KEY_Z);
        TestServer.tick(1);
        assertTrue(TestServer.messages(player).contains("Thunderclap!"));
        // Thunderclap costs 20 here: 30 - 20 = 10.
        assertEquals(10, ManaEvents.getMana(player));
        // At least 9 damage: the zombie's health is no more than its maximum minus 9.
        assertTrue(second.getHealth() <= second.getMaxHealth() - 9);
        assertTrue(second.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && second.hasEffect(MobEffects.GLOWING));
        // 600 ticks is a 30 s cooldown, with no reduction from these nodes.
        assertEquals(600, SkillCooldowns.remaining(player, "storm_a6"));

        // Void Drake's Rain of Arrows on X looses eight arrows that no bow fired.
        SkillTreesTest.own(player, "void_drake", "void_drake_root", "void_drake_b1", "void_drake_b2", "void_drake_b3",
                "void_drake_b4", "void_drake_b5", "void_drake_b6");
        ManaEvents.setMana(player, 30);
        TestServer.tick(1);
        StandInClient.pressKey(GLFW.GLFW_KEY_X);
        TestServer.tick(1);
        assertTrue(TestServer.messages(player).contains("Rain of Arrows!"));
        // The box reaches 40 blocks around the player, and the count must be exactly eight, so any
        // other arrow nearby would fail the test.
        assertEquals(8, player.serverLevel().getEntitiesOfClass(Arrow.class, player.getBoundingBox().inflate(40)).size());
    }

    @Test
    void cooldownCountsDownOneTickAtATimeAfterReduction() {
        ServerPlayer player = SkillTreesTest.clientPlayer("SkCooldown", 9400);
        // Arcane's root, a1, a3 and a5 take 3 + 3 + 4 + 9 = 19% off Arcane Nova's 30 s: 486 ticks.
        SkillTreesTest.own(player, "arcane", "arcane_root", "arcane_a1", "arcane_a2", "arcane_a3", "arcane_a4", "arcane_a5", "arcane_a6");
        ManaEvents.setMana(player, 20);
        TestServer.tick(1);
        pickSkillsLoadout();
        StandInClient.pressKey(GLFW.GLFW_KEY_Z);
        TestServer.tick(1);
        assertTrue(TestServer.messages(player).contains("Arcane Nova!"));
        // 30 s is 600 ticks, and 600 × (1 - 0.19) = 486.
        assertEquals(486, SkillCooldowns.remaining(player, "arcane_a6"));

        TestServer.tick(100);
        // After 100 ticks, 486 - 100 = 386, one tick taken per server tick.
        assertEquals(386, SkillCooldowns.remaining(player, "arcane_a6"));
        assertTrue(TestServer.drawnText().stream().anyMatch(s -> s.matches("2[01]s")), "the HUD counts down");
        ManaEvents.setMana(player, 20);
        StandInClient.pressKey(GLFW.GLFW_KEY_Z);
        TestServer.tick(1);
        assertEquals(20, ManaEvents.getMana(player), "a key on cooldown sends nothing");

        // With the tick at 115 and these 405, 406 ticks have passed since 386, so the cooldown has
        // run out and remaining reads 0 rather than going negative.
        TestServer.tick(405);
        assertEquals(0, SkillCooldowns.remaining(player, "arcane_a6"));
        StandInClient.pressKey(GLFW.GLFW_KEY_Z);
        TestServer.tick(1);
        // The new cast takes all 20 mana and starts a fresh 486-tick cooldown.
        assertEquals(0, ManaEvents.getMana(player));
        assertEquals(486, SkillCooldowns.remaining(player, "arcane_a6"));
    }

    @Test
    void passivesChangeDamageAndStats() {
        ServerPlayer player = TestServer.login("SkPassive", 2);
        player.teleportTo(9500.5, 64, 0.5);
        Zombie zombie = zombieBeside(player);

        // Hand-written: Edge's root adds 5% to every hit the player deals.
        SkillTreesTest.own(player, "edge", "edge_root");
        StandInHost.attack(player, zombie);
        // The zombie starts at 20 health, so one hit at 105% of the player's attack damage leaves
        // 20 - 1.05 × damage.
        assertEquals(20f - 1.05f * (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE), zombie.getHealth(), 1e-4);

        // Generated: storm's root and a1 add 4% attack speed each, c2 takes 3% off damage taken.
        SkillTreesTest.own(player, "storm", "storm_root", "storm_a1", "storm_c1", "storm_c2");
        TestServer.tick(1);
        // Two 4% bonuses sum to a single modifier of 0.08 on attack speed.
        assertEquals(0.08, player.getAttribute(Attributes.ATTACK_SPEED).getModifier(
                ResourceLocation.fromNamespaceAndPath("gimrstowerattack", "skill_generic_attack_speed_pct")).amount(), 1e-9);
        float before = player.getHealth();
        player.hurt(player.damageSources().magic(), 10f);
        // 10 damage with 3% taken off costs 9.7 health.
        assertEquals(before - 9.7f, player.getHealth(), 1e-4);
    }

    @Test
    void rendChargesTheNextThreeHits() {
        ServerPlayer player = TestServer.login("SkRend", 2);
        player.teleportTo(9550.5, 64, 0.5);
        player.setData(ModAttachments.MANA_STAT, 2);
        ManaEvents.setMana(player, 20);
        Zombie zombie = zombieBeside(player);
        float hit = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);

        // Rend returns its cooldown in ticks: 20 × 60 = 1200, so 60 s.
        assertEquals(20 * 60, EdgeActives.rend(player));
        // Five ticks pass before the attacks, so Rend is in force when they land.
        TestServer.tick(5);
        for (int i = 0; i < 4; i++) StandInHost.attack(player, zombie);
        // Four hits with base damage d: 3 × 1.5d + d are taken off the zombie's 20 health.
        assertEquals(20f - 3 * 1.5f * hit - hit, zombie.getHealth(), 1e-4, "three hits at +50%, then a plain one");
    }

    @Test
    void genericTotalsAreCappedPerTreeAndReductionStopsAtEightyPercent() {
        ServerPlayer player = TestServer.login("SkCap", 2);
        player.teleportTo(9600.5, 64, 0.5);
        // The divine trees' caps are three times the base ones: 108% below 40% HP passes the 50% cap.
        SkillTreesTest.own(player, "divine_aegis", "divine_aegis_root", "divine_aegis_c1", "divine_aegis_c2",
                "divine_aegis_c3", "divine_aegis_c4", "divine_aegis_c5");
        assertEquals(108.0, GenericSkillRegistry.total(player, GenericStat.LOW_HP_REDUCTION_PCT), 1e-9);
        float before = player.getHealth();
        player.hurt(player.damageSources().magic(), 10f);
        // Above 40% health only the 9% applies: 10 × 0.91 = 9.1.
        assertEquals(before - 9.1f, player.getHealth(), 1e-4, "9% off above 40% health");
        // At exactly 40% of maximum health the low-health bonus already applies.
        player.setHealth(player.getMaxHealth() * 0.4f);
        before = player.getHealth();
        player.hurt(player.damageSources().magic(), 10f);
        // 9% + 108% = 117% is held at 80%, so 10 damage costs 10 × 0.2 = 2 health.
        assertEquals(before - 2f, player.getHealth(), 1e-4, "9% + 108% stops at 80%");
    }

    @Test
    void streaksEndAfterTheirOwnTime() {
        ServerPlayer player = TestServer.login("SkStreak", 2);
        player.teleportTo(9700.5, 64, 0.5);
        Zombie zombie = zombieBeside(player);
        for (int i = 0; i < 3; i++) StandInHost.attack(player, zombie);
        // The hit streak is counted per target, keyed by the zombie's entity id.
        assertEquals(3, SkillTrackers.getHitStreak(player, zombie.getId()));
        TestServer.tick(39);
        assertEquals(3, SkillTrackers.getHitStreak(player, zombie.getId()), "a hit streak lasts 2 s");
        TestServer.tick(1);
        // The fortieth tick ends it: 40 ticks are 2 s.
        assertEquals(0, SkillTrackers.getHitStreak(player, zombie.getId()));

        // Taking 100 damage kills the zombie, and as the source is the player's attack it counts
        // as the player's kill.
        zombie.hurt(player.damageSources().playerAttack(player), 100f);
        assertEquals(1, SkillTrackers.getKillStreak(player));
        TestServer.tick(99);
        assertEquals(1, SkillTrackers.getKillStreak(player), "a kill streak lasts 5 s");
        TestServer.tick(1);
        // The hundredth tick ends the kill streak: 100 ticks are 5 s.
        assertEquals(0, SkillTrackers.getKillStreak(player));
    }
}
