// Stand-in for Minecraft's SimpleParticleType: only what this mod uses.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
}
