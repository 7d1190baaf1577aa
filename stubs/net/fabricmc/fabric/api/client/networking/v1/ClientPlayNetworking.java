// Stand-in for Fabric API's ClientPlayNetworking: sends payloads to the server as bytes and hands received ones to their receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().has(type.id())) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.id() + "\" for S2C");
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Whether the client is connected and the server has said it receives this channel. */
    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().connection != null && ServerPlayNetworking.getGlobalReceivers().contains(type.id());
    }

    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client.connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
        byte[] data = PayloadTypeRegistry.playC2S().encode(payload, client.field_1687.method_30349());
        client.connection.toServer.add(new class_2535.Frame(payload.method_56479().id(), data));
    }

    /** Decodes a frame the server sent and calls its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, class_2535.Frame frame) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(frame.id());
        if (handler == null) return;
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(frame.id(), frame.data(), client.field_1687.method_30349());
        // The handler runs at once on the calling thread, and its context gives only client().
        // Fabric runs it on the client thread, and its context also gives player() and
        // responseSender().
        handler.receive(payload, () -> client);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
    }
}
