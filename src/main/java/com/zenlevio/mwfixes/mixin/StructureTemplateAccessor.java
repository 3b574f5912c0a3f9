/*
 * Exposes the template's private palette list to other mixins, matched by the given field name
 * because remap is off.
 */
package com.zenlevio.mwfixes.mixin;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = StructureTemplate.class, remap = false)
public interface StructureTemplateAccessor {

    /**
     * Read by casting a StructureTemplate to this interface.
     */
    @Accessor("f_74482_")
    List<StructureTemplate.Palette> mwfixes$getPalettes();
}
