/*
 * Declares the mod's entry class, which the Forge loader finds by the id in MODID; it adds no
 * behavior of its own.
 */
package com.syvirex.wthg;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(WheredTheHamsterGo.MODID)
public class WheredTheHamsterGo {

    public static final String MODID = "wthg";
    private static final Logger LOGGER = LogUtils.getLogger();
}
