// Stand-in for Minecraft's ServerLevel: a server-side level of a dimension, which loads chunks and sends particles.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false);
        this.server = server;
        this.dimension = dimension;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public ServerLevel m_6018_() { return this; }
    /**
     * A new cache on each call, where Minecraft returns the level's one cache.
     */
    public ServerChunkCache m_7726_() { return new ServerChunkCache(this); }

    public void loadChunk(int chunkX, int chunkZ) {
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        loadedChunks.add(pos);
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new ChunkAccess(this, pos)));
    }

    /**
     * Sends to every player in this level whatever their distance, unlike Minecraft, which skips
     * players more than 32 blocks away.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_9236_() == this) {
                player.f_8906_.m_9829_(new ClientboundLevelParticlesPacket(type, x, y, z, count));
                sent++;
            }
        }
        return sent;
    }
}
