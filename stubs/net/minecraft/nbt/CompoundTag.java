// Minecraft stand-in
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public void m_128379_(String key, boolean value) { put(key, value); }
    public void m_128405_(String key, int value) { put(key, value); }
    public boolean m_128441_(String key) { return containsKey(key); }
    /**
     * Wrong-typed values throw ClassCastException here; Minecraft returns false or 0.
     */
    public boolean m_128471_(String key) { return (Boolean) getOrDefault(key, false); }
    public int m_128451_(String key) { return (Integer) getOrDefault(key, 0); }
}
