// Minecraft stand-in
package net.minecraft.network.syncher;

/**
 * Plain Class objects here, not Minecraft's EntityDataSerializer instances.
 */
public class EntityDataSerializers {
    public static final Class<Float> f_135029_ = Float.class;
    public static final Class<Boolean> f_135035_ = Boolean.class;
    public static final Class<Integer> f_135028_ = Integer.class;
}
