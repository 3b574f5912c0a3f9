// Stand-in for Minecraft's server: its overworld, players and advancements; tick() runs one game tick.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public ServerLevel m_129783_() { return overworld; }
    /**
     * Only the overworld here, where Minecraft lists every loaded dimension.
     */
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
    public PlayerList m_6846_() { return playerList; }
    public ServerAdvancementManager m_129889_() { return advancements; }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
