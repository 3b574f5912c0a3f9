// Stand-in for Forge's ModList: the installed mods, null until the loader has built it.
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static ModList instance;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return instance;
    }

    public static void of(Collection<ModContainer> installed) {
        instance = new ModList();
        installed.forEach(mod -> instance.mods.put(mod.getModId(), mod));
    }

    /**
     * Unlike Forge, which returns mod infos, this gives the containers.
     */
    public Collection<ModContainer> getMods() {
        return mods.values();
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }
}
