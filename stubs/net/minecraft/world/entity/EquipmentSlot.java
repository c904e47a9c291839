// Minecraft stand-in
package net.minecraft.world.entity;

/**
 * Only MAINHAND here; Minecraft also has OFFHAND and armor slots.
 */
public enum EquipmentSlot {
    MAINHAND;
    public int m_20749_() { return ordinal(); }
}
