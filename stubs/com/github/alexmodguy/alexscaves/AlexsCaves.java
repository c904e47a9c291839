// Alex's Caves stand-in
package com.github.alexmodguy.alexscaves;

import java.util.concurrent.atomic.AtomicReference;

public class AlexsCaves {
    public static final CommonConfig COMMON_CONFIG = new CommonConfig();
    public static class CommonConfig { public final AtomicReference<Double> nukeExplosionSizeModifier = new AtomicReference<>(1.0); }
}
