// Minecraft stand-in
package net.minecraft.world.entity;

import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends LivingEntity {
    public final float[] f_21347_ = new float[2];
    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(level); }
    public InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Does nothing here; Minecraft's Mob equips picked-up items.
     */
    public void pickUpItem(ItemEntity itemEntity) {}
    public void m_7938_(Entity entity, int count) {}
    public void m_21053_(ItemEntity itemEntity) {}
}
