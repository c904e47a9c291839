// Minecraft stand-in
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, Class<T> type) { return new EntityDataAccessor<>(); }
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { if (values.put(key, value) != null) throw new IllegalArgumentException("Duplicate id"); }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { if (values.replace(key, value) == null) throw new IllegalArgumentException("Unknown id"); }
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        T value = (T) values.get(key);
        if (value == null) throw new IllegalArgumentException("Unknown id");
        return value;
    }
}
