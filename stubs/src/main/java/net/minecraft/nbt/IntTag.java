// Stand-in for Minecraft's IntTag: an int tag (type id 3).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    public IntTag(int value) { super(3, value); }

    public static IntTag m_128679_(int value) { return new IntTag(value); }
}
