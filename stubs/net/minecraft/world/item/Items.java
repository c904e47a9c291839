// Minecraft stand-in
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item();
    public static final Item f_42409_ = new Item();
    public static final Item f_42613_ = new Item();
}
