// Minecraft stand-in
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.*;

public class PoiManager {
    public final Map<BlockPos, Holder<PoiType>> pois = new HashMap<>();
    public Stream<BlockPos> m_27138_(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos, BlockPos center, int distance, Occupancy occupancy) { return pois.keySet().stream().filter(p -> type.test(pois.get(p)) && pos.test(p) && distSqr(p, center) <= (double) distance * distance); }
    private static double distSqr(BlockPos a, BlockPos b) {
        double x = a.x() - b.x(), y = a.y() - b.y(), z = a.z() - b.z();
        return x * x + y * y + z * z;
    }

    public enum Occupancy {
        ANY
    }
}
