// "spawn" mod stand-in
package com.ninni.spawn.server.entity;

import com.ninni.spawn.server.entity.common.JsonVariantHolder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Hamster extends TamableAnimal implements InventoryCarrier, ContainerListener, HasCustomInventoryScreen, JsonVariantHolder {
    private static final EntityDataAccessor<Float> PUFF_TICKS = SynchedEntityData.m_135353_(Hamster.class, EntityDataSerializers.f_135029_);
    private final SimpleContainer inventory = new SimpleContainer(6);
    public Hamster(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    /**
     * Only the puff value is defined here, without calling super, unlike the mod's hamster, which
     * also defines the base entity's data first.
     */
    protected void defineSynchedData() { this.f_19804_.m_135372_(PUFF_TICKS, 0.0F); }
    public void addAdditionalSaveData(CompoundTag tag) {}
    public void readAdditionalSaveData(CompoundTag tag) {}
    public void tick() { super.tick(); }
    public InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public SimpleContainer m_35311_() { return inventory; }
    public float getSwelling(float partialTick) { return this.f_19804_.m_135370_(PUFF_TICKS); }
}
