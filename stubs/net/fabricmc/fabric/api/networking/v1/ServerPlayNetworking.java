// Stand-in for Fabric API's ServerPlayNetworking: sends payloads to a player as bytes and hands received ones to their receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().has(type.id())) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.id() + "\" for C2S");
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static Set<class_2960> getGlobalReceivers() {
        return RECEIVERS.keySet();
    }

    public static void send(class_3222 player, class_8710 payload) {
        byte[] data = PayloadTypeRegistry.playS2C().encode(payload, player.method_56673());
        player.field_13987.connection.toClient.add(new class_2535.Frame(payload.method_56479().id(), data));
    }

    /** Decodes a frame the player's client sent and calls its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_2535.Frame frame) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(frame.id());
        if (handler == null) return;
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(frame.id(), frame.data(), player.method_56673());
        handler.receive(payload, new Context() {
            @Override
            public MinecraftServer server() {
                return player.field_13995;
            }

            @Override
            public class_3222 player() {
                return player;
            }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Offers only server() and player() in this stub, where Fabric API's Context also gives
     * responseSender() for replying to the client.
     */
    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
