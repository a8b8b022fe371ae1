// Stand-in for Minecraft's MapColor: an RGB colour a block shows on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283930_ = new MapColor(0xC7C7C7), f_283761_ = new MapColor(0xF7E9A3),
            f_283750_ = new MapColor(0xD87F33), f_283743_ = new MapColor(0x334CB2),
            f_283784_ = new MapColor(0x667F33), f_283913_ = new MapColor(0x993333);
    public final int col;

    public MapColor(int col) {
        this.col = col;
    }
}
