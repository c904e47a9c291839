// Minecraft stand-in
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128471_(String key) { return (Boolean) values.getOrDefault(key, false); }
    public int m_128451_(String key) { return (Integer) values.getOrDefault(key, 0); }
}
