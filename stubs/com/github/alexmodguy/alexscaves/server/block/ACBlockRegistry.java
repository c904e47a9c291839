// Alex's Caves stand-in
package com.github.alexmodguy.alexscaves.server.block;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class ACBlockRegistry {
    public static final RegistryObject<Block> NUCLEAR_BOMB = new RegistryObject<>("alexscaves:nuclear_bomb", new Block());
}
