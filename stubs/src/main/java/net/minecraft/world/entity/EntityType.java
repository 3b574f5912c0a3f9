// Stand-in for Minecraft's EntityType: its key is the one it is registered under in ForgeRegistries.ENTITY_TYPES.
package net.minecraft.world.entity;

public class EntityType {
}
