// Alex's Caves stand-in
package com.github.alexmodguy.alexscaves.server.entity;

import com.github.alexmodguy.alexscaves.server.entity.item.NuclearExplosionEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;

public class ACEntityRegistry {
    public static final RegistryObject<EntityType<NuclearExplosionEntity>> NUCLEAR_EXPLOSION =
            new RegistryObject<>("alexscaves:nuclear_explosion", new EntityType<>(NuclearExplosionEntity::new));
}
