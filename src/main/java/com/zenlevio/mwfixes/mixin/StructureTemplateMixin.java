/*
 * After a template is placed, checks the palette used for that placement for blocks in one
 * namespace and hands the placed area to ModularBlockFixQueue. It reads the palette list through
 * StructureTemplateAccessor and derives both the palette and the area from the settings and offset
 * passed to placement.
 */
package com.zenlevio.mwfixes.mixin;

import com.zenlevio.mwfixes.ModularBlockFixQueue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sits at the return of {@link StructureTemplate#m_230328_}. When placement
 * succeeded and the chosen palette contains any management_wanted-namespace
 * block, the structure's bounding box is queued for the modular block fix.
 */
@Mixin(value = StructureTemplate.class, remap = false)
public class StructureTemplateMixin {

    private static final String TARGET_NAMESPACE = "management_wanted";

    @Inject(method = "m_230328_", at = @At("RETURN"))
    private void mwfixes$queueModularBlockFix(ServerLevelAccessor level, BlockPos offset, BlockPos pos,
                                              StructurePlaceSettings settings, RandomSource random, int flags,
                                              CallbackInfoReturnable<Boolean> cir) {
        // A false result skips the check entirely, so nothing is queued.
        if (!cir.getReturnValue()) {
            return;
        }
        // The cast goes through Object because the compiler does not know this class becomes
        // StructureTemplate at runtime.
        StructureTemplate template = (StructureTemplate) (Object) this;

        List<StructureTemplate.Palette> palettes = ((StructureTemplateAccessor) template).mwfixes$getPalettes();
        // Uses the same settings and offset as the placement, so the check sees the palette that
        // was just placed.
        StructureTemplate.Palette palette = settings.m_74387_(palettes, offset);
        // anyMatch stops at the first matching block, and an empty palette yields false, so
        // nothing is queued.
        boolean hasManagementWantedBlocks = palette.m_74652_().stream().anyMatch(info -> {
            // A block with no registry key counts as no match.
            ResourceLocation key = ForgeRegistries.BLOCKS.getKey(info.f_74676_().m_60734_());
            return key != null && key.m_135827_().equals(TARGET_NAMESPACE);
        });
        if (!hasManagementWantedBlocks) {
            return;
        }

        // The queued area covers the whole template, not only the matching blocks.
        ModularBlockFixQueue.queue(level, template.m_74633_(settings, offset));
    }
}
