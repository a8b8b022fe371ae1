// Stand-in for Minecraft's VoxelShape: one axis-aligned box in block units (0..1), empty when it has no volume.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public boolean m_83281_() {
        return minX >= maxX || minY >= maxY || minZ >= maxZ;
    }
}
