// Stand-in for Minecraft's ChunkPos: a chunk's x and z, packable into a long.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public ChunkPos(long packed) { this((int) packed, (int) (packed >>> 32)); }

    public long m_45588_() { return x & 0xFFFFFFFFL | (long) z << 32; }
}
