// Stand-in for Minecraft's ListTag: a list of tags all of one type (type id 9).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type; // element type id, 0 while nothing was added

    @Override
    public byte getId() { return 9; }

    public byte getElementType() { return type; }

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    @Override
    public Tag set(int i, Tag t) { return list.set(i, checked(t)); }

    @Override
    public void add(int i, Tag t) { list.add(i, checked(t)); }

    /**
     * The element type stays set when the list is emptied, so adding a tag of another type still
     * throws; Minecraft's ListTag resets it to 0 once the list is empty.
     */
    @Override
    public Tag remove(int i) { return list.remove(i); }

    private Tag checked(Tag t) {
        if (type != 0 && t.getId() != type) throw new UnsupportedOperationException("Tag type " + t.getId() + " in a list of " + type);
        type = t.getId();
        return t;
    }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag t : this) copy.add(t.copy());
        return copy;
    }

    @Override
    public String m_7916_() { return toString(); }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(type);
        out.writeInt(size());
        for (Tag t : this) t.write(out);
    }
}
