/*
 * Checks on the client that B opens the status screen with synced player data, and that the
 * player's menu blur value survives a resize and close. It also checks that each linked button
 * opens its screen and that every listed mod entity type gets a renderer. Server-side data is
 * changed first and pushed with PlayerDataSync, because the screen draws the client's copy.
 */
package com.ralvora.towers_attack.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvora.towers_attack.TestServer;
import com.ralvora.towers_attack.attachment.ModAttachments;
import com.ralvora.towers_attack.client.gui.AwakeningScreen;
import com.ralvora.towers_attack.client.gui.LevelingScreen;
import com.ralvora.towers_attack.client.gui.QuestScreen;
import com.ralvora.towers_attack.client.gui.SkillTreeScreen;
import com.ralvora.towers_attack.client.gui.TitleScreen;
import com.ralvora.towers_attack.entity.ModEntities;
import com.ralvora.towers_attack.leveling.PlayerLeveling;
import com.ralvora.towers_attack.network.PlayerDataSync;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInClient;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The client side runs: B opens the status screen, which shows the player's data and leads to the other screens. */
class LevelingScreenTest {

    @Test
    void bOpensLevelingScreenWhoseButtonsOpenTheOtherScreens() {
        ServerPlayer player = TestServer.loginClient("ScrLeveler", 0);
        player.setData(ModAttachments.STRENGTH, 7);
        PlayerLeveling.addGP(player, 5000);
        // The screen reads the client copy, so strength and GP must be synced before B is pressed,
        // or the drawn text would not show them.
        PlayerDataSync.sendToClient(player);
        Minecraft.getInstance().setScreen(null); // the race screen a first login opens
        // Setting blur to 7 lets the check after the resize and close show that the player's own
        // value is what remains.
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(7);
        TestServer.tick(1);

        StandInClient.pressKey(GLFW.GLFW_KEY_B);
        TestServer.tick(1);
        assertInstanceOf(LevelingScreen.class, Minecraft.getInstance().screen);
        List<String> text = TestServer.drawnText();
        assertTrue(text.contains("lvl " + PlayerLeveling.getLevel(player)), text.toString());
        assertTrue(text.contains("Strength 7"), text.toString());
        // A window resize runs init again; the player's blur still comes back on close.
        Minecraft mc = Minecraft.getInstance();
        mc.screen.resize(mc, mc.screen.width, mc.screen.height);
        mc.setScreen(null);
        assertEquals(7, mc.options.menuBackgroundBlurriness().get());

        // Each pair holds a button label and the screen class it must open; a fresh LevelingScreen
        // is opened every round because the click replaces it.
        for (var target : List.of(new Object[] {"Titles", TitleScreen.class}, new Object[] {"Skills", SkillTreeScreen.class},
                new Object[] {"Quests", QuestScreen.class}, new Object[] {"Ranks", AwakeningScreen.class})) {
            Minecraft.getInstance().setScreen(new LevelingScreen());
            TestServer.clickButton((String) target[0]);
            assertInstanceOf((Class<?>) target[1], Minecraft.getInstance().screen);
        }
        Minecraft.getInstance().setScreen(null);
    }

    @Test
    void everyModEntityHasARenderer() {
        TestServer.loginClient("ScrRenderer", 0);
        var level = Minecraft.getInstance().level;
        var dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        for (var type : List.of(ModEntities.ELF.get(), ModEntities.GOBLIN.get(), ModEntities.VALERIUS.get(), ModEntities.DIVINE_SPEAR.get())) {
            // A fresh entity of each type is passed to the dispatcher; a type with no renderer
            // fails with its type name as the message.
            assertNotNull(dispatcher.getRenderer(type.create(level)), type.toString());
        }
    }
}
