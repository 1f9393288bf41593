/*
 * Handles client input for abilities. Ctrl+scroll cycles loadouts when no screen is open. On each
 * post client tick it rebuilds loadouts if needed and advances cooldowns, then works through the
 * queued key presses. B toggles LevelingScreen; Z, X and C use slots 0 to 2 of the active loadout
 * by sending the matching packet to the server.
 */
package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.client.gui.LevelingScreen;
import com.ralvora.towers_attack.network.ActivateClassAbilityPacket;
import com.ralvora.towers_attack.network.ActivateRaceAbilityPacket;
import com.ralvora.towers_attack.network.ActivateSkillAbilityPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "gimrstowerattack", value = Dist.CLIENT)
public class KeyInputHandler {

    // ── Ctrl + scroll → cycle loadouts ─────────────────────
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        if (Screen.hasControlDown()) {
            if (Minecraft.getInstance().screen == null) {
                double delta = event.getScrollDeltaY();
                if (delta != 0) {
                    // Scrolling up moves to the next loadout and scrolling down to the previous
                    // one.
                    ClientAbilityData.cycle(delta > 0 ? 1 : -1);
                    // Cancelling stops the same scroll from also reaching the game's own scroll
                    // handling.
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Rebuild loadouts if class, race, or skill tree changed
        ClientAbilityData.checkRebuild();
        // tick runs after checkRebuild, so a freshly built loadout gets its skill cooldowns in the
        // same tick.
        ClientAbilityData.tick();
        Minecraft mc = Minecraft.getInstance();

        // ── B: open / close LevelingScreen ───────────────
        while (ModKeyMappings.OPEN_STATUS_SCREEN.consumeClick()) {
            // Every queued click is used up, so two presses in one tick open and then close the
            // screen. It only opens when no other screen is showing.
            if (mc.screen instanceof LevelingScreen) {
                // Already open — close it
                mc.setScreen(null);
            } else if (mc.screen == null) {
                mc.setScreen(new LevelingScreen());
            }
        }

        // ── Z / X / C: activate ability in that slot of the active loadout ──────
        while (ModKeyMappings.SKILL_Z.consumeClick()) activateSlot(0);
        while (ModKeyMappings.SKILL_X.consumeClick()) activateSlot(1);
        while (ModKeyMappings.SKILL_C.consumeClick()) activateSlot(2);
    }

    private static void activateSlot(int slotIndex) {
        ClientAbilityData.Loadout loadout = ClientAbilityData.getActive();
        if (loadout == null) return;
        ClientAbilityData.Ability ability = loadout.slots[slotIndex];
        // An empty slot or a cooldown still running sends nothing.
        if (ability == null || ability.cooldown > 0) return;
        switch (ability.type) {
            case SKILL -> {
                // Send which skill slot to activate by slot index
                ActivateSkillAbilityPacket.Slot slot =
                        slotIndex == 0 ? ActivateSkillAbilityPacket.Slot.Z :
                        slotIndex == 1 ? ActivateSkillAbilityPacket.Slot.X :
                                         ActivateSkillAbilityPacket.Slot.C;
                PacketDistributor.sendToServer(new ActivateSkillAbilityPacket(slot));
            }
            case CLASS -> PacketDistributor.sendToServer(new ActivateClassAbilityPacket());
            case RACE  -> PacketDistributor.sendToServer(new ActivateRaceAbilityPacket());
        }
        // Only start local cooldown for class/race; skills get their cooldown from ClientSkillData
        if (ability.type != ClientAbilityData.AbilityType.SKILL)
            ability.cooldown = ability.maxCooldown;
    }
}
