// Stand-in for Minecraft's FloatTag: a float tag (type id 5).
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    public FloatTag(float value) { super(5, value); }
}
