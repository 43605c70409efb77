// Stand-in for the game's RandomSource, on java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_(); // nextFloat

    int m_188503_(int bound); // nextInt

    double nextDouble();

    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            public float m_188501_() { return random.nextFloat(); }

            public int m_188503_(int bound) { return random.nextInt(bound); }

            public double nextDouble() { return random.nextDouble(); }
        };
    }
}
