// Stand-in for Minecraft's ServerPlayer: joins its server's player list; keeps its connection and advancements.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    /**
     * Joins the server's player list on construction, which Minecraft does only when the player
     * logs in.
     */
    public ServerPlayer(ServerLevel level) {
        super(level);
        level.m_7654_().m_6846_().m_11314_().add(this);
    }

    public MinecraftServer m_20194_() { return m_9236_().m_7654_(); }
    public PlayerAdvancements m_8960_() { return advancements; }
}
