/*
 * Defines four key mappings: B for the leveling screen and Z, X and C for the three ability slots,
 * all in one category. ModClientSetup registers them and KeyInputHandler reads their clicks.
 */
package com.ralvora.towers_attack.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

/**
 * The IN_GAME context means each key counts only while no GUI screen is open. The name strings are
 * translation keys, and players can rebind them away from the default keys.
 */
public class ModKeyMappings {

    /** B — Open leveling screen */
    public static final KeyMapping OPEN_STATUS_SCREEN = new KeyMapping(
            "key.gimrstowerattack.open_status_screen",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_B,
            "key.categories.gimrstowerattack"
    );

    /** Z — Activate skill mapped to Z slot */
    public static final KeyMapping SKILL_Z = new KeyMapping(
            "key.gimrstowerattack.skill_z",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Z,
            "key.categories.gimrstowerattack"
    );

    /** X — Activate skill mapped to X slot */
    public static final KeyMapping SKILL_X = new KeyMapping(
            "key.gimrstowerattack.skill_x",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_X,
            "key.categories.gimrstowerattack"
    );

    /** C — Activate skill mapped to C slot */
    public static final KeyMapping SKILL_C = new KeyMapping(
            "key.gimrstowerattack.skill_c",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            "key.categories.gimrstowerattack"
    );
}
