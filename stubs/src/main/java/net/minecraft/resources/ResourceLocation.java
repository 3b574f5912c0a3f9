// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

/**
 * Builds any location without checking its characters, unlike Minecraft, which throws on invalid
 * ones.
 */
public record ResourceLocation(String namespace, String path) {
    public String m_135827_() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
