// Stand-in for Minecraft's Level: keeps its blocks (air where none was set), block entities, entities, loaded chunks,
// game and day time and weather. Adding a fresh entity posts EntityJoinLevelEvent and adds it unless that is cancelled.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "dimension"), new ResourceLocation("minecraft", "overworld"));

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    protected final Set<ChunkPos> loadedChunks = new HashSet<>();
    private final boolean clientSide;
    private long gameTime, dayTime;
    private boolean raining;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() { return clientSide; }
    public MinecraftServer m_7654_() { return null; }
    public RegistryAccess m_9598_() { return new RegistryAccess(); }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    public void setRaining(boolean raining) { this.raining = raining; }
    public List<Entity> getEntities() { return entities; }

    public void tick() {
        gameTime++;
        dayTime++;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60734_() == Blocks.f_50016_)
            blocks.remove(pos);
        else
            blocks.put(pos.m_7949_(), state);
        return true;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return m_8055_(pos).m_60734_() instanceof EntityBlock ? blockEntities.computeIfAbsent(pos.m_7949_(), p -> new BlockEntity()) : null;
    }

    /** Sends a block change to the clients watching it; the stand-in has none. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_46749_(BlockPos pos) {
        return loadedChunks.contains(new ChunkPos(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
    }

    /** Rain falls on a position when it rains and nothing stands at or above it. */
    public boolean m_46758_(BlockPos pos) {
        if (!raining)
            return false;
        for (BlockPos p = pos; p.m_123342_() < m_151558_(); p = p.m_7494_())
            if (m_8055_(p).m_60734_() != Blocks.f_50016_)
                return false;
        return true;
    }

    /** True when a redstone block stands next to the position. */
    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values())
            if (m_8055_(pos.m_5484_(direction, 1)).m_60734_() == Blocks.f_50330_)
                return true;
        return false;
    }

    public boolean m_7967_(Entity entity) {
        return addEntity(entity, false);
    }

    /** Adds an entity to the level, as a fresh spawn or as one loaded from disk, unless its join event is cancelled. */
    public boolean addEntity(Entity entity, boolean loadedFromDisk) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)))
            return false;
        entities.add(entity);
        return true;
    }
}
