// Stand-in for Minecraft's Tag: an NBT value with a type id (1 byte .. 10 compound, 11 int array) and a binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    Tag copy();

    // The value as plain text (a string tag's own text).
    String m_7916_();

    // Writes the payload only; the type id is written by the enclosing list, compound or stream.
    void write(DataOutput out) throws IOException;

    // Reads the payload of a tag of the given type id.
    static Tag read(byte id, DataInput in) throws IOException {
        // There is no size or depth limit here; Minecraft reads through an NbtAccounter and
        // rejects deep or oversized data.
        switch (id) {
            case 1: return new ByteTag(in.readByte());
            case 3: return new IntTag(in.readInt());
            case 4: return new LongTag(in.readLong());
            case 5: return new FloatTag(in.readFloat());
            case 6: return new DoubleTag(in.readDouble());
            case 8: return new StringTag(in.readUTF());
            case 9: {
                byte type = in.readByte();
                ListTag list = new ListTag();
                for (int n = in.readInt(); n > 0; n--) list.add(read(type, in));
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) tag.m_128365_(in.readUTF(), read(t, in));
                return tag;
            }
            case 11: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            default: throw new IOException("Unknown NBT tag type " + id);
        }
    }
}
