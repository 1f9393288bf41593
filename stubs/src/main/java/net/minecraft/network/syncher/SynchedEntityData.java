// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData: an entity's values that the server keeps in step with clients.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** In the stand-in client and server share the entity, so the values are simply held here. */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();

    private final Object[] values;

    private SynchedEntityData(Object[] values) { this.values = values; }

    /** A new id for a value of the class, after those its superclasses defined. */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> entityClass, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            Integer last = ENTITY_ID_POOL.get(c);
            if (last != null) {
                id = last + 1;
                break;
            }
        }
        ENTITY_ID_POOL.put(entityClass, id);
        return serializer.createAccessor(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (key.id() >= values.length || values[key.id()] == null) throw new IllegalArgumentException("Data value id not found: " + key.id());
        return (T) values[key.id()];
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        get(key);
        values[key.id()] = value;
    }

    public static class Builder {
        private final Object[] values = new Object[256];
        private int size;

        public Builder(Object entity) {
        }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (values[key.id()] != null) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
            values[key.id()] = value;
            size = Math.max(size, key.id() + 1);
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(java.util.Arrays.copyOf(values, size)); }
    }
}
