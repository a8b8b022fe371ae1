// Stand-in for Minecraft's ByteTag: a byte tag (type id 1).
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    public ByteTag(byte value) { super(1, value); }
}
