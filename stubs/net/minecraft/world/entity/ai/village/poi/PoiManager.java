// Minecraft stand-in
package net.minecraft.world.entity.ai.village.poi;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.*;

public class PoiManager {
    public final Map<BlockPos, Holder<PoiType>> pois = new HashMap<>();
    public enum Occupancy { ANY }

    /**
     * Occupancy is ignored here, so every matching point counts, unlike Minecraft, which filters
     * points by the given occupancy.
     */
    public Stream<BlockPos> m_27138_(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos, BlockPos center, int distance, Occupancy occupancy) {
        return pois.keySet().stream().filter(p -> type.test(pois.get(p)) && pos.test(p)
                && Math.hypot(Math.hypot(p.x() - center.x(), p.y() - center.y()), p.z() - center.z()) <= distance);
    }
}
