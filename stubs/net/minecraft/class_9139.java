// Stand-in for Minecraft's PacketCodec (intermediary class_9139): writes a value to a buffer and reads it back.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /** Stand-in for PacketEncoder. */
    @FunctionalInterface
    interface Encoder<B, V> {
        void encode(B buf, V value);
    }

    /** Stand-in for PacketDecoder. */
    @FunctionalInterface
    interface Decoder<B, V> {
        V decode(B buf);
    }

    /** ofStatic(encoder, decoder) */
    static <B, V> class_9139<B, V> method_56437(Encoder<B, V> encoder, Decoder<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) {
                return decoder.decode(buf);
            }

            @Override
            public void encode(B buf, V value) {
                encoder.encode(buf, value);
            }
        };
    }

    /** tuple: two fields in order, rebuilt with to. */
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, BiFunction<T1, T2, C> to) {
        return method_56437((buf, value) -> {
            codec1.encode(buf, from1.apply(value));
            codec2.encode(buf, from2.apply(value));
        }, buf -> {
            T1 first = codec1.decode(buf);
            return to.apply(first, codec2.decode(buf));
        });
    }
}
