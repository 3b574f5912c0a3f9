// Stand-in for Minecraft's data-driven Registry: its entries are the data files of the loaded packs
// (data/<namespace>/<registry>/<name>.json), read through the thread's context class loader.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public Holder<T> m_246971_(ResourceKey<T> entry) {
        ResourceLocation id = entry.m_135782_();
        String file = "data/" + id.namespace() + "/" + key.m_135782_().path() + "/" + id.path() + ".json";
        if (Thread.currentThread().getContextClassLoader().getResource(file) == null)
            throw new IllegalStateException("Missing key in " + key.m_135782_() + ": " + id);
        return new Holder<>(entry);
    }
}
