// Stand-in for management_wanted's block registry: the blocks the mod and its tests use, under management_wanted keys.
package net.zenlevio.mw.init;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.zenlevio.mw.block.DeluxeStageLightBlock;
import net.zenlevio.mw.block.DustingLeafBlock;
import net.zenlevio.mw.block.FazHillsDirtTilledBlock;
import net.zenlevio.mw.block.LightSwitchBlock;
import net.zenlevio.mw.block.ModularBlock;
import net.zenlevio.mw.block.StageLightsBlueBlock;

/**
 * Each block goes into Forge's block registry as soon as the class loads, not through a
 * DeferredRegister, and its supplier returns that instance without any registration check.
 */
public class ManagementWantedModBlocks {
    public static final Supplier<Block> FAZ_HILLS_DIRT = register("faz_hills_dirt", new Block());
    public static final Supplier<Block> FAZ_HILLS_DIRT_TILLED = register("faz_hills_dirt_tilled", new FazHillsDirtTilledBlock());
    public static final Supplier<Block> DUSTING_LEAF = register("dusting_leaf", new DustingLeafBlock());
    public static final Supplier<Block> LIGHT_BUTTON = register("light_button", new LightSwitchBlock());
    public static final Supplier<Block> LIGHT_BUTTON_ON = register("light_button_on", new LightSwitchBlock());
    public static final Supplier<Block> LIGHT_SWITCH_OFF = register("light_switch_off", new LightSwitchBlock());
    public static final Supplier<Block> LIGHT_SWITCH_ON = register("light_switch_on", new LightSwitchBlock());
    public static final Supplier<Block> DELUXE_STAGE_LIGHT = register("deluxe_stage_light", new DeluxeStageLightBlock());
    public static final Supplier<Block> STAGE_LIGHTS_BLUE = register("stage_lights_blue", new StageLightsBlueBlock());
    public static final Supplier<Block> MODULAR_TABLE = register("modular_table", new ModularBlock());

    private static Supplier<Block> register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("management_wanted", name), block);
        return () -> block;
    }
}
