// Alex's Caves stand-in
package com.github.alexmodguy.alexscaves.server.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class NuclearExplosionEntity extends Entity {
    public float size;
    public NuclearExplosionEntity(EntityType<?> type, Level level) { super(type, level); }
    public void setSize(float size) { this.size = size; }
}
