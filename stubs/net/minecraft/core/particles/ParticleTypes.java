// Stand-in for Minecraft: the particle types that the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("crit"); // CRIT
    public static final SimpleParticleType f_123808_ = new SimpleParticleType("enchanted_hit"); // ENCHANTED_HIT
}
