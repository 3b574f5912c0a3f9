// Stand-in for Minecraft's ClientboundLevelParticlesPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.SimpleParticleType;

/**
 * Lacks the spread, speed and long-distance fields of Minecraft's packet.
 */
public record ClientboundLevelParticlesPacket(SimpleParticleType type, double x, double y, double z, int count) {
}
