// Stand-in for Minecraft: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_(); // nextDouble(), in [0, 1)

    static RandomSource create() {
        return new Random()::nextDouble;
    }
}
