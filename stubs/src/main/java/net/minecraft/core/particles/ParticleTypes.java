// Stand-in for Minecraft's ParticleTypes: only what this mod uses.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType POOF = new SimpleParticleType("poof");

    private ParticleTypes() {
    }
}
