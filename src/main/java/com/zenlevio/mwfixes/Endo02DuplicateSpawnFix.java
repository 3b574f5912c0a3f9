/*
 * Cancels a second Endo02 or Endo02Night entity that joins a server level at the same block
 * position in the same game tick. Entities loaded from disk are always let through. Each level
 * keeps a map from position to the game time it was last claimed. Every join first purges entries
 * from other ticks, so the map only ever holds the current tick's positions.
 */
package com.zenlevio.mwfixes;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.zenlevio.mw.entity.Endo02Entity;
import net.zenlevio.mw.entity.Endo02NightEntity;

public class Endo02DuplicateSpawnFix {
    /**
     * Weakly keyed, so a level's map can be dropped once nothing else references that level.
     */
    private final Map<ServerLevel, Map<BlockPos, Long>> lastSpawnTick = new WeakHashMap<>();

    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.loadedFromDisk())
            return;
        Entity entity = event.getEntity();
        if (!(entity instanceof Endo02Entity) && !(entity instanceof Endo02NightEntity))
            return;
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            BlockPos pos = entity.m_20183_();
            long gameTime = serverLevel.m_46467_();
            Map<BlockPos, Long> positions = lastSpawnTick.computeIfAbsent(serverLevel, l -> new HashMap<>());

            // Remove old stored positions
            positions.values().removeIf(lastTick -> lastTick != gameTime);

            // For two spawns at the same block in tick 500, put returns null for the first and 500
            // for the second, which is then cancelled.
            Long previous = positions.put(pos, gameTime);
            if (previous != null) {
                event.setCanceled(true); // Two endos attempted to spawn on the same position during the same tick
            }
        }
    }
}
