// Alex's Caves stand-in
package com.github.alexmodguy.alexscaves;

import net.minecraftforge.common.ForgeConfigSpec;

public class AlexsCaves {
    public static final CommonConfig COMMON_CONFIG = new CommonConfig();
    public static class CommonConfig { public final ForgeConfigSpec.DoubleValue nukeExplosionSizeModifier = new ForgeConfigSpec.DoubleValue(1.0); }
}
