// Stand-in for Minecraft's LongTag: a long tag (type id 4).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    public LongTag(long value) { super(4, value); }

    public static LongTag m_128882_(long value) { return new LongTag(value); }
}
