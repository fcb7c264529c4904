// Stand-in for Minecraft: a server's level; with no renderer, it records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record Particles(SimpleParticleType type, int count, double x, double y, double z, double spreadX, double spreadY) {}

    public final List<Particles> particles = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    /**
     * Ignores dz and speed and returns count; Minecraft returns how many players were sent the
     * particles.
     */
    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        particles.add(new Particles(type, count, x, y, z, dx, dy));
        return count;
    }
}
