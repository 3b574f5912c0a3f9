// Stand-in for Minecraft's BoundingBox.
package net.minecraft.world.level.levelgen.structure;

/**
 * Keeps inverted bounds as given; Minecraft swaps each inverted min and max pair.
 */
public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public int m_162395_() { return minX; }
    public int m_162396_() { return minY; }
    public int m_162398_() { return minZ; }
    public int m_162399_() { return maxX; }
    public int m_162400_() { return maxY; }
    public int m_162401_() { return maxZ; }
}
