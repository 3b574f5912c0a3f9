// Stand-in for management_wanted's entity type registry, under management_wanted keys.
package net.zenlevio.mw.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Entity types are registered at class load, each a bare EntityType with no builder settings, not
 * through a DeferredRegister.
 */
public class ManagementWantedModEntities {
    public static final EntityType ENDO_02 = register("endo_02");
    public static final EntityType ENDO_02_NIGHT = register("endo_02_night");
    public static final EntityType MOVIE_YELLOW_RABBIT = register("movie_yellow_rabbit");
    public static final EntityType MOVIE_YELLOW_RABBIT_NIGHT = register("movie_yellow_rabbit_night");
    public static final EntityType MOLTEN_FREDDY = register("molten_freddy");
    public static final EntityType MOLTEN_FREDDY_NIGHT = register("molten_freddy_night");
    public static final EntityType MOLTEN_FREDDY_CRAWL = register("molten_freddy_crawl");
    public static final EntityType SMOR_BOSS = register("smor_boss");
    public static final EntityType BASIC_BLOCK_DOUBLE_TEXTURE_BAKED_ICON = register("basic_block_double_texture_baked_icon");

    private static EntityType register(String name) {
        return ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("management_wanted", name), new EntityType());
    }
}
