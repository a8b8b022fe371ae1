// Stand-in for Minecraft's FriendlyByteBuf: a Netty buffer over another one, plus strings, enums, NBT and positions.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.SwappedByteBuf;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

// Netty's SwappedByteBuf forwards every call to the buffer it wraps (same bytes, same read/write
// positions) with the byte order reversed. Wrapping a little-endian view of the source reverses it
// back, so this reads and writes the source itself in the usual big-endian order.
public class FriendlyByteBuf extends SwappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source.order(ByteOrder.LITTLE_ENDIAN)); }

    // 7 bits per byte, high bit set while more bytes follow.
    public FriendlyByteBuf writeVarInt(int v) {
        for (; (v & ~0x7F) != 0; v >>>= 7) writeByte(v & 0x7F | 0x80);
        writeByte(v);
        return this;
    }

    public int readVarInt() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if (b >= 0) return v;
        }
    }

    public FriendlyByteBuf m_130070_(String s) {
        if (s.length() > 32767) throw new IllegalArgumentException("String too long: " + s.length() + " > 32767");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b.length);
        writeBytes(b);
        return this;
    }

    /**
     * There is no length check here; Minecraft rejects strings over 32767 characters or over their
     * byte limit.
     */
    public String m_130277_() {
        byte[] b = new byte[readVarInt()];
        readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130068_(Enum<?> e) { return writeVarInt(e.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        writeLong(pos.m_121878_());
        return this;
    }

    public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }

    // Type id 10, an empty name, then the compound; a null tag is a single 0 byte.
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try (ByteBufOutputStream out = new ByteBufOutputStream(this)) {
            out.writeByte(tag == null ? 0 : 10);
            if (tag != null) {
                out.writeUTF("");
                tag.write(out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * There is no 2 MiB size limit here, unlike Minecraft's readNbt.
     */
    public CompoundTag m_130260_() {
        try (ByteBufInputStream in = new ByteBufInputStream(this)) {
            byte id = in.readByte();
            if (id == 0) return null;
            if (id != 10) throw new IOException("Root tag must be a compound, got type " + id);
            in.readUTF();
            return (CompoundTag) Tag.read(id, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
