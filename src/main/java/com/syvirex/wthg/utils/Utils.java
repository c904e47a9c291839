/*
 * Builds an Alex's Caves nuclear explosion entity for the given level, passes baseEntity to it
 * through m_20359_, and adds it to the level with m_7967_.
 */
package com.syvirex.wthg.utils;

import com.github.alexmodguy.alexscaves.AlexsCaves;
import com.github.alexmodguy.alexscaves.server.entity.ACEntityRegistry;
import com.github.alexmodguy.alexscaves.server.entity.item.NuclearExplosionEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Utils {
    public static void createNukeExplosion(Level level, Entity baseEntity){
        NuclearExplosionEntity nuke = ACEntityRegistry.NUCLEAR_EXPLOSION.get().m_20615_(level);
        nuke.m_20359_(baseEntity);

        // Sizes the blast from the common config modifier, turning the stored number into a float.
        nuke.setSize(AlexsCaves.COMMON_CONFIG.nukeExplosionSizeModifier.get().floatValue());
        level.m_7967_(nuke);
    }
}
