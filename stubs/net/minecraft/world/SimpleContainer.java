// Minecraft stand-in
package net.minecraft.world;

import java.util.Collections;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    public final ItemStack[] items;
    public SimpleContainer(int size) { items = Collections.nCopies(size, ItemStack.EMPTY).toArray(new ItemStack[0]); }
    public int m_6643_() { return items.length; }
    /**
     * Bad slots throw here; Minecraft's getItem returns EMPTY.
     */
    public ItemStack m_8020_(int slot) { return items[slot]; }
}
