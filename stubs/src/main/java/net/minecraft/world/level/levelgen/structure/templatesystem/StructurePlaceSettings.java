// Stand-in for Minecraft's StructurePlaceSettings: picks one of a template's palettes, the same for the same position.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;

public class StructurePlaceSettings {
    public StructureTemplate.Palette m_74387_(List<StructureTemplate.Palette> palettes, BlockPos pos) {
        if (palettes.isEmpty())
            throw new IllegalStateException("No palettes");
        return palettes.get(new Random(pos.hashCode()).nextInt(palettes.size()));
    }
}
