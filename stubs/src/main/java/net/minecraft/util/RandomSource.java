// Stand-in for Minecraft's RandomSource: a java.util.Random under Minecraft's method names.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    private RandomSource() {}

    private RandomSource(long seed) { super(seed); }

    public static RandomSource create() { return new RandomSource(); }

    public static RandomSource create(long seed) { return new RandomSource(seed); }

    public boolean m_188499_() { return nextBoolean(); }

    public float m_188501_() { return nextFloat(); }

    public int m_188503_(int bound) { return nextInt(bound); }
}
