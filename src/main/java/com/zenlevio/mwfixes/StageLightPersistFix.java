package com.zenlevio.mwfixes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps a stage light's toggled state for a while after it was set.
 *
 * <p>The lamp's position is remembered together with the target value of one of its
 * properties. Every tick during the enforcement window the lamp is read back and, if
 * something else has reverted it, the target value is reapplied. Once the window expires
 * the tracking entry is dropped and normal state changes work as usual.</p>
 */
public class StageLightPersistFix {
    private static final Logger LOGGER = LogManager.getLogger("mwfixes");

    /** How many ticks after a toggle to keep enforcing the state. */
    private static final int ENFORCE_TICKS = 100;

    private static final class Enforcement {
        final ServerLevel level;
        final IntegerProperty property;
        final int target;
        int ticksLeft;

        Enforcement(ServerLevel level, IntegerProperty property, int target, int ticksLeft) {
            this.level = level;
            this.property = property;
            this.target = target;
            this.ticksLeft = ticksLeft;
        }
    }

    /**
     * Keyed by position only. Enforcing the same position again replaces the entry and restarts
     * the window. The concurrent map allows removal during iteration.
     */
    private static final Map<BlockPos, Enforcement> ENFORCED = new ConcurrentHashMap<>();

    /** Begins enforcing {@code target} for one of the lamp's {@code property}s at {@code pos}. */
    static void enforce(ServerLevel level, BlockPos pos, IntegerProperty property, int target) {
        ENFORCED.put(pos, new Enforcement(level, property, target, ENFORCE_TICKS));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Run at END so reverts made during this tick are caught.
        if (event.phase != TickEvent.Phase.END || ENFORCED.isEmpty())
            return;

        for (Map.Entry<BlockPos, Enforcement> entry : ENFORCED.entrySet()) {
            BlockPos pos = entry.getKey();
            Enforcement enf = entry.getValue();

            BlockState state = enf.level.m_8055_(pos);
            // If the block no longer has the property, nothing is reapplied, but the entry keeps
            // counting down.
            if (state.m_61138_(enf.property)
                    && state.m_61143_(enf.property) != enf.target) {
                LOGGER.info("[mwfixes] detected external revert of {} at {}: was {}, forcing back to {}",
                        state.m_60734_(), pos, state.m_61143_(enf.property), enf.target);
                enf.level.m_7731_(pos, state.m_61124_(enf.property, enf.target), 3);
            }

            // The counter drops after the check, so an entry is checked on exactly ENFORCE_TICKS
            // END ticks. With 100 that is five seconds at 20 ticks per second.
            if (--enf.ticksLeft <= 0)
                ENFORCED.remove(pos);
        }
    }
}
