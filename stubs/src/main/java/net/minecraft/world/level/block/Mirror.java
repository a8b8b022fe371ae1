// Stand-in for Minecraft's Mirror: flips north/south (LEFT_RIGHT) or east/west (FRONT_BACK).
package net.minecraft.world.level.block;

import static net.minecraft.core.Direction.*;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The rotation that turns the direction into its mirror image. */
    public Rotation m_54846_(Direction d) {
        Direction m = this == LEFT_RIGHT ? (d == NORTH ? SOUTH : d == SOUTH ? NORTH : d)
                : this == FRONT_BACK ? (d == EAST ? WEST : d == WEST ? EAST : d) : d;
        for (Rotation r : Rotation.values()) if (r.m_55954_(d) == m) return r;
        return Rotation.NONE;
    }
}
