// Stand-in for Minecraft's StructureTemplate: a size and palettes of blocks, placed at an offset.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
    private final List<Palette> f_74482_;
    private final BlockPos size;

    public StructureTemplate(BlockPos size, List<Palette> palettes) {
        this.size = size;
        this.f_74482_ = palettes;
    }

    /** Places the chosen palette's blocks; false, placing nothing, when there is nothing to place. */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos offset, BlockPos pos, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (f_74482_.isEmpty() || size.m_123341_() < 1 || size.m_123342_() < 1 || size.m_123343_() < 1)
            return false;
        // Unlike Minecraft, this ignores rotation, mirroring, processors, pos and random, and
        // places no entities.
        for (StructureBlockInfo info : settings.m_74387_(f_74482_, offset).m_74652_())
            level.m_7731_(info.f_74675_().m_121955_(offset), info.f_74676_(), flags);
        return true;
    }

    /**
     * Unlike Minecraft, this ignores the settings' rotation and mirror.
     */
    public BoundingBox m_74633_(StructurePlaceSettings settings, BlockPos offset) {
        BlockPos max = offset.m_121955_(size);
        return new BoundingBox(offset.m_123341_(), offset.m_123342_(), offset.m_123343_(), max.m_123341_() - 1, max.m_123342_() - 1, max.m_123343_() - 1);
    }

    public record Palette(List<StructureBlockInfo> blocks) {
        public List<StructureBlockInfo> m_74652_() {
            return blocks;
        }
    }

    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_) {
    }
}
