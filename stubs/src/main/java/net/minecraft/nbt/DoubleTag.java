// Stand-in for Minecraft's DoubleTag: a double tag (type id 6).
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    public DoubleTag(double value) { super(6, value); }
}
