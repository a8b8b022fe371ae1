// Stand-in for Minecraft's Mth: the math helpers the mod uses.
package net.minecraft.util;

public class Mth {
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static float m_14031_(float radians) { return (float) Math.sin(radians); }

    public static float m_14089_(float radians) { return (float) Math.cos(radians); }

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
}
