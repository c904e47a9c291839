// "hamsters" mod stand-in
package com.starfish_studios.hamsters.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoEntity;

public class Hamster extends TamableAnimal implements GeoEntity {
    public Hamster(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    protected void defineSynchedData() {}
    public void addAdditionalSaveData(CompoundTag tag) {}
    public void readAdditionalSaveData(CompoundTag tag) {}
    public void tick() { super.tick(); }
    public InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Reads the item's stack and leaves it unused, unlike Minecraft's mob pickup, which equips the
     * item and removes the item entity.
     */
    public void pickUpItem(ItemEntity itemEntity) { ItemStack stack = itemEntity.stack; }
}
