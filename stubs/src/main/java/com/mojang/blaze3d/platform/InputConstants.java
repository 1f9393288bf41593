// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants: key codes, input types and which keys are held.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.lwjgl.glfw.GLFW;

/**
 * Key and mouse-button codes are GLFW's. There is no real keyboard: the host (or a test) says
 * which keys are held through {@link #setKeyDown}, and {@link #isKeyDown} reads that.
 */
public final class InputConstants {
    public static final int KEY_ESCAPE = GLFW.GLFW_KEY_ESCAPE;
    public static final int KEY_RETURN = GLFW.GLFW_KEY_ENTER;
    public static final int KEY_SPACE = GLFW.GLFW_KEY_SPACE;
    public static final int KEY_LSHIFT = GLFW.GLFW_KEY_LEFT_SHIFT;
    public static final int KEY_RSHIFT = GLFW.GLFW_KEY_RIGHT_SHIFT;
    public static final int KEY_LCONTROL = GLFW.GLFW_KEY_LEFT_CONTROL;
    public static final int KEY_RCONTROL = GLFW.GLFW_KEY_RIGHT_CONTROL;
    public static final int KEY_LALT = GLFW.GLFW_KEY_LEFT_ALT;
    public static final int KEY_RALT = GLFW.GLFW_KEY_RIGHT_ALT;
    public static final int MOUSE_BUTTON_LEFT = GLFW.GLFW_MOUSE_BUTTON_LEFT;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_UNKNOWN);

    private static final Set<Integer> HELD = ConcurrentHashMap.newKeySet();

    private InputConstants() {
    }

    /** Whether the key (a GLFW key code) is held; the window handle is ignored. */
    public static boolean isKeyDown(long window, int key) {
        return HELD.contains(key);
    }

    /** Called by the host's keyboard: the key is now held (or released). */
    public static void setKeyDown(int key, boolean down) {
        if (down) HELD.add(key);
        else HELD.remove(key);
    }

    /** The key for a key code, or for a scan code when the key code is unknown. */
    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == GLFW.GLFW_KEY_UNKNOWN ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    /** Where a key code comes from: a keyboard key, a scan code or a mouse button. */
    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String defaultPrefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        public synchronized Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key(defaultPrefix + "." + v, this, v));
        }
    }

    /** One key or button; equal keys are the same object. */
    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        private Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public Type getType() { return type; }
        public int getValue() { return value; }
        public String getName() { return name; }

        @Override public String toString() { return name; }
    }
}
