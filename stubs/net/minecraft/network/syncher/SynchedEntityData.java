// Minecraft stand-in
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
    public final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, Class<T> type) { return new EntityDataAccessor<>(); }
    /**
     * A repeated key overwrites here; Minecraft's define throws instead.
     */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key, value); }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { Objects.requireNonNull(values.replace(key, value), "unknown id"); }
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) Objects.requireNonNull(values.get(key), "unknown id"); }
}
