// Stand-in for Minecraft's StringTag: a string tag (type id 8).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public class StringTag implements Tag {
    private final String data;

    public StringTag(String data) { this.data = Objects.requireNonNull(data); }

    public static StringTag m_129297_(String data) { return new StringTag(data); }

    @Override
    public byte getId() { return 8; }

    @Override
    public Tag copy() { return this; }

    @Override
    public String m_7916_() { return data; }

    @Override
    public void write(DataOutput out) throws IOException { out.writeUTF(data); }

    /**
     * The text is wrapped in double quotes without escaping; Minecraft escapes quotes and
     * backslashes and may quote with single quotes.
     */
    @Override
    public String toString() { return '"' + data + '"'; }

    @Override
    public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }

    @Override
    public int hashCode() { return data.hashCode(); }
}
