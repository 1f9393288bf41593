// Stand-in for Minecraft's net.minecraft.client.KeyMapping: a named, rebindable key with queued presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/**
 * Each press of the bound key queues one click, which {@link #consumeClick()} takes back one at a
 * time; {@link #isDown()} says whether the key is held. The host's keyboard calls
 * {@link #click(InputConstants.Key)} and {@link #set(InputConstants.Key, boolean)}.
 */
public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new ConcurrentHashMap<>();

    private final String name;
    private final IKeyConflictContext conflictContext;
    private final InputConstants.Key defaultKey;
    private final String category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, type, keyCode, category);
    }

    public KeyMapping(String name, IKeyConflictContext conflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.defaultKey = type.getOrCreate(keyCode);
        this.key = defaultKey;
        this.category = category;
        ALL.put(name, this);
    }

    /** One press of the key reaches every mapping bound to it whose context is in effect. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : bound(key)) {
            if (mapping.conflictContext.isActive()) mapping.clickCount++;
        }
    }

    /** The key is now held or released. */
    public static void set(InputConstants.Key key, boolean held) {
        for (KeyMapping mapping : bound(key)) mapping.setDown(held && mapping.conflictContext.isActive());
    }

    /** Every mapping forgets its held state, as when a screen opens. */
    public static void releaseAll() {
        for (KeyMapping mapping : ALL.values()) mapping.release();
    }

    private static List<KeyMapping> bound(InputConstants.Key key) {
        List<KeyMapping> found = new ArrayList<>();
        for (KeyMapping mapping : ALL.values()) if (mapping.key == key) found.add(mapping);
        return found;
    }

    /** Takes one queued press; false when none is left. */
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean isDown() { return isDown && conflictContext.isActive(); }
    public void setDown(boolean down) { this.isDown = down; }

    private void release() {
        this.isDown = false;
    }

    public String getName() { return name; }
    public String getCategory() { return category; }
    public InputConstants.Key getKey() { return key; }
    public InputConstants.Key getDefaultKey() { return defaultKey; }
    public IKeyConflictContext getKeyConflictContext() { return conflictContext; }
    public void setKey(InputConstants.Key key) { this.key = key; }
    public boolean isUnbound() { return key == InputConstants.UNKNOWN; }

    @Override
    public int compareTo(KeyMapping other) {
        int byCategory = category.compareTo(other.category);
        return byCategory != 0 ? byCategory : name.compareTo(other.name);
    }

    @Override public String toString() { return "KeyMapping[" + name + " = " + key + "]"; }
}
