// Stand-in for Minecraft's net.minecraft.world.level.GameRules: named world rules; a world's rules are built from those registered before it.
package net.minecraft.world.level;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class GameRules {
    private static final Map<Key<?>, Type<?>> GAME_RULE_TYPES = new LinkedHashMap<>();

    public static final Key<BooleanValue> RULE_KEEPINVENTORY = register("keepInventory", Category.PLAYER, BooleanValue.create(false));
    public static final Key<BooleanValue> RULE_DOMOBLOOT = register("doMobLoot", Category.DROPS, BooleanValue.create(true));
    public static final Key<BooleanValue> RULE_MOBGRIEFING = register("mobGriefing", Category.MOBS, BooleanValue.create(true));
    public static final Key<IntegerValue> RULE_RANDOMTICKING = register("randomTickSpeed", Category.UPDATES, IntegerValue.create(3));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public GameRules() {
        GAME_RULE_TYPES.forEach((key, type) -> rules.put(key, type.create()));
    }

    public static synchronized <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        if (GAME_RULE_TYPES.put(key, type) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        Value<?> value = rules.get(key);
        if (value == null) throw new IllegalArgumentException("Tried to access invalid game rule " + key.getId());
        return (T) value;
    }

    public int getInt(Key<IntegerValue> key) { return getRule(key).get(); }

    public boolean getBoolean(Key<BooleanValue> key) { return getRule(key).get(); }

    public Map<Key<?>, Value<?>> getRules() { return Collections.unmodifiableMap(rules); }

    public enum Category { PLAYER, UPDATES, CHAT, DROPS, MISC, MOBS, SPAWNING }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;

        Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        public String getId() { return id; }
        public Category getCategory() { return category; }
        @Override public String toString() { return id; }
        @Override public boolean equals(Object o) { return o instanceof Key<?> k && k.id.equals(id); }
        @Override public int hashCode() { return id.hashCode(); }
    }

    public static final class Type<T extends Value<T>> {
        private final Supplier<T> constructor;

        Type(Supplier<T> constructor) { this.constructor = constructor; }

        public T create() { return constructor.get(); }
    }

    public abstract static class Value<T extends Value<T>> {
        public abstract String serialize();
        public abstract void deserialize(String value);
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public IntegerValue(int value) { this.value = value; }

        public static Type<IntegerValue> create(int defaultValue) { return new Type<>(() -> new IntegerValue(defaultValue)); }

        public int get() { return value; }
        /**
         * The server argument is ignored, while Minecraft's set also runs the rule's change
         * callback with the server.
         */
        public void set(int value, net.minecraft.server.MinecraftServer server) { this.value = value; }
        @Override public String serialize() { return Integer.toString(value); }
        /**
         * A string that is not an int throws NumberFormatException here; Minecraft logs a warning
         * and uses 0.
         */
        @Override public void deserialize(String value) { this.value = Integer.parseInt(value); }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(boolean value) { this.value = value; }

        public static Type<BooleanValue> create(boolean defaultValue) { return new Type<>(() -> new BooleanValue(defaultValue)); }

        public boolean get() { return value; }
        /**
         * As in IntegerValue.set, the server argument is ignored and no change callback runs.
         */
        public void set(boolean value, net.minecraft.server.MinecraftServer server) { this.value = value; }
        @Override public String serialize() { return Boolean.toString(value); }
        @Override public void deserialize(String value) { this.value = Boolean.parseBoolean(value); }
    }
}
