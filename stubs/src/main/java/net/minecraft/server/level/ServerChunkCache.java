// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public record ServerChunkCache(ServerLevel level) {
    public boolean m_5563_(int chunkX, int chunkZ) {
        return level.m_46749_(new BlockPos(chunkX << 4, 0, chunkZ << 4));
    }
}
