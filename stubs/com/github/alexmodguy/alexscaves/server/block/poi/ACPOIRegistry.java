// Alex's Caves stand-in
package com.github.alexmodguy.alexscaves.server.block.poi;

import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraftforge.registries.RegistryObject;

public class ACPOIRegistry {
    public static final RegistryObject<PoiType> NUCLEAR_SIREN = new RegistryObject<>("alexscaves:nuclear_siren", new PoiType());
}
