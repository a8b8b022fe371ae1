// Stand-in for Minecraft's NumericTag: an immutable number tag; subclasses fix the type id.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public abstract class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(int id, Number value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override
    public byte getId() { return id; }

    public long m_7046_() { return value.longValue(); }

    /**
     * intValue truncates toward zero, so a float or double tag of -1.5 gives -1; Minecraft's float
     * and double tags floor it to -2.
     */
    public int m_7047_() { return value.intValue(); }

    public byte getAsByte() { return value.byteValue(); }

    public float getAsFloat() { return value.floatValue(); }

    public double getAsDouble() { return value.doubleValue(); }

    @Override
    public Tag copy() { return this; }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(value.byteValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    // SNBT form: 1b, 1, 1L, 1.0f, 1.0d.
    @Override
    public String m_7916_() { return value + (id == 1 ? "b" : id == 4 ? "L" : id == 5 ? "f" : id == 6 ? "d" : ""); }

    @Override
    public String toString() { return m_7916_(); }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode(); }
}
