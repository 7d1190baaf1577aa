// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): a Netty ByteBuf with VarInt, string and collection codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    /** The bytes written and not yet read. */
    public byte[] toBytes() {
        return ByteBufUtil.getBytes(buf);
    }

    /** writeVarInt: 7 bits per byte, low bits first, high bit set while more bytes follow. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** writeInt */
    public class_2540 method_53002(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }

    /** writeString: VarInt byte length, then UTF-8. */
    public class_2540 method_10814(String value) {
        // No length limit is checked here, unlike Minecraft, whose writeString throws past 32767
        // characters.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /** readString */
    public String method_19772() {
        // Any length is accepted here, unlike Minecraft, whose readString throws past 32767
        // characters.
        return buf.readCharSequence(method_10816(), StandardCharsets.UTF_8).toString();
    }

    /** writeCollection: VarInt size, then each element. */
    public <T> void method_34062(Collection<T> collection, class_9139.Encoder<? super class_2540, T> encoder) {
        method_10804(collection.size());
        for (T value : collection) encoder.encode(this, value);
    }

    /** readList */
    public <T> List<T> method_34066(class_9139.Decoder<? super class_2540, T> decoder) {
        int size = method_10816();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(decoder.decode(this));
        return list;
    }

    /** writeMap: VarInt size, then each key and value. */
    public <K, V> void method_34063(Map<K, V> map, class_9139.Encoder<? super class_2540, K> keyEncoder, class_9139.Encoder<? super class_2540, V> valueEncoder) {
        method_10804(map.size());
        map.forEach((key, value) -> {
            keyEncoder.encode(this, key);
            valueEncoder.encode(this, value);
        });
    }

    /** readMap */
    public <K, V, M extends Map<K, V>> M method_34069(IntFunction<M> mapFactory, class_9139.Decoder<? super class_2540, K> keyDecoder, class_9139.Decoder<? super class_2540, V> valueDecoder) {
        int size = method_10816();
        M map = mapFactory.apply(size);
        for (int i = 0; i < size; i++) {
            K key = keyDecoder.decode(this);
            map.put(key, valueDecoder.decode(this));
        }
        return map;
    }
}
