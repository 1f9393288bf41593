package com.ralvora.towers_attack.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.client.gui.LevelingScreen;
import com.ralvora.towers_attack.client.gui.RaceSelectScreen;
import com.ralvora.towers_attack.leveling.ManaEvents;
import com.ralvora.towers_attack.network.PlayerDataSync;
import com.ralvora.towers_attack.race.abilities.RaceAbilities;
import com.ralvora.towers_attack.skills.SkillCooldowns;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.fml.loading.StandInClient;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The B/Z/X/C keys, Ctrl+scroll loadouts and the skill, mana and death-penalty HUDs. */
class KeysAndHudTest {

    @Test
    void bTogglesLevelingScreen() {
        ServerPlayer player = TestServer.loginClient("KyStatus", 0);
        Minecraft mc = Minecraft.getInstance();
        // The keys are for play: while the race picker is open, B goes to that screen.
        press(GLFW.GLFW_KEY_B);
        assertInstanceOf(RaceSelectScreen.class, mc.screen);
        pickRace("Elf");

        press(GLFW.GLFW_KEY_B);
        assertInstanceOf(LevelingScreen.class, mc.screen);
        assertTrue(drawn().contains(player.getGameProfile().getName()));
        press(GLFW.GLFW_KEY_ESCAPE);
        assertNull(mc.screen);

        // Two presses drained in one tick open the screen and close it again.
        StandInClient.pressKey(GLFW.GLFW_KEY_B);
        StandInClient.pressKey(GLFW.GLFW_KEY_B);
        TestServer.tick(1);
        assertNull(mc.screen);
    }

    @Test
    void zInRaceLoadoutActivatesRaceAbility() {
        ServerPlayer player = TestServer.loginClient("KyDwarf", 0);
        pickRace("Dwarf");
        selectLoadout("Race: Dwarf");
        assertTrue(drawn().contains("S"), "Stone Skin's letter in the Z slot");

        ManaEvents.setMana(player, 20);
        press(GLFW.GLFW_KEY_Z);
        assertTrue(RaceAbilities.DWARF.isActive(player));
        assertEquals(0, ManaEvents.getMana(player));
        assertTrue(drawn().contains("20s"));
        // A second press during the client cooldown is not sent, so the server never answers it.
        press(GLFW.GLFW_KEY_Z);
        assertFalse(TestServer.messages(player).contains("Ability on cooldown."));
    }

    @Test
    void cInSkillLoadoutActivatesSkillOnServer() {
        ServerPlayer player = TestServer.loginClient("KyTide", 4);
        pickRace("Sylph");
        TestServer.command(player, "/gimr skill tree set KyTide silent_tide");
        player.setData(ModAttachments.PURCHASED_SKILL_NODES, List.of("silent_tide_c6"));
        ManaEvents.setMana(player, 40);
        PlayerDataSync.sendToClient(player);
        selectLoadout("Skills: Silent tide");
        // Only the learned active has a slot: Tidal Shift's letter under C.
        assertTrue(drawn().contains("T"));

        press(GLFW.GLFW_KEY_Z);
        assertTrue(TestServer.messages(player).stream().noneMatch(m -> m.contains("Tidal")), "Z's slot is empty");
        press(GLFW.GLFW_KEY_C);
        assertEquals("Tidal Shift!", last(player));
        assertEquals(1200, SkillCooldowns.remaining(player, "silent_tide_c6"));
        // The skill slot's countdown comes from the server's cooldown once it is synced.
        TestServer.tick(20);
        assertTrue(drawn().stream().anyMatch(s -> s.equals("60s") || s.equals("59s")), drawn().toString());
    }

    @Test
    void zInClassLoadoutUsesClassAbility() {
        ServerPlayer player = TestServer.loginClient("KyKnight", 4);
        pickRace("Harpy");
        TestServer.command(player, "/gimr class set KyKnight knight");
        selectLoadout("Class: Knight");
        press(GLFW.GLFW_KEY_Z);
        // Rally: Resistance II on the knight, and the slot counts down the class cooldown.
        assertEquals(1, player.getEffect(MobEffects.DAMAGE_RESISTANCE).getAmplifier());
        assertTrue(drawn().contains("30s"));
    }

    @Test
    void ctrlScrollCyclesLoadoutsAndIsCancelled() {
        ServerPlayer player = TestServer.loginClient("KyScroll", 0);
        pickRace("Goblin");
        var inventory = Minecraft.getInstance().player.getInventory();
        selectLoadout("Class: ");
        int slot = inventory.selected;

        StandInClient.setKeyHeld(InputConstants.KEY_LCONTROL, true);
        assertTrue(StandInClient.scroll(1.0));
        assertTrue(loadoutName().startsWith("Race: Goblin"));
        // Down from the class loadout wraps round to the skills.
        assertTrue(StandInClient.scroll(-3.0));
        assertTrue(StandInClient.scroll(-1.0));
        assertEquals("Skills: None", loadoutName());
        assertEquals(slot, inventory.selected, "the hotbar stays put");
        // With a screen open the screen gets the wheel.
        press(GLFW.GLFW_KEY_B);
        StandInClient.scroll(1.0);
        press(GLFW.GLFW_KEY_ESCAPE);
        StandInClient.setKeyHeld(InputConstants.KEY_LCONTROL, false);
        assertEquals("Skills: None", loadoutName());

        // Without Ctrl the wheel moves the hotbar.
        assertFalse(StandInClient.scroll(1.0));
        assertEquals("Skills: None", loadoutName());
        assertEquals(Math.floorMod(slot - 1, 9), inventory.selected);
    }

    @Test
    void manaHudShowsSyncedMana() {
        ServerPlayer player = TestServer.loginClient("KyMana", 0);
        pickRace("Sylph");
        int before = ManaEvents.getMana(player);
        assertTrue(drawn().contains(before + " / 40"), "Sylph's +20 mana over the base 20");
        TestServer.tick(40);
        int mana = ManaEvents.getMana(player);
        assertEquals(before + 1, mana);
        assertTrue(drawn().contains(mana + " / 40"));

        Minecraft.getInstance().options.hideGui = true;
        try {
            assertFalse(drawn().contains(mana + " / 40"));
            assertFalse(drawn().contains("Z"));
        } finally {
            Minecraft.getInstance().options.hideGui = false;
        }
    }

    @Test
    void deathPenaltyHudCountsDownUntilLevelUp() {
        ServerPlayer player = TestServer.loginClient("KyDeath", 4);
        pickRace("Troll");
        assertTrue(drawn().stream().noneMatch(s -> s.startsWith("☠")));

        player.hurt(player.damageSources().magic(), 1000f);
        player = TestServer.get().respawn(player);
        TestServer.tick(1);
        String hud = drawn().stream().filter(s -> s.startsWith("☠")).findFirst().orElseThrow();
        assertTrue(hud.matches("☠ Death Penalty — (9:5\\d|10:00)"), hud);

        TestServer.command(player, "/gimr leveling level add 1");
        assertTrue(drawn().stream().noneMatch(s -> s.startsWith("☠")));
    }

    // ── helpers ─────────────────────────────────────────────────────────────

    /** A key press followed by one tick. */
    private static void press(int key) {
        StandInClient.pressKey(key);
        TestServer.tick(1);
    }

    private static List<String> drawn() {
        return StandInClient.render().getDrawnStrings().stream().map(GuiGraphics.DrawnString::text).toList();
    }

    private static String last(ServerPlayer player) {
        List<String> messages = TestServer.messages(player);
        return messages.get(messages.size() - 1);
    }

    /** The loadout name the skill HUD shows (the only string drawn at its x). */
    private static String loadoutName() {
        return StandInClient.render().getDrawnStrings().stream().filter(s -> s.x() == 30).findFirst().orElseThrow().text();
    }

    /** Ctrl+scrolls up until the HUD shows a loadout whose name starts with prefix. */
    private static void selectLoadout(String prefix) {
        TestServer.tick(1);
        StandInClient.setKeyHeld(InputConstants.KEY_LCONTROL, true);
        for (int i = 0; i < 3 && !loadoutName().startsWith(prefix); i++) StandInClient.scroll(1.0);
        StandInClient.setKeyHeld(InputConstants.KEY_LCONTROL, false);
        assertTrue(loadoutName().startsWith(prefix), loadoutName());
    }

    /** Picks a race on the race screen that opens at first login: its card, then Confirm. */
    private static void pickRace(String name) {
        clickText(name);
        clickText("Confirm");
        TestServer.tick(1);
    }

    private static void clickText(String text) {
        GuiGraphics.DrawnString s = StandInClient.render().getDrawnStrings().stream()
                .filter(d -> d.text().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text + " is not drawn"));
        StandInClient.click(s.x() + 1, s.y() + 1);
    }
}
