// Stand-in for Minecraft's CompoundTag: named tags in insertion order (type id 10).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private static final NumericTag ZERO = new ByteTag((byte) 0);
    /**
     * Unlike Minecraft's CompoundTag, which keeps its tags in a HashMap with no fixed order, this
     * keeps insertion order, so keys, the written bytes and the text all follow the order of puts.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() { return 10; }

    public Tag m_128365_(String key, Tag value) { return tags.put(key, Objects.requireNonNull(value, key)); }

    public Tag m_128423_(String key) { return tags.get(key); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    // Type 99 matches any number.
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        return t != null && (t.getId() == type || type == 99 && t instanceof NumericTag);
    }

    public Set<String> m_128431_() { return tags.keySet(); }

    public void remove(String key) { tags.remove(key); }

    public boolean isEmpty() { return tags.isEmpty(); }

    public void m_128344_(String key, byte v) { m_128365_(key, new ByteTag(v)); }

    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }

    public void m_128405_(String key, int v) { m_128365_(key, new IntTag(v)); }

    public void m_128356_(String key, long v) { m_128365_(key, new LongTag(v)); }

    public void m_128350_(String key, float v) { m_128365_(key, new FloatTag(v)); }

    public void m_128347_(String key, double v) { m_128365_(key, new DoubleTag(v)); }

    public void m_128359_(String key, String v) { m_128365_(key, new StringTag(v)); }

    public void m_128362_(String key, UUID v) { m_128365_(key, NbtUtils.m_129226_(v)); }

    // Number getters convert any stored number and give 0 when the key is missing or not a number.
    private NumericTag number(String key) { return tags.get(key) instanceof NumericTag n ? n : ZERO; }

    public byte m_128445_(String key) { return number(key).getAsByte(); }

    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public int m_128451_(String key) { return number(key).m_7047_(); }

    public long m_128454_(String key) { return number(key).m_7046_(); }

    public float m_128457_(String key) { return number(key).getAsFloat(); }

    public double m_128459_(String key) { return number(key).getAsDouble(); }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }

    public UUID m_128342_(String key) { return NbtUtils.m_129233_(tags.get(key)); }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    // A non-empty list of another element type reads as an empty list.
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
    }

    // Copies other's entries in; nested compounds present on both sides are merged recursively.
    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.m_128391_(c);
            else tags.put(k, v.copy());
        });
        return this;
    }

    @Override
    public CompoundTag copy() { return new CompoundTag().m_128391_(this); }

    /**
     * This gives Java's map text, {key=value, ...}, not the SNBT form {key:value,...} that
     * Minecraft's compound gives.
     */
    @Override
    public String m_7916_() { return tags.toString(); }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    public String toString() { return m_7916_(); }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }
}
