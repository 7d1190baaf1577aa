// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload channel, per direction; encodes and decodes frames.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_9129> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();
    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    /**
     * This returns nothing, while Fabric's register returns the registered payload type.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException("Packet type " + id.id() + " is already registered!");
    }

    public boolean has(class_2960 id) {
        return codecs.containsKey(id);
    }

    @SuppressWarnings("unchecked")
    public byte[] encode(class_8710 payload, class_5455 registries) {
        class_2960 id = payload.method_56479().id();
        class_9139<? super class_9129, class_8710> codec = (class_9139<? super class_9129, class_8710>) codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered");
        class_9129 buf = new class_9129(Unpooled.buffer(), registries);
        codec.encode(buf, payload);
        return buf.toBytes();
    }

    public class_8710 decode(class_2960 id, byte[] data, class_5455 registries) {
        class_9129 buf = new class_9129(Unpooled.wrappedBuffer(data), registries);
        class_8710 payload = codecs.get(id).decode(buf);
        if (buf.toBytes().length > 0) throw new IllegalStateException("Payload " + id + " left bytes unread");
        return payload;
    }
}
