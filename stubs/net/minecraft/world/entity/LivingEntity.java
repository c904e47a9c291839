// Minecraft stand-in
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float health = 20;
    public boolean sleeping;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    public LivingEntity(Level level) { super(level); }
    public boolean m_5803_() { return sleeping; }
    public ItemStack m_21205_() { return hands[0]; }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { hands[slot.m_20749_()] = stack; }
    public boolean m_21224_() { return health <= 0; }
    /**
     * Only subtracts and always returns true here; Minecraft checks invulnerability and armor.
     */
    public boolean m_6469_(DamageSource source, float amount) { health -= amount; return true; }
}
