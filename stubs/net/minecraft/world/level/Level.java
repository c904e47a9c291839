// Minecraft stand-in
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    private final boolean clientSide;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final Map<SoundEvent, BlockPos> sounds = new HashMap<>();
    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean m_5776_() { return clientSide; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Only records the last position per sound here; Minecraft plays it to players.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.put(sound, pos); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
}
