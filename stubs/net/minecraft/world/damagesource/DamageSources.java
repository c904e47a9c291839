// Minecraft stand-in
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    /**
     * Both entities ignored here; Minecraft records them in the source.
     */
    public DamageSource m_269036_(Entity direct, Entity causing) { return new DamageSource("explosion"); }
}
