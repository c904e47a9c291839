// Alex's Caves stand-in
package com.github.alexmodguy.alexscaves.server.block.blockentity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

public class NuclearSirenBlockEntity extends BlockEntity {
    public Entity nearestBomb;
    public void setNearestNuclearBomb(Entity bomb) { nearestBomb = bomb; }
}
