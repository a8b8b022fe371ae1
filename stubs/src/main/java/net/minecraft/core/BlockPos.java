// Stand-in for Minecraft's BlockPos: an immutable block position, packable into a long.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    @Override
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    @Override
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }

    @Override
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }

    public BlockPos m_122012_() { return m_7918_(0, 0, -1); }

    public BlockPos m_121945_(Direction d) {
        Vec3i n = d.m_122436_();
        return m_7918_(n.x, n.y, n.z);
    }

    public BlockPos m_121996_(Vec3i v) { return m_7918_(-v.x, -v.y, -v.z); }

    // Positions here are never mutable, so this is the position itself.
    public BlockPos m_7949_() { return this; }

    // 26 bits x, 26 bits z, 12 bits y, as Minecraft packs them.
    public long m_121878_() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public static BlockPos m_122022_(long p) {
        return new BlockPos((int) (p >> 38), (int) (p << 52 >> 52), (int) (p << 26 >> 38));
    }

    // Every position in the box, x fastest, then y, then z.
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        List<BlockPos> all = new ArrayList<>();
        for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
                for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) all.add(new BlockPos(x, y, z));
        return all;
    }
}
