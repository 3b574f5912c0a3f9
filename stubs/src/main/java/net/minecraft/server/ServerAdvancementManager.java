// Stand-in for Minecraft's ServerAdvancementManager: an advancement is the data file of a loaded pack
// (data/<namespace>/advancements/<name>.json), read through the thread's context class loader.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    /**
     * Reads the pack file on every call and keeps only criterion names; Minecraft looks up
     * advancements loaded at reload.
     */
    public Advancement m_136041_(ResourceLocation id) {
        String file = "data/" + id.namespace() + "/advancements/" + id.path() + ".json";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
            if (in == null)
                return null;
            Set<String> criteria = new TreeSet<>();
            for (Map.Entry<String, JsonElement> criterion : new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject().getAsJsonObject("criteria").entrySet())
                criteria.add(criterion.getKey());
            return new Advancement(id, criteria);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
