/*
 * Sends one player's map from item id to submitted count from server to client, where
 * ClientDexManager.updateClientData receives it through the client's task queue.
 */
package kr.belrozo.minedex.network.payload.s2c;

import java.util.HashMap;
import java.util.Map;

import kr.belrozo.minedex.manager.client.ClientDexManager;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record S2C_SyncDexPayload(Map<Integer, Integer> progressMap) implements class_8710 {

    public static final class_8710.class_9154<S2C_SyncDexPayload> ID = new class_8710.class_9154(class_2960.method_60655("minedex", "s2c_sync_dex"));
    /**
     * Keys and values are written with method_10804 and read back with method_10816. The two sides
     * must stay a matching pair, or every entry after the first mismatch is misread.
     */
    public static final class_9139<class_9129, S2C_SyncDexPayload> STREAM_CODEC = class_9139.method_56437((buf, payload) -> {
        buf.method_34063(payload.progressMap, (b, key) -> b.method_10804(key), (b, value) -> b.method_10804(value));
    }, buf -> {
        // Decoding builds a new HashMap from the entries read, independent of the sender's map.
        Map<Integer, Integer> map = buf.method_34069(HashMap::new, class_2540::method_10816, class_2540::method_10816);
        return new S2C_SyncDexPayload(map);
    });

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() { return ID; }

    public static void handle(S2C_SyncDexPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> ClientDexManager.updateClientData(payload.progressMap()));
    }

}
