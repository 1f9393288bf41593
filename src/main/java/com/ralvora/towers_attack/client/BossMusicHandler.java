/*
 * Keeps boss music playing on the client while a living ValeriusEntity is within 50 blocks of the
 * local player's bounding box. Each post client tick it reuses the cached boss or searches again,
 * starts a new BossMusicSoundInstance whenever none is active, and stops the music once no living
 * boss is found. The two static fields carry this state from one tick to the next.
 */
package com.ralvora.towers_attack.client;

import com.ralvora.towers_attack.client.audio.BossMusicSoundInstance;
import com.ralvora.towers_attack.entity.custom.ValeriusEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "gimrstowerattack", value = Dist.CLIENT)
public class BossMusicHandler {

    private static BossMusicSoundInstance currentMusic = null;
    private static ValeriusEntity activeBoss = null;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        // Nothing runs while the client has no player or level, and the cached state is left
        // untouched.
        if (player == null || mc.level == null) return;

        // Finds Valerius if needed
        if (activeBoss == null || !activeBoss.isAlive()
                || !player.getBoundingBox().inflate(50).intersects(activeBoss.getBoundingBox())) {
            // The search takes the first match, so with several bosses in range the order returned
            // by getEntitiesOfClass decides which one the music follows.
            activeBoss = mc.level.getEntitiesOfClass(
                    ValeriusEntity.class,
                    player.getBoundingBox().inflate(50)
            ).stream().findFirst().orElse(null);
        }

        // If boss is present and alive
        if (activeBoss != null && activeBoss.isAlive()) {
            // Starts music if not playing
            if (currentMusic == null || !mc.getSoundManager().isActive(currentMusic)) {
                // A new instance is made each time, bound to the current boss. It is made both at
                // first sight and after the sound manager has finished or dropped the last one.
                currentMusic = new BossMusicSoundInstance(activeBoss);
                mc.getSoundManager().play(currentMusic);
            }
        } else {
            // Stops music if boss dead or gone
            if (currentMusic != null) {
                mc.getSoundManager().stop(currentMusic);
                currentMusic = null;
                // Clearing the boss makes the next tick do a fresh search.
                activeBoss = null;
            }
        }
    }
}
