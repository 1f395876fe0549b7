// Stand-in for Minecraft 1.20.1 (yarn: network.PacketByteBuf): a netty ByteBuf over the given buffer (sharing its
// bytes, with its own indices) plus the game's encodings the mod calls: var-int prefixed UTF-8 strings, packed block
// positions and UUIDs as two longs.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;

    /**
     * Moves only this buffer's own reader and writer indices; the game's PacketByteBuf forwards
     * every call to the parent, so the parent's indices move with it.
     */
    public class_2540(ByteBuf parent) { super(parent); }

    public class_2540 writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > MAX_STRING_LENGTH * 3) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded)");
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        int length = readVarInt();
        // Throws IllegalArgumentException where the game's readString throws netty's
        // DecoderException.
        if (length > MAX_STRING_LENGTH * 3 || length < 0) throw new IllegalArgumentException("The received encoded string buffer length is invalid: " + length);
        String s = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (s.length() > MAX_STRING_LENGTH) throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + s.length() + " > " + MAX_STRING_LENGTH + ")");
        return s;
    }

    public class_2540 method_10807(class_2338 pos) { writeLong(pos.method_10063()); return this; }

    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }

    public class_2540 method_10797(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(readLong(), readLong()); }
}
