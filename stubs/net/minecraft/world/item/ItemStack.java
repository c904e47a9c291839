// Minecraft stand-in
package net.minecraft.world.item;

/**
 * As records these compare by value; Minecraft's ItemStack compares by identity.
 */
public record ItemStack(Item item, int count) {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public boolean m_41619_() { return item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public int m_41613_() { return count; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
}
