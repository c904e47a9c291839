// Minecraft stand-in
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private static int nextId;
    public final SynchedEntityData f_19804_ = new SynchedEntityData();
    public int f_19797_;
    private final int id = nextId++;
    private final Level level;
    public BlockPos pos = new BlockPos(0, 0, 0);
    public boolean removed;
    public Entity(Level level) {
        this.level = level;
        defineSynchedData();
    }

    protected void defineSynchedData() {}
    public void addAdditionalSaveData(CompoundTag tag) {}
    public void readAdditionalSaveData(CompoundTag tag) {}
    public void tick() { f_19797_++; }
    public int m_19879_() { return id; }
    public Level m_9236_() { return level; }
    public BlockPos m_20183_() { return pos; }
    public void m_20359_(Entity other) { pos = other.pos; }
    public void m_146870_() { removed = true; }
    /**
     * A new DamageSources each call here; Minecraft returns the level's.
     */
    public DamageSources m_269291_() { return new DamageSources(); }
}
