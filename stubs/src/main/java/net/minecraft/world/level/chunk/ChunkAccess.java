// Stand-in for Minecraft's ChunkAccess: a chunk column whose blocks are its level's.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public record ChunkAccess(Level level, ChunkPos pos) {
    public ChunkPos m_7697_() { return pos; }
    public int m_141937_() { return level.m_141937_(); }
    public int m_151558_() { return level.m_151558_(); }
    public BlockState m_8055_(BlockPos at) { return level.m_8055_(at); }
}
