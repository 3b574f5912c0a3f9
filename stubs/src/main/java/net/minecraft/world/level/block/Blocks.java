// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the stand-ins use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(); // air
    public static final Block f_49990_ = new Block(); // water
    public static final Block f_50330_ = new Block(); // redstone block
}
