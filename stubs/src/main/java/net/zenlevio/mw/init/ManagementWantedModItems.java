// Stand-in for management_wanted's item registry.
package net.zenlevio.mw.init;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/**
 * Items are created but never registered, unlike the mod's.
 */
public class ManagementWantedModItems {
    public static final Supplier<Item> FAZWRENCH = register();
    public static final Supplier<Item> FREDDY_MASK = register();
    public static final Supplier<Item> MINIREENA_SPAWN_EGG = register();
    public static final Supplier<Item> STATUE_MINIREENA_SPAWN_EGG = register();

    private static Supplier<Item> register() {
        Item item = new Item();
        return () -> item;
    }
}
