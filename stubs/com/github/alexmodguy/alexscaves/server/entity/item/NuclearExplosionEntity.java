// Alex's Caves stand-in
package com.github.alexmodguy.alexscaves.server.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class NuclearExplosionEntity extends Entity {
    public float size;
    public NuclearExplosionEntity(Level level) { super(level); }
    public void setSize(float size) { this.size = size; }
}
