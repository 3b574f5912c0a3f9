/*
 * Checks two structure fixes. Modular blocks placed from a structure template must have their
 * neighbour update rerun at the end of a server tick, at most two fixes a tick. A fix waits until
 * the chunks around its box are loaded and is given up after 6000 ticks. Block shop icons for the
 * two confetti textures must come back swapped.
 */
package com.zenlevio.mwfixes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.zenlevio.mw.block.ModularBlock;
import net.zenlevio.mw.entity.BasicBlockDoubleTextureBakedIconEntity;
import net.zenlevio.mw.init.ManagementWantedModBlocks;
import net.zenlevio.mw.procedures.BlockShopBlocksIconPT2Procedure;

import org.junit.jupiter.api.Test;

/** J9, J13. */
class StructureFixesTest extends ModTest {
    static final BlockState MODULAR = ManagementWantedModBlocks.MODULAR_TABLE.get().m_49966_();

    /** Places a template of sizeX by 1 by 1 holding the given states (null for none) from x = 0 on, at the offset. */
    boolean place(int sizeX, BlockPos offset, BlockState... states) {
        // Each non-null state goes to x, 0, 0 in the template, so a null leaves a gap. The
        // template is placed with the offset as both position and pivot, default settings and flag
        // 2, and its boolean result is returned.
        List<StructureTemplate.StructureBlockInfo> blocks = new ArrayList<>();
        for (int x = 0; x < states.length; x++)
            if (states[x] != null)
                blocks.add(new StructureTemplate.StructureBlockInfo(new BlockPos(x, 0, 0), states[x]));
        StructureTemplate template = new StructureTemplate(new BlockPos(sizeX, 1, 1), List.of(new StructureTemplate.Palette(blocks)));
        return template.m_230328_(level, offset, offset, new StructurePlaceSettings(), null, 2);
    }

    /** Whether both modular blocks from the offset on are connected. */
    boolean connected(BlockPos offset) {
        // Reads CONNECTED at the offset and one block further on x; both must be 1.
        return level.m_8055_(offset).m_61143_(ModularBlock.CONNECTED) == 1
                && level.m_8055_(offset.m_121955_(new BlockPos(1, 0, 0))).m_61143_(ModularBlock.CONNECTED) == 1;
    }

    /**
     * Loads the 3 by 3 chunks around chunkX, on z from -1 to 1.
     */
    void loadChunksAround(int chunkX) {
        for (int x = chunkX - 1; x <= chunkX + 1; x++)
            for (int z = -1; z <= 1; z++)
                level.loadChunk(x, z);
    }

    @Test
    void placedModularBlocksRerunTheirNeighbourUpdateAtTheTickEnd() {
        loadChunksAround(0);
        // Three two-block templates 4 blocks apart on z queue three fixes; right after placing,
        // nothing is connected.
        BlockPos a = new BlockPos(0, 64, 0), b = new BlockPos(0, 64, 4), c = new BlockPos(0, 64, 8);
        for (BlockPos offset : List.of(a, b, c))
            assertTrue(place(2, offset, MODULAR, MODULAR));
        assertFalse(connected(a));
        server.tick(); // two fixes a tick at most
        // a and b are fixed on the first tick, and c waits for the second.
        assertTrue(connected(a) && connected(b));
        assertFalse(connected(c));
        server.tick();
        assertTrue(connected(c));
    }

    @Test
    void templatesWithoutModularBlocksOrThatFailQueueNothing() {
        loadChunksAround(0);
        BlockPos offset = new BlockPos(0, 64, 0);
        // These modular blocks are set directly, not from a template, at the template's offset.
        level.m_7731_(offset, MODULAR, 3);
        level.m_7731_(new BlockPos(1, 64, 0), MODULAR, 3);
        BlockState stone = new Block().m_49966_();
        // A template with stone only at x 2 and 3, and an empty-palette template that fails to
        // place, must queue no fix, so the directly set pair stays unconnected after two ticks.
        assertTrue(place(4, offset, null, null, stone, stone));
        assertFalse(new StructureTemplate(new BlockPos(2, 1, 1), List.of()).m_230328_(level, offset, offset, new StructurePlaceSettings(), null, 2));
        ticks(2);
        assertFalse(connected(offset));
    }

    @Test
    void aBoxWaitsForItsChunksAndIsGivenUpAfter6000Ticks() {
        // x 100 lies in chunk 6 (100 / 16 = 6) and x 200 in chunk 12; neither is loaded at first.
        BlockPos waits = new BlockPos(100, 64, 0), givenUp = new BlockPos(200, 64, 0);
        place(2, waits, MODULAR, MODULAR);
        // The box waits while its chunks are unloaded; once chunks 5 to 7 are loaded, the next
        // tick connects it.
        server.tick();
        assertFalse(connected(waits));
        loadChunksAround(6);
        server.tick();
        assertTrue(connected(waits));

        place(2, givenUp, MODULAR, MODULAR);
        // After 6000 ticks without its chunks the box is dropped with a log line, so loading them
        // later no longer connects it.
        String log = logOf(() -> ticks(6000));
        loadChunksAround(12);
        server.tick();
        assertFalse(connected(givenUp));
        assertTrue(log.contains("Gave up waiting for a management_wanted structure area"), log);
    }

    @Test
    void blockShopConfettiIconsAreSwappedBack() {
        String confetti = "fnaf_2_wall_top_confetti_shop", fullConfetti = "fnaf_2_wall_top_full_confetti_shop", other = "fnaf_2_wall_top_shop";
        // Each pair is the stored shopBlock and the texture expected back: the two confetti names
        // swap, and any other name is kept.
        for (String[] icon : new String[][] {{confetti, fullConfetti}, {fullConfetti, confetti}, {other, other}}) {
            Entity shop = new Entity(null, level);
            shop.getPersistentData().m_128359_("shopBlock", icon[0]);
            assertEquals(icon[1], ((BasicBlockDoubleTextureBakedIconEntity) BlockShopBlocksIconPT2Procedure.execute(level, shop)).getTexture());
        }
    }
}
